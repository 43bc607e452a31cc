package unnamed;

import annotations.NonNull;

import Sandbox.Point2;
import Sandbox.Point3;

import app.store.FrameFactory;
import app.store.RenderStyle;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.jogamp.vecmath.Point2f;

public class PointCloudIndexer {

    private static final List<Point2f> samplePoints;
    /**
     * Pending chunk bytes above which the drain loop flushes chunks
     */
    private static final int MAX_CHUNK_BYTES = 10 * 1024 * 1024;

    /**
     * Milliseconds between flushes in the drain loop
     */
    private static final int FLUSH_INTERVAL_MS = 10000;

    public static final long PROGRESS_INTERVAL_MS = 3000;

    static final int POINTS_PER_BUFFER = 100000;

    public static final int DEFAULT_MAX_BUFFERS = 500;

    private static final float LOAD_THRESHOLD = 0.6f;

    private static final String[] STRINGS;

    private ArrayList<IoBuffer> pendingBuffers = new ArrayList<>();

    private Queue<IoBuffer> bufferQueue = new ConcurrentLinkedDeque<>();

    private ExecutorService rootExecutor;
    private ExecutorService indexExecutor;


    private final FileRegistry fileRegistry;


    private boolean running;
    private FileIndex fileIndex;
    private ThrottledTaskRunner worker;
    private int threadCount;

    private static long processedBytes;
    private static long totalPoints;
    private static long totalRecords;

    private ExecutorService singleThreadExecutor;
    private ExecutorService scanExecutor;


    private IndexTree indexTree = null;
    private long startTime;
    private String label = "";
    private long totalBytes;
    private long itemCount;
    private float progress;
    private float bytesFraction;

    private boolean busy = false;
    private int bufferBudget = 500;

    static {
        STRINGS = decodeStrings();
        samplePoints = new ArrayList<>();
        samplePoints.add(new Point2f(1.0F, 3.0F));
        samplePoints.add(new Point2f(0.0F, 1.0F));
        samplePoints.add(new Point2f(3.0F, 5.0F));
        float step = 2.0F;
        float limit = 50.0F;
        for (float x = 5.0F; x < limit; x += step) {
            samplePoints.add(new Point2f(x, x + step));
        }
        processedBytes = 0L;
        totalPoints = 0L;
        totalRecords = 0L;
    }


    public ArrayList<IoBuffer> getPendingBuffers() {
        return pendingBuffers;
    }

    public Queue<IoBuffer> getBufferQueue() {
        return bufferQueue;
    }

    public Queue<IoBuffer> getPendingWork() {
        if (worker != null)
            return worker.getBuffer();
        return null;
    }




    private IndexType getIndexType() {
        return getConfig().indexType;
    }

    public ThrottledTaskRunner getWorker() {
        return worker;
    }


    public long getStartTime() {
        return startTime;
    }

    public IndexTree getIndexTree() {
        return indexTree;
    }

    {
        progress = 0f;
        bytesFraction = 0f;
    }

    //region accessors
    public float getProgress() {
        return 100 * progress;
    }

    public float getBytesFraction() {
        return 100 * bytesFraction;
    }

    public TreeWriter<IndexTree> getTreeBuilder() {
        return treeBuilder;
    }

    public IndexConfig getConfig() {
        return treeBuilder == null ? null : treeBuilder.config;
    }

    //endregion

    public int getBufferBudget() {
        return bufferBudget;
    }

    public boolean isBusy() {
        return busy;
    }

    protected TreeWriter<IndexTree> treeBuilder;

    // burst == 0 discards buffers and lowers the budget, any other value allocates buffers and raises it
    public void adjustBudget(int amount, int burst) {
        for (int j = 0; j < amount; j++) {
            if (burst == 0)
                discardBuffer(pendingBuffers);
            else
                allocateBuffer(pendingBuffers, getConfig().pointFormat);
        }
        if (burst == 0)
            bufferBudget -= amount;
        else
            bufferBudget += amount;

    }




    //region ctor

    int resolveFileId(String path) {
        fileRegistry.register(path);
        return fileRegistry.getId(path);
    }

    public PointCloudIndexer(TreeWriter<IndexTree> existingTree) {
        treeBuilder = existingTree;
        this.fileRegistry = new FileRegistry(treeBuilder.config, false);
    }

    public PointCloudIndexer(@NonNull IndexConfig config) {
        treeBuilder = new TreeWriter<>(IndexTree.class, null, config);
        this.fileRegistry = new FileRegistry(config, false);
    }

    //endregion

    //region buffer management
    public static void returnBuffer(List<IoBuffer> b, int maxB, IoBuffer p) {
        synchronized (b) {
            if (b == null)
                return;
            if (b.size() < maxB) {
                p.reset();
                b.add(p);
            }
        }
    }


    public static IoBuffer takeBuffer(List<IoBuffer> b) {
        synchronized (b) {
            if (b == null)
                return null;
            if (!b.isEmpty()) {
                return b.remove(0);
            }
            return null;
        }
    }

    public static void allocateBuffer(List<IoBuffer> b, PointFormat format) {
        synchronized (b) {
            if (b == null)
                return;
            b.add(new IoBuffer("", ByteBuffer.allocateDirect(POINTS_PER_BUFFER * format.getBytesPerPoint()), POINTS_PER_BUFFER));
        }
    }

    public static void discardBuffer(List<IoBuffer> b) {
        synchronized (b) {
            if (b == null)
                return;
            if (!b.isEmpty()) {
                IoBuffer p = b.remove(0);
                p = null;
            }
            return;
        }
    }
    //endregion

    //region build

