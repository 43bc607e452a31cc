package unnamed;

/** Keeps the image files of the station a page shows up to date, with station fixes when asked. */
public final class FileManager
{
    /**
     * Made when the class loads; every caller shares this one manager.
     */
    private static final FileManager INSTANCE = new FileManager();

    private boolean active;
    private BaseView view;
    private Item locator;
    private boolean fixesApplied;


    private FileManager()
    {
    }


    public static FileManager getInstance()
    {
        return INSTANCE;
    }


    /** the waypoint projects open, and the one in use (null when none) */
    private final java.util.List<Project3> projects = new java.util.ArrayList<>();
    private Project3 currentProject;


    public java.util.List<Project3> getProjects()
    {
        return projects;
    }


    public Project3 getCurrentProject()
    {
        return currentProject;
    }


    /** Makes the project the one in use, adding it to the open ones. */
    public void setCurrentProject(Project3 project)
    {
        // A null project clears the current one without being listed. A project already open is
        // not added twice.
        if (project != null && !projects.contains(project))
            projects.add(project);
        currentProject = project;
    }


    /** Whether the manager follows the pages' stations. */
    public boolean isActive()
    {
        return active;
    }


    public void setActive(boolean active)
    {
        this.active = active;
    }


    /**
     * Takes the view's station as the one whose files it keeps.
     *
     * @param applyFixes whether the station's fixes are applied to its files
     */
    public void update(BaseView view, boolean applyFixes)
    {
        this.view = view;
        // The locator is taken once here; a later change of the view's station is seen only after
        // the next update. The view must not be null.
        this.locator = view.getCurrentLocator();
        this.fixesApplied = applyFixes;
    }


    public BaseView getView()
    {
        return view;
    }


    public Item getLocator()
    {
        return locator;
    }


    public boolean areFixesApplied()
    {
        return fixesApplied;
    }


    // ---- the compile and export of the current project (PublishDialog)

    private boolean locked;
    private boolean checksNeeded;
    private java.nio.file.Path exportPath;
    private volatile java.util.concurrent.CompletableFuture<ErrorContext> compiling;
    private volatile java.util.concurrent.CompletableFuture<ErrorContext> working;
    private volatile java.util.concurrent.atomic.AtomicBoolean stopRequested = new java.util.concurrent.atomic.AtomicBoolean();


    /** @return the folder of the open project (the working folder when none is open) */
    public java.nio.file.Path getProjectFolder()
    {
        Project2 project = Project2.getCurrent();
        // Without an open project, the default path of FeatureFlags2 is used.
        return project != null ? java.nio.file.Paths.get(project.getDirectory()) : FeatureFlags2.DEFAULT_PATH;
    }


    /** Takes the projects out of the ones open; the current one stays in use. */
    public void removeProjects(java.util.List<Project3> removed, boolean notify)
    {
        // The current project stays in use even when it is among the removed ones.
        projects.removeAll(removed);
        if (notify) refresh();
    }