    public CompletableFuture<Exception> buildAsync(ProgressSink o, Consumer<String> logger) {
        CompletableFuture<ProgressSink> futureT = CompletableFuture.completedFuture(o);
        CompletableFuture<Consumer<String>> futureU = CompletableFuture.completedFuture(logger);
        return futureT.thenCombineAsync(futureU, this::build);
    }

    public Exception build(ProgressSink o, Consumer<String> logger) {
        if (o == null)
            return build(new ProgressSink(), logger);
        if (logger == null)
            return build(o, System.out::println);

        getConfig().logger = logger;

        treeBuilder.setTimestamp(getConfig().buildDate.getTime());

        long startTime1 = System.currentTimeMillis();
        logger.accept(STRINGS[72]);
        logger.accept(STRINGS[54]);
        startTime = System.currentTimeMillis();
        List<ScanItem> files = prepareFiles();

        if (StringUtils.isEmpty(files))
            return new IllegalArgumentException(STRINGS[7]);

        totalBytes = fileIndex.totalSize;
        this.itemCount = totalBytes;

        logger.accept(STRINGS[64] + getIndexType().name());
        logger.accept(STRINGS[21] + this.itemCount);
        logger.accept(STRINGS[11] + files.size());


        AtomicBoolean flag = new AtomicBoolean(false);

        treeBuilder.start();

        long maxMemory = Runtime.getRuntime().maxMemory();

        bufferBudget = DEFAULT_MAX_BUFFERS;
        try {
            for (int j = 0; j < bufferBudget; j++) {
                pendingBuffers.add(new IoBuffer("", ByteBuffer.allocateDirect(POINTS_PER_BUFFER * getConfig().pointFormat.getBytesPerPoint()), POINTS_PER_BUFFER));
            }
        } catch (Exception e) {
            busy = false;
            Log.Logger2.debug(Log.stackTrace(e));
            logger.accept(STRINGS[63] + e.getMessage());
            return e;
        }
        busy = true;

        logger.accept(STRINGS[67]);

        // Custom bounds from the config, otherwise computed from the files
        BoundingBox bounds;
        if (!BoundingBox.isValid(treeBuilder.config.customBounds)) {
            bounds = BoundingBox.of(getIndexType().computeBounds(
                    files, getConfig()));
        } else {
            bounds = BoundingBox.of(treeBuilder.config.customBounds);
        }

        bounds = buildBox(bounds.getCenter(),
                bounds.getExtent(), getConfig().pointsPerNode,
                getConfig().spacing);

        logger.accept(STRINGS[71] + bounds);

        treeBuilder.bounds = bounds;

        BoundingBox finalBounds = bounds;

        rootExecutor.submit(() -> {
            try {
                XmlConfig meta = new XmlConfig();
                meta.put(STRINGS[49], getConfig().inputPath.getFileName());

                FlatExporter.export(finalBounds, new FileOutputStream(treeBuilder.getOutputFile()),
                        getConfig().pointsPerNode, ExportFormat.FLAT, getConfig(), meta);

                fileRegistry.write(getConfig().outputDir);
                logger.accept(STRINGS[61] + fileRegistry.getName() + STRINGS[5]);

            } catch (IOException e) {

                busy = false;
                Log.Logger2.error(STRINGS[58]);
                Log.Logger2.error(Log.stackTrace(e));
                logger.accept(STRINGS[85]);
            }

        });

        logger.accept("");
        logger.accept(STRINGS[55]);

        try {
            indexTree = new IndexTree(bounds, getConfig());

        } catch (Throwable e) {
            Log.Logger2.debug(Log.stackTrace(e));
            logger.accept(STRINGS[63] + e.getMessage());
            busy = false;
            return new Exception(e);
        }

        CountDownLatch latch = new CountDownLatch(2);

        ScanFile locatorFile = (ScanFile) indexTree.getRoot();

        try {
            if (locatorFile instanceof ScanFile) {
                worker = new ThrottledTaskRunner(indexExecutor, POINTS_PER_BUFFER, bufferQueue, pendingBuffers, getConfig(), locatorFile);

                worker.setListeners(o, logger);

                // progress monitor
                new Thread(() -> {
                    Exception error = null;
                    while (error == null && isBusy()) {
                        if (!worker.hasUpdate())
                            continue;
                        System.out.printf(STRINGS[3]);
                        progress = worker.getProgress();
                        itemCount = worker.getItemCount();
                        bytesFraction = (float) (processedBytes + totalPoints) / (itemCount * getConfig().pointFormat.getBytesPerPoint());
                        o.accept(progress, bytesFraction);
                        logger.accept(STRINGS[46] + pendingBuffers.size() + STRINGS[69] + worker.getBuffer().size()
                                + STRINGS[15] + bufferQueue.size() + STRINGS[59] + DateFormatter.format(startTime) + "\r");
                        System.out.printf(String.format(STRINGS[28], 100 * progress, 100 * bytesFraction) + STRINGS[74]);
                        try {
                            if (worker.allTasksComplete()) {
                                error = worker.getError();
                                continue;
                            }
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            error = e;
                        }
                    }
                    if (error != null) {
                        logger.accept(STRINGS[63] + error.getMessage());
                    }
                }).start();

                // pause buffer creation below 5% free heap, resume above 30%
                double reserveBytes = maxMemory * .05;
                double resumeThreshold = maxMemory * .3;

                //heap monitor
                new Thread(() -> {
                    boolean active = true;
                    while (active) {
                        active = isBusy() && !worker.allTasksComplete();
                        Runtime rt = Runtime.getRuntime();
                        long freeHeap = rt.freeMemory() + maxMemory - rt.totalMemory();
                        String timestamp = DateFormatter.elapsedSince(getStartTime());

                        if (freeHeap < reserveBytes && !worker.paused) {
                            String msg = String.format(STRINGS[40], freeHeap);
                            Log.Logger2.debug(msg + timestamp);
                            appendToFile(getConfig().outputDir.toString(), STRINGS[56], msg + timestamp + "\n");
                            logger.accept(STRINGS[6] + msg);
                            worker.paused = true;
                        } else if (worker.paused && freeHeap > resumeThreshold) {
                            String msg = String.format(STRINGS[96], freeHeap);
                            appendToFile(getConfig().outputDir.toString(), STRINGS[48], msg + timestamp + "\n");
                            Log.Logger2.debug(msg + timestamp + "\n");
                            logger.accept(STRINGS[97] + msg);
                            worker.paused = false;
                        }
                    }
                }).start();



                CompletableFuture<Boolean> builderResult = worker.start2(
                        new ArrayDeque<>(files), this.itemCount, this.bufferBudget, threadCount)
                        .thenApplyAsync(b -> {
                            Log.Logger2.info(STRINGS[32]);
                            return true;
                        })
                        .exceptionally(ex -> {
                            Log.Logger2.error(STRINGS[2]);
                            Log.Logger2.error(Log.stackTrace(ex));
                            Log.Logger2.error(STRINGS[0]);
                            logger.accept(STRINGS[12] + Log.stackTrace(ex));
                            return false;
                        })
                        .thenApplyAsync(b -> {
                            flag.set(true);
                            latch.countDown();
                            return b;
                        });

                Consumer<Long> updateProgress = octreeBuffer -> {
                    float fraction = (float) octreeBuffer / (this.itemCount * getConfig().pointFormat.getBytesPerPoint());
                };

                Future<Boolean> drainResult = rootExecutor.submit(() ->
                        drainQueue(latch, this.bufferQueue, this.pendingBuffers, this, flag, this.getConfig(), treeBuilder, o, logger));

                latch.await();

                final boolean treeWrite = builderResult.get();
                final boolean drained = drainResult.get();
                if (!treeWrite) {
                    String errorMsg = STRINGS[60];
                    Log.Logger2.error(errorMsg);
                    logger.accept(STRINGS[63] + errorMsg);
                }
                if (!drained) {
                    String errorMsg = STRINGS[18];
                    Log.Logger2.error(errorMsg);
                    logger.accept(STRINGS[63] + errorMsg);
                }
            } else {
                String errMsg = STRINGS[50];
                Log.Logger2.error(errMsg);
                logger.accept(STRINGS[63] + errMsg);
                busy = false;
                return new IllegalArgumentException(errMsg);
            }
        } catch (InterruptedException e) {
            busy = false;
            Log.Logger2.error(STRINGS[19]);
            Thread.currentThread().interrupt();
            return e;
        } catch (ExecutionException e) {
            busy = false;
            Log.Logger2.error(STRINGS[79]);
            Log.Logger2.error(Log.stackTrace(e));
            return e;
        } catch (Throwable e) {
            busy = false;
            Log.Logger2.error(STRINGS[10]);
            Log.Logger2.error(Log.stackTrace(e));
            return new Exception(e);
        }
        progress = worker.getProgress();
        bytesFraction = (float) (processedBytes + totalPoints) / (itemCount * getConfig().pointFormat.getBytesPerPoint());
        System.out.println(STRINGS[39]);

        Log.Logger2.debug(String.format(STRINGS[14],
                (System.currentTimeMillis() - startTime1) / 1000.0));
        logger.accept(String.format(STRINGS[77],
                (System.currentTimeMillis() - startTime1) / 1000.0));


        Log.Logger2.debug(String.format(STRINGS[93],
                this.itemCount));
        logger.accept(String.format(STRINGS[62],
                this.itemCount));

        writeIndexFiles(indexTree, treeBuilder.getOutputFile());
        treeBuilder.flush();

        treeBuilder.close();

        busy = false;
        //Report elapsed time
        String elapsedTimeStr = DateFormatter.elapsedSince(startTime);
        Log.Logger2.info(STRINGS[86] + elapsedTimeStr);
        System.out.println(STRINGS[81]);
        System.out.println(STRINGS[66]);
        return worker.getError();
    }

    /**
     * Builds a box around the given center whose size is spacing * pointsPerNode
     * times the smallest power of two that covers the data extent.
     */
    private BoundingBox buildBox(Point3 bboxCenter, double dataExtent,
                                  int pointsPerNode, double spacing) {
        double baseExtent = dataExtent;
        int requiredLevels = computeLevels(baseExtent, pointsPerNode, spacing);
        double totalExtent = spacing * pointsPerNode * Math.pow(2, requiredLevels);
        BoundingBox box = new BoundingBox();
        box.setCenter(bboxCenter);
        box.setHalfSize(totalExtent / 2.0);
        return box;

    }

    /**
     * Compute minimum number of subdivision levels to fit data
     */
    private static int computeLevels(double worldSize, int baseDensity,
                                     double spacing) {
        double requiredRatio = worldSize / baseDensity / spacing;
        int levels = (int) Math.ceil(Math.log(requiredRatio) / Math.log(2));
        return levels;
    }

    private void writeIndexFiles(IndexTree tree, File treePath) {
        try (PrintWriter out = new PrintWriter(new BufferedOutputStream(
                new FileOutputStream(treePath, true)))) {
            tree.getRoot().traverse(TraversalOrder.BREADTH_FIRST, cNode -> {
                Defaults2 spatialNode = (Defaults2) cNode;

                spatialNode.getKey();
                long weight = spatialNode.getPointCount();

                return true;
            });
        } catch (IOException e) {
            Log.Logger2.error(STRINGS[87]);
            Log.Logger2.error(Log.stackTrace(e));
        } catch (Throwable e) {
            Log.Logger2.error(STRINGS[76]);
            Log.Logger2.error(Log.stackTrace(e));
        }
    }