    /** Whether the project may not be changed (while it compiles). */
    public boolean isLocked()
    {
        return locked;
    }


    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }


    /** The patch mode changed: the project is to be checked before it compiles. */
    public void onPatchModeChanged()
    {
        checksNeeded = true;
    }


    public boolean needsChecks()
    {
        return checksNeeded;
    }


    /**
     * Checks that the project folder can be written; tells the user what is wrong over the parent when asked.
     * @return whether the checks passed
     */
    public boolean runChecks(boolean fix, boolean tell, java.awt.Component parent)
    {
        java.nio.file.Path folder = getProjectFolder();
        // With fix, the folder is made first, so the check below tests the folder as made.
        if (fix) DebugFlags2.ensureDirectory(folder);
        boolean ok = FeatureFlags2.isUsable(folder.toFile());
        if (!ok && tell)
            javax.swing.JOptionPane.showMessageDialog(parent, "The project folder can't be written: " + folder, "",
                    javax.swing.JOptionPane.ERROR_MESSAGE);
        return ok;
    }


    public void clearChecks()
    {
        checksNeeded = false;
    }


    /** @return the files the compile goes through: those of the project folder */
    public java.util.Set<java.nio.file.Path> getInstructions()
    {
        // A TreeSet gives the files in sorted order and lists each only once.
        java.util.Set<java.nio.file.Path> files = new java.util.TreeSet<>();
        try (java.util.stream.Stream<java.nio.file.Path> walk = java.nio.file.Files.walk(getProjectFolder()))
        {
            walk.filter(java.nio.file.Files::isRegularFile).forEach(files::add);
        }
        catch (java.io.IOException | java.io.UncheckedIOException e)
        {
            Log.Logger2.warn(Log.stackTrace(e));
        }
        return files;
    }


    /**
     * Compiles the current project in the background: its publishing details are written into the project folder.
     * @param reporter where to report, or null
     * @return SUCCESS, or the error met (UNPREPARED without a current project, WRITE_FAILED)
     */
    public synchronized java.util.concurrent.CompletableFuture<ErrorContext> compile(ProgressReporter reporter)
    {
        // The project is read once, under the lock, so a later setCurrentProject doesn't change a
        // compile already running.
        Project3 project = currentProject;
        // Each compile gets its own stop flag. cancelTasks sets only the latest one, which this
        // task checks between scans.
        java.util.concurrent.atomic.AtomicBoolean stop = stopRequested = new java.util.concurrent.atomic.AtomicBoolean();
        working = java.util.concurrent.CompletableFuture.supplyAsync(() -> {
            if (project == null) return ErrorContext.UNPREPARED;
            if (!project.save()) return ErrorContext.WRITE_FAILED;
            ErrorContext patches = renderPatches(project.getPatchMode(), reporter, stop);
            if (patches != ErrorContext.SUCCESS) return patches;
            if (reporter != null) reporter.info("Project compiled in " + getProjectFolder());
            return ErrorContext.SUCCESS;
        });
        // compiling is a dependent stage of working. Cancelling it doesn't stop the task behind
        // working; CompletableFuture.cancel never interrupts. Only the stop flag ends the task
        // early.
        compiling = working.thenApply(code -> code);
        return compiling;
    }


    /**
     * In a patch mode, renders with ExportTask the patch textures of the project's bodies seen from each panorama scan
     * of the project (its scans folder), the scan's station placed as the scan is: written beside the scan's page image.
     */
    private ErrorContext renderPatches(PatchMode mode, ProgressReporter reporter, java.util.concurrent.atomic.AtomicBoolean stop)
    {
        java.util.List<Body> bodies = Folder.flatten(AppContext2.getInstance().getTargetContainer());
        // With patches disabled or no bodies, the compile succeeds without reading any scan.
        if (mode == PatchMode.DISABLED || bodies.isEmpty()) return ErrorContext.SUCCESS;
        ScanImporter scans = ScanImporter.create(getProjectFolder(), null, ScanType.PANO, null, false);
        for (java.nio.file.Path file : scans.getScanPaths())
        {
            // The stop flag is checked before each scan. A stop ends the compile as UNPREPARED,
            // but the scan being rendered is finished first.
            if (stop.get()) return ErrorContext.UNPREPARED;
            ScanRecord scan = ScanRecord.load(file);
            // Scans without a record or without a source image are skipped, not counted as errors.
            if (scan == null || scan.getSource() == null) continue;
            java.awt.image.BufferedImage image;
            try
            {
                image = javax.imageio.ImageIO.read(scan.getSource().toFile());
            }
            catch (java.io.IOException e)
            {
                Log.Logger2.error(Log.stackTrace(e));
                // One unreadable scan image ends the whole compile.
                return ErrorContext.UNPREPARED;
            }
            Item station = scan.toStation(file, null);
            ExportTask task = new ExportTask(new FileNamer(scans.getOutputDir().resolve(scan.getName()),
                    Item.FILE_NAMES.fileName(scan.getName(), true)));
            task.setItem(station);
            task.getSettings().setPatchMode(mode);
            task.getSettings().getBodies().addAll(bodies);
            // Without a reporter, the task gets NullReporter, so it always has one to report to.
            ErrorContext code = task.run(app.store.Equirectangular.of(image), reporter != null ? reporter : NullReporter.INSTANCE);
            // The first scan that fails ends the compile with its error. Patches written for
            // earlier scans stay.
            if (code != ErrorContext.SUCCESS) return code;
        }
        return ErrorContext.SUCCESS;
    }


    /** Whether a compile runs. */
    public boolean isBusy()
    {
        // The volatile field is read once, so the null test and isDone see the same future.
        java.util.concurrent.CompletableFuture<ErrorContext> running = working;
        return running != null && !running.isDone();
    }


    /** Stops the compile that runs. */
    public void cancelTasks()
    {
        java.util.concurrent.CompletableFuture<ErrorContext> running = compiling;
        // The flag is set before the cancel, so a task still running stops at its next scan even
        // when the stage is already done.
        stopRequested.set(true);
        if (running != null) running.cancel(true);
    }


    /** Shows the project's state again in the main window. */
    public void refresh()
    {
        MainWindow4.refresh();
    }


    /** @return the folder the project was last published to, or null */
    public java.nio.file.Path getExportPath()
    {
        return exportPath;
    }


    public void setExportPath(java.nio.file.Path exportPath)
    {
        this.exportPath = exportPath;
    }
}