    //endregion

    //region prepare
    private synchronized List<ScanItem> prepareFiles() {
        if (fileIndex == null)
            fileIndex = loadFiles();

        FileIndex cache = fileIndex;

        List<ScanItem> originalFiles = cache.files;

        if (indexExecutor == null) {
            // Determine base directory for thread pools
            Path baseDirForPools = cache.baseDir;
            Path rootDirectory = getConfig().outputDir.getRoot();

            indexExecutor = ExecutorFactory.forPath(baseDirForPools);
            rootExecutor = ExecutorFactory.forPath(rootDirectory);
            scanExecutor = ExecutorFactory.forPath(baseDirForPools);
            singleThreadExecutor = Executors.newSingleThreadExecutor();

            int iOThreadCount = ExecutorFactory.getIoThreadCount() + 1;
            int availableCores = Runtime.getRuntime().availableProcessors() - iOThreadCount;

            if (availableCores < 1) {
                Log.Logger2.warn(STRINGS[95]);
                availableCores = 1;
            }

            if (availableCores > getConfig().maxThreads) {
                Log.Logger2.warn(String.format(STRINGS[92],
                        availableCores, iOThreadCount, getConfig().maxThreads, iOThreadCount));
                availableCores = getConfig().maxThreads;
            }

            threadCount = availableCores;
        }

        return originalFiles;
    }

    //endregion

    //region logger

    /**
     * Appends text to the file named by the two path parts
     */
    public static void appendToFile(String baseDir, String subDir, String txt) {
        try {
            BufferedWriter writer = new BufferedWriter(
                    new FileWriter(baseDir + File.separator + subDir + STRINGS[51], true)
            );
            writer.append(txt);
            writer.close();

        } catch (Exception e) {
            Log.Logger2.debug(Log.stackTrace(e));

        }
    }

    //endregion

    //region main drain loop and octree table write

    private static boolean drainQueue(CountDownLatch latch, Queue<IoBuffer> bufferQueue, ArrayList<IoBuffer> b, PointCloudIndexer worker, AtomicBoolean flag,
                                      IndexConfig config, TreeWriter<IndexTree> treeBuilder, ProgressSink o, Consumer<String> logger) {
        try {
            Map<ScanFile, PendingChunk> pendingChunks = new HashMap<>();
            String consoleFileName = config.outputDir.toString();
            long perfCheck = System.currentTimeMillis();
            long totalDrained = 0;
            int drainCycles = 0;

            long octreeBufferTimeNs = 0;
            long collectionTimeNs = 0;

            byte[] rotationBuffer = new byte[POINTS_PER_BUFFER * config.pointFormat.getBytesPerPoint()];
            while (true) {
                // Exit once the builder is done and the queue is empty
                if (flag.get() && bufferQueue.isEmpty()) {
                    reportStats(bufferQueue, config, treeBuilder, logger, pendingChunks);
                    return true;
                }

                try {
                    long dequeueStart = System.nanoTime();
                    IoBuffer buf = bufferQueue.poll();

                    if (buf != null) {
                        if (buf.first) {
                            String info = STRINGS[27] + buf.name;
                            appendToFile(consoleFileName, STRINGS[91], info + "\n");
                            Log.Logger2.debug(info + "\n");
                            logger.accept(info);
                            o.notifyChunk(buf.name);
                        }
                        long dequeueTime = System.nanoTime() - dequeueStart;
                        collectionTimeNs += dequeueTime;

                        if (buf != null) {
                            long bufferDrainStart = System.nanoTime();
                            int moved = buf.drainInto(pendingChunks, rotationBuffer);
                            if (moved + buf.getDropped() != buf.getCount())
                                System.out.println();
                            octreeBufferTimeNs += System.nanoTime() - bufferDrainStart;
                            totalDrained += moved;


                            drainCycles++;
                            totalPoints += buf.getDropped();
                            totalRecords += buf.getCount();
                            if (buf.last) {
                                appendToFile(consoleFileName, STRINGS[13], STRINGS[35] + buf.name + "\n");
                                Log.Logger2.debug(STRINGS[16] + buf.name + "\n");
                                logger.accept(STRINGS[16] + buf.name);
                            }
                            returnBuffer(b, worker.getBufferBudget(), buf);
                        }

                        long current = System.currentTimeMillis();
                        if (!bufferQueue.isEmpty() && current <= perfCheck + FLUSH_INTERVAL_MS) {
                            continue;
                        }
                        double elapsedSeconds = (current - perfCheck) / 1000.0;
                        int totalMB = (int) (totalDrained / (1024 * 1024));
                        drainCycles = 0;
                        totalDrained = 0;
                        perfCheck = current;

                        // Flush pending chunks until the rest fits under the limit
                        List<PendingChunk> chunksToWrite = pendingChunks.values().stream()
                                .sorted()
                                .collect(Collectors.toList());

                        Deque<PendingChunk> chunkQueue = new ArrayDeque<>(chunksToWrite);
                        long totalPendingBytes = chunksToWrite.stream()
                                .mapToLong(PendingChunk::getSize)
                                .sum();

                        int chunksRemoved = 0;
                        long bytesRemoved = 0;
                        while (totalPendingBytes > MAX_CHUNK_BYTES) {
                            PendingChunk chunk = chunkQueue.remove();
                            int chunkSize = chunk.getSize();

                            totalDrained += chunkSize;
                            processedBytes += chunkSize;
                            totalPendingBytes -= chunkSize;
                            IoBuffer.returnPendingChunk(
                                    chunk.getFile(),
                                    null,
                                    chunk
                            );
                            pendingChunks.remove(chunk.getFile(), chunk);

                            chunksRemoved++;
                            bytesRemoved += chunkSize;
                        }
                        continue;
                    }

                } catch (IOException e) {
                    Log.Logger2.error(STRINGS[36]);
                    Log.Logger2.error(Log.stackTrace(e));
                    continue;
                } catch (Exception e) {
                    Log.Logger2.error(STRINGS[17]);
                    Log.Logger2.error(Log.stackTrace(e));
                    continue;
                }
            }
        } catch (Throwable e) {
            Log.Logger2.error(STRINGS[23]);
            Log.Logger2.error(Log.stackTrace(e));
            return false;
        } finally {

            latch.countDown();
        }
    }

    private static void reportStats(Queue<IoBuffer> bufferQueue, IndexConfig config, TreeWriter<IndexTree> treeBuilder,
                                    Consumer<String> logger, Map<ScanFile, PendingChunk> pendingChunks) throws IOException,
            FileNotFoundException {
        long finalRecordh = System.currentTimeMillis();

        List<PendingChunk> remainingPending = pendingChunks.values().stream()
                .collect(Collectors.toList());

        long remainingSize = remainingPending.stream()
                .mapToLong(PendingChunk::getSize)
                .sum();

        Log.Logger2.debug(String.format(STRINGS[37],
                remainingSize, remainingPending.size()));

        writeTree(config, treeBuilder, remainingPending);



        Duration d = Duration.ofMillis(System.currentTimeMillis() - finalRecordh);
        Log.Logger2.debug(String.format(STRINGS[78], d.toString()));
        logger.accept(String.format(STRINGS[47], d.toString()));
        Log.Logger2.debug(String.format(STRINGS[4],
                processedBytes));
        logger.accept(String.format(STRINGS[90],
                processedBytes));
        Log.Logger2.debug(String.format(STRINGS[31], processedBytes / 20));
        logger.accept(String.format(STRINGS[80], processedBytes / 20));

        Log.Logger2.debug(String.format(STRINGS[57], bufferQueue.size()));
        logger.accept(String.format(STRINGS[82], bufferQueue.size()));


    }

    //endregion


    //region octree write
    private static void writeChunkTable(IndexConfig config, List<PendingChunk> pendingChunks) throws IOException,
            FileNotFoundException {
        File tableFile = config.outputDir.resolve(STRINGS[41]).toFile();
        File rawFile = config.outputDir.resolve(STRINGS[53]).toFile();

        DebugFlags2.prepareFile(rawFile);
        DebugFlags2.prepareFile(tableFile);

        try (PrintWriter tableWriter = new PrintWriter(
                new BufferedOutputStream(new FileOutputStream(tableFile)));
             BufferedOutputStream pointStream = new BufferedOutputStream(
                     new FileOutputStream(rawFile))) {

            long dataPointer = 0;


            for (PendingChunk chunk : pendingChunks) {

                int totalsize = chunk.getSize();
                processedBytes += totalsize;



                ScanFile file = chunk.getFile();
                long points = file.getPointCount();


                // Only chunks without a cache file and within the point limit are written
                if (file.getCacheFile().exists() || points > config.maxCachedPoints) {
                    IoBuffer.returnPendingChunk(file, null, chunk);
                    continue;
                }

                tableWriter.printf(STRINGS[9], file.getKey(), dataPointer, totalsize);
                chunk.writeTo(pointStream);
                dataPointer += totalsize;


            }
            pointStream.flush();

        }

    }


    private static void writeTree(IndexConfig config, TreeWriter<IndexTree> treeBuilder, List<PendingChunk> pendingChunks) throws IOException,
            FileNotFoundException {

        final File octreei = config.outputDir.resolve(config.pointFormat.getType().getFileName()).toFile();
        DebugFlags2.prepareFile(octreei);

        Log.Logger2.info(STRINGS[70] + octreei);

        long treeLength;
        try (DataOutputStream treeStream = new DataOutputStream(new FileOutputStream(octreei))) {
            ByteArrayOutputStream recordsBuffer = new ByteArrayOutputStream();
            treeBuilder.writeMode = TreeWriter.DEFERRED_MODE;
            TreeStats wrote = writeRecords(pendingChunks, config.maxCachedPoints, recordsBuffer);
            long recordsOffset = wrote.dataLength;
            treeBuilder.recordCount = (int) wrote.recordCount;
            treeBuilder.records = recordsBuffer;
            treeBuilder.dataOffset = recordsOffset;

            treeBuilder.payloadWriter = () -> {
                long dataPointer = 0;
                try {


                    for (PendingChunk chunk : pendingChunks) {

                        int totalsize = chunk.getSize();

                        ScanFile file = chunk.getFile();
                        long points = file.getPointCount();

                        if (!file.getCacheFile().exists() && points <= config.maxCachedPoints) {
                            chunk.writeTo(treeStream);
                            dataPointer += totalsize;
                        }


                    }


                } catch (IOException iox) {
                    Log.Logger2.debug(Log.stackTrace(iox));
                }
                return dataPointer;
            };
            treeBuilder.prepare();

            long fileSize = treeBuilder.writeTo(treeStream, d -> {
            });


            Log.Logger2.info(STRINGS[33] + fileSize + STRINGS[52]);

            treeLength = fileSize;

        }

        long actualTreeLength = octreei.length();
        if (treeLength == actualTreeLength) {
            return;
        } else if (actualTreeLength > treeBuilder.config.maxFileSize) {

            Log.Logger2.error(STRINGS[42] + treeLength + Integer.MAX_VALUE + STRINGS[38] + STRINGS[75] + actualTreeLength + STRINGS[45]);

            return;
        } else {

            Log.Logger2.error(STRINGS[88] + treeLength + STRINGS[84] + actualTreeLength + STRINGS[25]);
        }


    }

    private static TreeStats writeRecords(List<PendingChunk> pendingChunks, long minpts, ByteArrayOutputStream out) throws IOException {

        DataOutputStream nodeCacheStream = new DataOutputStream(out);

        int totalrecords = 0;
        long dataPointer = 0;

        for (PendingChunk chunk : pendingChunks) {
            int totalsize = chunk.getSize();

            processedBytes += totalsize;
            ScanFile file = chunk.getFile();
            long points = file.getPointCount();

            if (file.getCacheFile().exists() || points > minpts) {
                IoBuffer.returnPendingChunk(file, null, chunk);
                continue;
            }


            // record: id, data offset, size
            nodeCacheStream.writeLong(file.getId());
            nodeCacheStream.writeInt((int) dataPointer);
            nodeCacheStream.writeInt(totalsize);

            dataPointer += totalsize;
            totalrecords++;
        }

        return new TreeStats(dataPointer, totalrecords);
    }

    //endregion


    public CompletableFuture<FileIndex> loadFilesAsync() {
        return CompletableFuture.supplyAsync(this::loadFiles);
    }

    private FileIndex loadFiles() {

        List<ScanItem> files = getIndexType().listFiles(
                this, getConfig());
        if (files.isEmpty())
            return new FileIndex(null, null);

        Path baseDir = null;
        switch (getIndexType()) {
            case PTS:
            case LOCATORS:
                baseDir = getConfig().inputPath.getRoot();
                break;
            case E57:
                baseDir = (getConfig().inputFiles.get(0).getFile().toPath()).getRoot();
                break;

        }

        return new FileIndex(files, baseDir);
    }


    //region main
    public static void main(String[] args) {
        double initialMemory = System.currentTimeMillis();

        FrameFactory.INSTANCE.initialize();

        InputStreamReader inputStream = new InputStreamReader(System.in);
        BufferedReader bufferedReader = new BufferedReader(inputStream);
        Path inputPath;
        inputPath = null;


        //noinspection InfiniteLoopStatement
        while (true) {
            if (inputPath != null) {
                Path outputPath = null;
                while (true) {
                    if (outputPath != null) {
                        IndexConfig config = new IndexConfig();
                        {
                            config.inputFiles = null;
                            config.outputDir = outputPath;
                            config.name = "";
                            config.inputPath = inputPath;
                            config.origin = new Point2(0.0, 0.0);



                            config.setCapacity(50);
                            config.offset = 0.0;
                            config.projection = ProjectionType.STANDARD;
                            config.filterMode = RenderStyle.octreeFilterPointQuality;
                            config.spacing = 0.003f;
                            config.tolerance = 0.001f;
                            config.subdivisions = 4;
                            config.overlap = 2;
                            config.stride = 1;
                            config.useCache = true;
                            config.maxCachedPoints = 200;
                            config.pointsPerNode = 200;
                            config.overwrite = true;
                            config.maxThreads = Runtime.getRuntime().availableProcessors() - 2;
                            config.filter = cy -> {
                                return cy.getIndex() != -1;
                            };
                            config.indexType = IndexType.LOCATORS;
                            config.buildDate = new Date();//ts of index build
                        }

                        applyArgs(config, args);


                        PointCloudIndexer builder = new PointCloudIndexer(config);


                        ProgressSink heartbeat = new ProgressSink();
                        Runnable report = () -> {

                        };
                        ScheduledFuture<?> logTask = Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(
                                report,
                                FLUSH_INTERVAL_MS,
                                PROGRESS_INTERVAL_MS / 30,
                                TimeUnit.MILLISECONDS);

                        // Build + wait
                        CountDownLatch buildLatch = new CountDownLatch(1);
                        builder.buildAsync(heartbeat, System.out::println)
                                .whenComplete((v, failure) -> buildLatch.countDown());

                        try {
                            buildLatch.await();
                        } catch (InterruptedException ix) {
                            Thread.currentThread().interrupt();
                        }

                        // Cleanup + report
                        String elapsedStr = DateFormatter.elapsedSince(Log.startTime);
                        logTask.cancel(false);

                        System.out.println(STRINGS[44]);

                        Log.Logger2.info(STRINGS[83] + elapsedStr);
                        System.out.printf(STRINGS[24]);
                        try {
                            bufferedReader.read();
                        } catch (IOException iox) {
                            Log.Logger2.error(Log.stackTrace(iox));

                        }
                        System.exit(0);
                        return;
                    }
                    System.out.println(STRINGS[1]);
                    try {
                        outputPath = Paths.get(bufferedReader.readLine());
                        if (!outputPath.toFile().exists() || outputPath.toFile().listFiles().length <= 0) {
                            continue;
                        }
                        System.out.println(STRINGS[30]);
                        outputPath = null;
                    } catch (InvalidPathException ix) {
                        System.out.println(STRINGS[68]);
                        outputPath = null;
                    } catch (IOException iox) {
                        Log.Logger2.debug(Log.stackTrace(iox));
                    }
                }
            }
            System.out.println(STRINGS[26]);
            try {
                inputPath = Paths.get(bufferedReader.readLine());
                if (!inputPath.toFile().exists()) {
                    System.out.println(STRINGS[94]);
                    inputPath = null;
                }
            } catch (InvalidPathException ix) {
                System.out.println(STRINGS[8]);
                inputPath = null;
            } catch (IOException iox) {
                Log.Logger2.debug(Log.stackTrace(iox));

            }
        }
    }
    //endregion

    //region configargs for main
    private static void applyArgs(IndexConfig config, String[] args) {
        for (int i = 0; i < args.length; ++i) {
            String arg = args[i];
            if (arg.equals(STRINGS[65])) {
                try {
                    config.setCapacity(Integer.parseInt(args[++i]));
                } catch (NumberFormatException x) {
                    System.out.println(STRINGS[43] + args[i]);
                }
            } else if (arg.equals(STRINGS[29])) {
                config.useCache = !config.useCache;
            } else if (arg.equals(STRINGS[73])) {
                try {
                    config.pointsPerNode = Integer.parseInt(args[++i]);
                } catch (NumberFormatException x) {
                    System.out.println(STRINGS[20] + args[i]);
                }
            } else if (arg.equals(STRINGS[34])) {
                try {
                    config.spacing = Float.parseFloat(args[++i]);
                } catch (NumberFormatException x) {
                    System.out.println(STRINGS[89] + args[i]);
                }
            } else if (arg.equals(STRINGS[22])) {
                config.overwrite = !config.overwrite;
            }
        }

    }
    //endregion

    //region string table
    // Decodes the class's string table: two blocks of length-prefixed entries, each with its own key
    private static String[] decodeStrings() {
        String[] strings = new String[98];
        int count = 0;
        String data = "<\u001eQ->-cO\u0017[jj#i\u001d[@e/ee\u000e\u000eGhd\u001d \u000e@}?1&\u0009\u0014Xi/7&G\u001eY}><&\u0000\u0009\u0014c/2/U\u000e=\u001eUi#+aO\u001dUd& b\u0001b\u001aJ\u001f\u0014o31c\u001c[[kj5i\u0006\u0015@~j2t\u0006\u000f@h$\u0015O\u0012Z->-cO\u0014Ay:0rO\u001d[a. t\u00098\u001aFc#+aU[\u0014!\u0014\u0014d$5s\u001b[Rd& uO\u001d[x$!\u0011!\u0014@-+ep\u000e\u0017]ij5g\u001b\u0013\u001a\nJ\u0008\u0014(.e#\u000b^Z\u0010:\u0015Qu: e\u001b\u001eP-/7t\u0000\u0009\r&\u0015Dx>e`\u0006\u0017Q~pe\u0010=\u001eUi#+aO\u001dUd& bU[\u0006\u000c\u0013Ac!6\u0012-\u000e]a.er\u0006\u0016Q7j`(^\u001d\u0014~\nC[Ex/0c\u000bA\u0014\u0006=\u001eUipe\":\u0015Qu: e\u001b\u001eP-/7t\u0000\u0009\u0014d$er\u0007\u001e\u0014i8$o\u0001[Xb%5\u001f;\u0013Q-%&r\u001d\u001eQ-)*s\u0003\u001f\u0014c%1&\r\u001e\u0014z8,r\u001b\u001eZ\u000b&\u0015@h87s\u001f\u000fQi\u000e!\u0014@-+eh\u001a\u0016Vh8\u007f&\r&\u0015Dx>ed\u0016\u000fQ~pe\nB\u0014Bh82t\u0006\u000fQ\u0015;\u0013Q-.7g\u0006\u0015\u0014a%*vO\u001dUd& b\u0016?\u0009Q~9eC\u0001\u000fQ\u007fj1iO\u001eLd>k#\u0001\u0006O\u0019My/6\u0015&\u0015Dx>e`\u0006\u0017Q-%7&\u0009\u0014Xi/7<\u0010)\u0012F~>ev\u0000\u0012Zy9ei\u0009[%&\u000fQ`9e#AJR-%#&^K\u0004!j5i\u0006\u0015@~j`(^\u001d\u0014b,e7_K\u0006B\u0018Un\" \u0018;\u0013Q-,*j\u000b\u001eF-#6&\u0001\u0014@-/(v\u001b\u0002\u001a\u0012?\u0014]c>ec\u001c\u000f]`+1cU[\u0011i\u000c=\u001eUi#+aO\u001f[c/\u0015 \u0018@\u007f/ &\u0009\u0012Xhj2t\u0006\u000f@h$\u007f&\u0008B\u0008Dl),h\u0008\u000f#\u001aGyj5i\u0006\u0015@~j*`O\u0014,\u001aZc%1&\u0018\u0009]y/egO\u0018\\x$.#J\u001f\u0014o31c\u001c[]cj`bO\u0018\\x$.uO\u0017Qk>er\u0000[C\u007f#1c\u0018O\u0019My/6&\n\u0003Wh/!uO\u000f\\hj)o\u0002\u0012@\r&\u0015Ph2,h\u0008[Pb$ *)\u0009Qhj-c\u000e\u000b\u0014a%2<O^P-(<r\n\u0008\u0018->-cO\u0009Ql. t\u001c[Dl?6c\n\u000c\u0013Ac!6(\u001b\u0003@\u0013;\u0013Q-%&r\u001d\u001eQ-,,j\n[[kj\u000e!\u0014@-+eh\u001a\u0016Vh8\u007f&\u0005+\u0014Zhd\u0006O\u0019My/6\u000e)\u0009Qhj's\u0009\u001dQ\u007f9\u007f&\u0014 \u0018@\u007f/ &\u0018\u0009]y> hO\u0012Z-o6\u0006\u0002\u001eYb8<\u0006\u001c\u0014A\u007f) $;\u0013Q-8*i\u001b[[kj1n\n[[n>7c\n[]~j+i\u001b[U-$*b\n\u0004A\u0017[j\u0006O\u0019My/6\n\u000c\u0013Ac!6(\r\u0012Z\u0017=\u001eUi#+aO\u000f\\hj,h\u001f\u000e@-,,j\n\u0008\u0008&\u0015Ph2,h\u0008\u0006\u0002\u001eYb8<\u001cJ\u001f\u0014o?#`\n\u0009G-& `\u001b[]cj1n\n[Ex/0c\",\u001aZc%1&\u0018\u0009]y/er\u0007\u001e\u0014d$!c\u0017[Ph9&t\u0006\u000b@d%+\nC[Gy+7r\n\u001f\u0014";
        int length = data.length();
        int partLength = 26;
        int index = -1;
        int key = 64;
        boolean secondBlock = false;
        while (true) {
            index++;
            strings[count++] = decodeString(data.substring(index, index + partLength), key);
            index += partLength;
            if (index < length) {
                partLength = data.charAt(index);
                continue;
            }
            if (secondBlock) {
                return strings;
            }
            secondBlock = true;
            data = ",\u0004F:4<a\r\u0018\u0003|4>tX\u000fLo161\u0016\u0003W:?71\n\u0009B~\u0015>\u0005O\u007f}>x\u000b\u0018\u0003m/;e\u000c\u0009M:)=1\u000f(\u0003Jt)!1\n\u0009B~gr4\u001c\u0007=\u001eQu/h1\u000c1\u0002So)re\u0001\u001cF }\u0009U\u000fBj<1x\u000c\u0015\u0004<\u0003M\u007f\r:\u0019E|8 bX\u001eF{9+\u00116\u0003W:<rg\u0019\u0000J~}\"p\u000c\u0004\r\u000cTL@{-&d\n\u0009G }\u0018/\u001eJn4<vX\u0018K\u007f}=r\u000c\u001eF\u007f}4x\u0014\u0009\u0003\u0008:\u0003Vt9!+X\u0013(\u0003Jt)\u007fr\u0014\u0003V~};\u007f\u001c\u0009[\u007f/\u0007U\u001cLs3&b\u0001u\u000bCLLt}6x\u000b\u0007\u0019:(-\u0002Fb-7r\u000c\u0009G:8 c\u0017\u001e\u0003m/;e\u0011\u0002D:):tX\u0005M~8*1\u001e\u0005O\u007f.\u0012:\u0019Jv9re\u0011\u0001F }w?I\n\u0003i\u00147\u000fWh871\u000f\u001eJn)7\u007fX\u0005M:x!\u0013,\u0004F:4<u\u001d\u0014Jt:rw\u0019\u0005O\u007f9\u0012(\u0003Jt)rt\u000b\u0018Jw<&tBL\u0006~\r1\u0002G\u007f%rf\n\u0005Wn8<\u001c]\u0008\u0003x(4w\u001d\u001eP:17w\u000cLJt}&y\u001dLRo8't\u000f1\u0002G\u007f%rs\r\u0005On};\u007fX\u000fX\u000eZn8!1\u001a\u0019W:53bX)=\u001eQu/h1\u001b\rMt2&1\u000f\u001eJn8re\u0010\u0009\u0003s36t\u0000LG\u007f.1c\u0011\u001cWs2<\u0009=\u0000Bj.7uBL\u001c;\rMt2&1\u000f\u001eJn8re\u0010\u0009\u0003s36t\u0000LEs17b\u001c,\u0004F:21e\n\u0009F:;;}\u001dLPr2'}\u001cLK{+71\u000e6\u0003W:<r\u007f\r\u0001A\u007f/h1\u001a]\u0008\u0003x$&t\u000bLL|}\"~\u0011\u0002Wi}%c\u0011\u0018W\u007f3\u0006\u001b\u0004Vt6!J]\u0008\u0003y2 t\u000bLEh871\u001a\u0009Ps971]\u0008\u0003h83u\u001d\u001eP!}&y\u001dLOs0;eX\u0005P:x61\u000c\u0004Q\u007f<6bXDSv(!1]\u0008\u0003h83u\u001d\u001eP3\u000f(\u0003Jt)!1\n\u0009B~gr4\u001c\u0018,\u0004F:-3e\u0010LGu8!1\u0016\u0003W:8*x\u000b\u0018\r-6\u0003\u0003y2 tX\u0000F|)rw\u0017\u001e\u0003s36t\u0000\u0005M}fr~\u0016\u0009\u0003n5 t\u0019\u0008\u0003s.rd\u000b\u0009G%>\u001eF\u007f}:t\u0019\u001c\u0003?9rs\u0001\u0018Fiqre\u0010\u0009\u0003h83u\u001d\u001eP::=1\u0017\u0002\u00066\u0003W\u007fgr";
            length = data.length();
            partLength = ' ';
            index = -1;
            key = 87;
        }
    }

    private static String decodeString(String part, int key) {
        char[] chars = part.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            int mask;
            switch (j % 7) {
                case 0:
                    mask = 47;
                    break;
                case 1:
                    mask = 59;
                    break;
                case 2:
                    mask = 116;
                    break;
                case 3:
                    mask = 77;
                    break;
                case 4:
                    mask = 10;
                    break;
                case 5:
                    mask = 5;
                    break;
                default:
                    mask = 70;
                    break;
            }
            chars[j] = (char) (chars[j] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
    //endregion



}
