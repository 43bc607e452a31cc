package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import Sandbox.Point3;
import Sandbox.Transform;
import Sandbox.Vector3;

import app.store.Format;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Path;
import java.util.Date;
import java.util.Objects;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.apache.commons.io.FilenameUtils;

public class ImageTiler {
   private static final String[] strings;
   // Decodes the string table: two chunked parts, each chunk XOR-ed with a rotating mask
   static {
      String[] decoded = new String[50];
      int decodedIndex = 0;
      String crypted = "Y5@;2.$:)Y.<%cn)X*(\u000c_$S*(` u0]*?\u001dW%Y )9c|2Q*?`\"|4Q={4+\u007f`F*()9\u007f\u0008j!Z )!.{\u0005N)X*{\u0011J2Q92%4:7F&/4&tz\u0014\u0015^2U82.$:4\\*{,&|4\u0014':,%&H%U+2.$:4\\*{,&|4\u0014':,%:/Ro:`/{2S*{).{'Q\u0008E0F*-)&m\u0018Y!Z!44ch%U+{4+\u007f`G&!%cu&\u0014\u0011H%U+2.$:4\\*{).{'Q\u0004v%R;\u0016W%P&.-cs-U(>`4h)@;>.y:\u000cW%Y )9c|2Q*?&Y!Z!44ch%U+{4+\u007f`X*=4cr!X){/%:4\\*{).{'Q\u0016H%U+2.$:4\\*{2*}(@o3!/|\rR!X9>3cp/]!>$\u0005n)X*(\u0016H%U+2.$:4\\*{).{'Qo()9\u007f\u0011Y5@;2.$:4\\*{4*v%G\u000f\u007f1A&)% n!Z(.,\"h\u0004v%R;\rN)X*(`4h)@;>.\u0013J2Q?:2*t'\u0014;3%cn)X*(\u0005h)S'/\u0006i/A=8%";
      int cryptedLength = crypted.length();
      setConfigPath(null);
      int k = 19;
      int s = -1;
      int offset = 105;
      boolean secondPart = false;
      while (true) {
         String propCryptVal = crypted.substring(++s, s + k);
         char[] c = propCryptVal.toCharArray();
         int j = 0;
         do {
            int mask;
            switch (j % 7) {
               case 0:
                  mask = 115;
                  break;
               case 1:
                  mask = 41;
                  break;
               case 2:
                  mask = 93;
                  break;
               case 3:
                  mask = 38;
                  break;
               case 4:
                  mask = 50;
                  break;
               case 5:
                  mask = 41;
                  break;
               default:
                  mask = 42;
                  break;
            }
            c[j] = (char) (c[j] ^ (offset ^ mask));
            ++j;
         } while (j < c.length);
         String coded = new String(c).intern();
         decoded[decodedIndex++] = coded;
         if ((s += k) < cryptedLength) {
            k = crypted.charAt(s);
            continue;
         }
         if (secondPart) {
            break;
         }
         crypted = "@&_a%/#{<[,4n%u=\u001a/:n#u#_3\u0016P<[6< *4:R$u<$s&Na=/!r\u0011Y+^( #m}#[&0n u*_\u000b@'V(;)mp!T$\u0012^!S/< *4:R$u&,x8_2'W/T/::mf+[%u:%qnH(2&94&[-3n\"rnN)0n$y/]$\u0016W/T/::mf+[%u:%qnS,4)(4\u000cD<_7<+:4#[%0\u000c]#[&0n?q/^{u\u0005f'])!\u0008K>H$#'(c\u0012Y/Q(;)m`&_a%<(b'_6\r@'V$uk)4!\\ap*\u0017Y/Q(;)m`&_a8+)};Wa<#,s+\u001cW/T/::mf+[%u:%qnV ')(4'W 2+m\u0004^\u001e\u007f\u0006\u0013D<_14<$z)\u001a5=+m`'V$&\u000f@'V$&n:f'N50 w4\u0004`'V$\u0004P!T$\u0017Y/Q(;)m`&_a8+)};Wa<#,s+'F+I(/'#snN)0n$y/]$u:\"4(S5u:%qnN(9+ms<S%\r]#[&0n?q=S;0*\u0011W;N5< *4:R$u:$x+I";
         cryptedLength = crypted.length();
         k = 25;
         s = -1;
         offset = 103;
         secondPart = true;
      }
      strings = decoded;
   }

   public int gridSize;
   public boolean useBorders;
   public boolean saveDebugTiles;
   public int previewSize;
   private String nameSuffix;
   private static int margin = 0;


   private static int tileGap = 0;


   private static int maxSize = 1024;


   private static int baseSize = 128;

   private int counter;

   public String label;
   public String note;
   public int scale;
   public String profile;
   public Date timestamp;
   private int startValue;
   private int step;
   private int maxValue;
   public int largeThreshold;
   private double skew;
   private Point3 origin;
   private Vector3 axisX;
   private Vector3 axisY;
   private Vector3 axisZ;
   public int minSize;
   private static String config = null;
   @Nullable
   private ImageJob job;
   Item project;
   @NonNull
   private Path basePath;
   @NonNull
   private File sourceFile;
   private int index;
   @NonNull
   private String pageName;
   public OutputSink outputSink;
   private String sessionTag;
   @NonNull
   private ProgressReporter reporter;
   float progress;

   public Point3 getOrigin() {
      return origin;
   }
   public void setOrigin(Point3 origin) {
      this.origin = origin;
   }
   private double getSkew() {
      return skew;
   }
   public Path getPageDir() {
      return basePath.resolve(getPageName());
   }
   public Path getOutputPath() {
      return getPageDir().resolve(Item.FILE_NAMES.fileName(getPageName(), true));
   }
   protected ImageTiler() {
      gridSize = -1;
      useBorders = true;
      saveDebugTiles = false;
      previewSize = 4096;
      nameSuffix = strings[8];
      counter = 0;
      label = "";
      note = "";
      scale = 0;
      profile = "";
      timestamp = new Date();
      startValue = 0;
      step = 1;
      maxValue = 255;
      largeThreshold = 35000;
      skew = -1.25D;
      origin = new Point3(0.0D, 0.0D, 0.0D);
      axisX = new Vector3(1.0D, 0.0D, 0.0D);
      axisY = new Vector3(0.0D, 1.0D, 0.0D);
      axisZ = new Vector3(0.0D, 0.0D, 1.0D);
      minSize = 5000;
      reporter = NullReporter.INSTANCE;
   }
   public ImageTiler(
         int index,
         @NonNull String pageName,
         @NonNull OutputSink outputSink,
         @NonNull File src,
         @NonNull Path out) {
      gridSize = -1;
      useBorders = true;
      saveDebugTiles = false;
      previewSize = 4096;
      nameSuffix = strings[36];
      counter = 0;
      label = "";
      note = "";
      scale = 0;
      profile = "";
      timestamp = new Date();
      startValue = 0;
      step = 1;
      maxValue = 255;
      largeThreshold = 35000;
      skew = -1.25D;
      origin = new Point3(0.0D, 0.0D, 0.0D);
      axisX = new Vector3(1.0D, 0.0D, 0.0D);
      axisY = new Vector3(0.0D, 1.0D, 0.0D);
      axisZ = new Vector3(0.0D, 0.0D, 1.0D);
      minSize = 5000;
      reporter = NullReporter.INSTANCE;
      this.index = index;
      this.pageName = Objects.requireNonNull(pageName);
      this.sourceFile = Objects.requireNonNull(src);
      this.basePath = Objects.requireNonNull(out);
      this.outputSink = Objects.requireNonNull(outputSink);
      if (Config.current() != null) { setConfigPath(""); }
   }

   public ImageTiler(@NonNull Item project,
                     @Nullable ProgressReporter reporter) {
      this(project.getIndex(),
           project.getPageName(),
           project.getOutputSink(),
           project.getSourcePath().toFile(),
           project.getFilePath().getParent());

      this.project = project;
      this.profile = Item.getProfile(project);
      this.useBorders = true;
      this.saveDebugTiles = false;
      this.previewSize = 4096;
      this.minSize = 4096;
      if (reporter != null) {
         this.reporter = reporter;
      }
      setOrigin(project.getOrigin());
   }

   public ImageTiler(@NonNull ImageJob job,
                     @NonNull Path outputPrefix) {
      String configPath = getConfigPath();
      gridSize = -1;
      useBorders = true;
      saveDebugTiles = false;
      previewSize = 4096;
      nameSuffix = strings[36];
      counter = 0;
      label = "";
      note = "";
      scale = 0;
      profile = "";
      timestamp = new Date();
      startValue = 0;
      step = 1;
      maxValue = 255;
      largeThreshold = 35000;
      skew = -1.25D;
      origin = new Point3(0.0D, 0.0D, 0.0D);
      axisX = new Vector3(1.0D, 0.0D, 0.0D);
      axisY = new Vector3(0.0D, 1.0D, 0.0D);
      axisZ = new Vector3(0.0D, 0.0D, 1.0D);
      minSize = 5000;
      reporter = NullReporter.INSTANCE;
      this.job = Objects.requireNonNull(job);
      this.index = job.getIndex();
      this.pageName = job.getPageName();
      this.basePath = Objects.requireNonNull(outputPrefix);
      this.outputSink = job.getOutputSink();
      this.sessionTag = "";
      this.sourceFile = this.job.getFile();
      if (configPath != null) { Config.report(""); }
   }

   public String getBaseName() {
      return FilenameUtils.getBaseName(sourceFile.getName());
   }

   public String getPageName() {
      return pageName;
   }
   @Nullable
   protected Dimension readImageSize() {
      return ImageUtils.readSize(sourceFile);
   }
   final void updateProgress(
         BaseTask task,
         boolean isTilingSurface,
         float baseProgress,
         float piesProgress,
         String messageTask) {
      if (task == null) {
         return;
      }
      float fromTask = task.getProgress();
      float newProgress;
      if (isTilingSurface) {
         newProgress = baseProgress + piesProgress;
         if (getConfigPath() != null) {
            newProgress += piesProgress;
         }
      } else {
         newProgress = fromTask + piesProgress;
      }
      if ((int) fromTask != (int) newProgress) {
         task.setPercent((int) newProgress);
         if (job != null) {
            job.setProgress((int) newProgress);
            if (messageTask != null) {
               job.setMessage(messageTask);
            }
         }
      }
   }
   public BufferedImage readImage(
         BaseTask task,
         float baseProgress,
         Rectangle part,
         boolean isTilingSurface) {
      BufferedImage image;
      FileInputStream fileReader;
      progress = (task == null) ? 0.0F : task.getProgress();
      image = null;
      fileReader = null;
      try {
         fileReader = new FileInputStream(sourceFile);
         try {
            ImageReader imageReader = ImageIO.getImageReadersBySuffix(FilenameUtils.getExtension(sourceFile.toString()).toUpperCase()).next();
            imageReader.setInput(ImageIO.createImageInputStream(fileReader), false);
            imageReader.addIIOReadProgressListener(new ProgressListener(this, baseProgress, task, isTilingSurface, imageReader));
            if (part == null) {
               image = imageReader.read(0);
            } else {
               ImageReadParam irp = imageReader.getDefaultReadParam();
               irp.setSourceRegion(part);
               try {
                  image = imageReader.read(0, irp);
               } catch (Exception ex) {
                  Log.Logger2.debug(Log.stackTrace(ex));
               }
            }
            imageReader.removeAllIIOReadProgressListeners();
            if (imageReader.getInput() != null && (imageReader.getInput() instanceof ImageInputStream)) {
               ((ImageInputStream) imageReader.getInput()).close();
            }
            imageReader.dispose();
         } finally {
            if (fileReader != null) {
               fileReader.close();
            }
         }
      } catch (Exception ex) {
         Log.Logger2.error(Log.stackTrace(ex));
         return null;
      }
      return image;
   }


   public static ParentTracker[] createRanges() {
      return new ParentTracker[] { new ParentTracker(0.0F, 1.0F), new ParentTracker(1.0F, 14.0F), new ParentTracker(14.0F, 20.0F), new ParentTracker(20.0F, 30.0F), new ParentTracker(30.0F, 70.0F, 50), new ParentTracker(70.0F, 85.0F), new ParentTracker(85.0F, 100.0F) };
   }
   public boolean renderPage(@NonNull BaseTask task) {
      int tilesPerSide;
      int tileSquareSize;
      String configPath = getConfigPath();
      RangeMap progressTracker = task.getRangeMap();
      RangeMap taskTracker = null;
      if (progressTracker != null) {
         ParentTracker current = progressTracker.getParentTracker();
         if (current != null) {
            ParentTracker pt = current.getTracker().getParent();
            if (pt == null) {
               pt = current;
            }
            taskTracker = new RangeMap(pt, createRanges());
         }
      }
      float initial_progress = 0.01F;
      float after_image_renders = 0.14F;
      float pieces = 0.05F;
      float tiling_progress = 0.1F;
      float beforeTaskProgress = 100.0F - ((task == null) ? 0 : task.getProgress());
      updateProgress(task, false, 0.0F, beforeTaskProgress * initial_progress, strings[18]);
      if (taskTracker != null) {
         taskTracker.setStatus(new Messages(strings[10]));
      }
      Dimension tileSource = readImageSize();
      FileNamer fileNamer = (project == null) ? null : project.getFileNamer();
      if (fileNamer == null) {
         if (project != null) {
            reporter.error(strings[26]);
            return false;
         }
      } else {
         fileNamer.setSize(tileSource);
      }
      if (tileSource == null) {
         String errorMsg = strings[9] + sourceFile;
         reporter.error(errorMsg);
         updateProgress(task, false, 0.0F, -1.0F, errorMsg);
         return false;
      }

      BufferedImage loadedImage = null;
      if (tileSource.width >= largeThreshold) {
         loadedImage = readSplitImage(task, after_image_renders, tileSource, loadedImage);
      } else {
         loadedImage = readFullImage(task, after_image_renders, loadedImage);
      }
      if (loadedImage == null) {
         return false;
      }
      if (taskTracker != null) {
         taskTracker.setStatus(new Messages(strings[42]));
      }
      Path output = getPageDir();
      DebugFlags2.ensureDirectory(output);
      Path workingDir = output.resolve(strings[17]);
      DebugFlags2.ensureDirectory(workingDir);
      int actualWidth = tileSource.width;
      int actualHeight = tileSource.height;
      Dimension derivedSize = new Dimension(tileSource);
      if (saveDebugTiles) {
         Path prvp = workingDir.resolve(pageName);
         Log.Logger2.debug(strings[37]);
         BufferedImage previewImage = ImageUtils.resize(loadedImage, previewSize, previewSize / 2);
         Log.Logger2.debug(strings[33]);
         boolean ok = ImageUtils.writeTo(previewImage, prvp.toString() + nameSuffix + job.getFormat().getExtension(), ImageFormat.JPG);
         Log.Logger2.debug(strings[5] + ok);
      }
      updateProgress(task, false, 0.0F, beforeTaskProgress * pieces, strings[23]);
      if (taskTracker != null) {
         taskTracker.setStatus(new Messages(strings[0]));
      }
      tileSquareSize = maxSize - 2 * margin;
      tilesPerSide = actualHeight / tileSquareSize;
      gridSize = tilesPerSide * 2;
      int scaledWidth = tileSquareSize * gridSize;
      int scaledHeight = scaledWidth / 2;
      if (scaledWidth != actualWidth) {
         reporter.info(strings[47]);
         BufferedImage tmp_img = ImageUtils.resize(loadedImage, scaledWidth, scaledHeight);
         Log.Logger2.debug(strings[48]);
         loadedImage = tmp_img;
         GcHelper.collect(Boolean.valueOf(true));
         Runtime rt = Runtime.getRuntime();
         rt.freeMemory();
         rt.gc();
         Log.Logger2.debug(strings[2]);
         GcHelper.collect(Boolean.valueOf(true));
         actualWidth = scaledWidth;
         actualHeight = scaledHeight;
         derivedSize.setSize(actualWidth, actualHeight);
      }
      updateProgress(task, false, 0.0F, beforeTaskProgress * tiling_progress, strings[49]);
      if (taskTracker != null) {
         taskTracker.setStatus(new Messages(strings[19]));
      }
      if (useBorders) {
         BufferedImage leftEdge = null;
         BufferedImage rightEdge = null;
         if (margin != 0) {
            // left edge
            leftEdge = ImageUtils.crop(loadedImage, 0, 0, margin, actualHeight);
         }
         if (margin != 0) {
            // right edge
            rightEdge = ImageUtils.crop(loadedImage, actualWidth - 1 - margin, 0, margin, actualHeight);
         }

         if (leftEdge != null) {
            leftEdge = ImageUtils.copy(leftEdge);
         }
         if (rightEdge != null) {
            rightEdge = ImageUtils.copy(rightEdge);
         }
         Log.Logger2.debug(strings[1]);
         int currentProgress = (task == null) ? 0 : task.getProgress();
         progress = currentProgress;
         beforeTaskProgress = 100 - currentProgress;
         int totalWork = gridSize * tilesPerSide;
         ProgressTracker subProgress = null;
         if (taskTracker != null) {
            ParentTracker tilesTracker = taskTracker.getParentTracker();
            subProgress = tilesTracker.getTracker();
            tilesTracker.getTracker().setTotal(totalWork);
         }
         int counter = 0;
         // with a config path set, the first tile is written before the bounds check
         boolean firstPass = configPath != null;
         while (firstPass || counter < totalWork) {
            firstPass = false;
            writeTile(loadedImage, margin, gridSize, tilesPerSide, counter, workingDir, sessionTag, strings[44], getPageName(), leftEdge, rightEdge);
            float tileProgress = counter * 100 / totalWork * 0.69F;
            updateProgress(task, true, progress, tileProgress, strings[4] + counter + "");
            if (subProgress != null) {
               subProgress.setStatus(new Messages(String.format(strings[38], new Object[] { Integer.valueOf(counter + 1), Integer.valueOf(totalWork) })));
            }
            counter++;
         }
      }
      updateProgress(task, false, 0.0F, beforeTaskProgress * tiling_progress, strings[22]);
      if (taskTracker != null) {
         taskTracker.setStatus(new Messages(strings[46]));
      }
      int desiredSize = baseSize * gridSize;
      if (tileSource.width <= minSize) {
         desiredSize = tileSource.width;
      }
      if (desiredSize < minSize) {
         desiredSize = minSize;
      }
      int outputSize = desiredSize / 2;
      GcHelper.collect(Boolean.valueOf(true));
      reporter.info(strings[39]);
      BufferedImage resized = ImageUtils.resize(loadedImage, desiredSize, outputSize);
      reporter.info(strings[28]);
      GcHelper.collect(Boolean.valueOf(true));
      Runtime rt = Runtime.getRuntime();
      rt.freeMemory();
      rt.gc();
      Log.Logger2.debug(strings[13]);
      GcHelper.collect(Boolean.valueOf(true));
      resized = ImageUtils.postProcess(resized, desiredSize, outputSize, tileGap);
      File produced = workingDir.resolve(ExtensionFilter.forFile(sourceFile).resolve(FileNamer.fileName(Candidate2.MEDIUM, pageName, true), true)).toFile();
      boolean saved = ImageUtils.write(resized, produced, ImageFormat.fromFile(produced));
      reporter.info(strings[12] + saved);
      int usePoi = 0;
      String midline = "";
      Transform transform = Angles.toTransform(axisX, axisY, axisZ, origin);
      if (project != null) {
         project.setQuality(Quality.UHD);
         project.setTransform(transform);
         fileNamer.setOriginalSize(tileSource);
         fileNamer.setSize(derivedSize);
         fileNamer.setGridSize(gridSize);
         fileNamer.setMargin(margin);
         fileNamer.setSkew(skew);
         fileNamer.setPoiCount(usePoi);
         project.setTiled(true);
         fileNamer.setFormatName(strings[41]);
         project.setStartValue(startValue);
         project.setStep(step);
         project.setMaxValue(maxValue);
         project.setNote(note);
         project.setLabel(new DesktopOpener(label, Path.class));
         project.setTimestamp(timestamp);
         project.setBaseName(getBaseName());
         project.getProperties().set(strings[25], (Object) strings[3]);
         project.setDirty(false);
      }
      // without a project, or with a config path set, the renderer configuration is written as well
      if (project == null || configPath != null) {
         Transform transform2 = DefaultTransform.convert(transform);
         ImageRenderer.save(
               index,
               Quality.UHD,
               output.resolve(Item.FILE_NAMES.fileName(getPageName(), false)),
               getPageName(),
               transform2,
               tileSource,
               derivedSize,
               gridSize,
               margin,
               skew,
               usePoi,
               true,
               midline,
               strings[20],
               startValue,
               step,
               maxValue,
               note,
               label,
               scale,
               profile,
               timestamp,
               null,
               outputSink,
               getBaseName(),
               Format.UNDEFINED,
               null);
      }

      updateProgress(task, true, progress, 100.0F, strings[29]);
      if (taskTracker != null) {
         taskTracker.setStatus(new Messages(strings[45]));
      }
      return true;
   }
   public BufferedImage readFullImage(BaseTask task, float beforeTaskProgress, BufferedImage loadedImage) {
      try {
         loadedImage = readImage(task, beforeTaskProgress, null, false);
         if (loadedImage != null) {
            reporter.info(strings[34] + getBaseName());
            return loadedImage;
         }
      } catch (Exception ex) {
         Log.Logger2.error(Log.stackTrace(ex));
      }
      reporter.error(strings[32] + getBaseName());
      return null;
   }
   @Deprecated
   public BufferedImage readSplitImage(BaseTask task, float beforeTaskProgress, Dimension tileSource, BufferedImage loadedImage) {
      try {
         int width = tileSource.width;
         int height = tileSource.height;
         int leftHalfWidth = (int)(width * 0.5D);

         BufferedImage leftHalf = null;
         Rectangle left = new Rectangle(0, 0, leftHalfWidth, height);
         Log.Logger2.info(strings[7]);
         leftHalf = readImage(task, beforeTaskProgress, left, false);
         if (leftHalf == null) {
            reporter.error(strings[14]);
            return null;
         }
         GcHelper.collect(Boolean.valueOf(true));

         BufferedImage rightHalf = null;
         Rectangle right = new Rectangle(leftHalfWidth, 0, width - leftHalfWidth, height);
         Log.Logger2.debug(strings[15]);
         rightHalf = readImage(task, beforeTaskProgress, right, false);
         if (rightHalf == null) {
            reporter.error(strings[31]);
            return null;
         }
         GcHelper.collect(Boolean.valueOf(true));

         Log.Logger2.debug(strings[30]);
         loadedImage = new BufferedImage(width, height, 1);
         GcHelper.collect(Boolean.valueOf(true));
         Graphics2D g2d = loadedImage.createGraphics();
         Composite combine = AlphaComposite.getInstance(2, 1.0F);
         g2d.setComposite(combine);
         g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

         Log.Logger2.debug(strings[6]);
         g2d.drawImage(leftHalf, 0, 0, leftHalfWidth, height, null);
         GcHelper.collect(Boolean.valueOf(true));
         Log.Logger2.debug(strings[27]);
         g2d.drawImage(rightHalf, leftHalfWidth, 0, width - leftHalfWidth, height, null);
         GcHelper.collect(Boolean.valueOf(true));
         g2d.dispose();



         Log.Logger2.debug(strings[16]);
         GcHelper.collect(Boolean.valueOf(true));

         Runtime rt = Runtime.getRuntime();
         rt.freeMemory();
         rt.gc();
         Log.Logger2.debug(strings[13]);
         GcHelper.collect(Boolean.valueOf(true));
      } catch (Exception ex) {
         reporter.error(strings[40] + getBaseName());
         return null;
      }
      return loadedImage;
   }
   public void writeTile(
         BufferedImage src,
         int margin,
         final int gridSize,
         int rows,
         int tileIndex,
         Path outputDir,
         String prefix,
         String safeTag,
         String pageName,
         BufferedImage top,
         BufferedImage bottom) {
      int thisTileWasMargin;
      int topRowCut = 0;
      Rectangle writeBounds;
      int imageType = src.getType();
      int tileSize = src.getWidth() / gridSize;
      int tileRowFromTop = tileIndex / gridSize;
      int tileColFromLeft = tileIndex - gridSize * tileRowFromTop;
      int tileX = (gridSize - 1 - tileColFromLeft) * tileSize;
      int tileY = (rows - 1 - tileRowFromTop) * tileSize;
      BufferedImage writeImage;
      String marginType = "";
      final int marginSize = tileSize + 2 * margin;
      if (margin != 0) {
         if (tileColFromLeft == gridSize - 1) {
            thisTileWasMargin = 1;
            marginType = strings[11];
            if (tileRowFromTop == rows - 1) {
               writeBounds = new Rectangle(tileX, tileY, marginSize - margin, marginSize);
            } else if (tileRowFromTop == 0) {
               writeBounds = new Rectangle(tileX, tileY - margin, marginSize - margin, marginSize - margin);
               topRowCut = 1;
            } else {
               writeBounds = new Rectangle(tileX, tileY - margin, marginSize - margin, marginSize);
            }
         } else if (tileColFromLeft == 0) {
            thisTileWasMargin = 1;
            marginType = strings[35];
            if (tileRowFromTop == rows - 1) {
               writeBounds = new Rectangle(tileX - margin, tileY, marginSize - margin, marginSize);
            } else if (tileRowFromTop == 0) {
               writeBounds = new Rectangle(tileX - margin, tileY - margin, marginSize - margin, marginSize - margin);
               topRowCut = 1;
            } else {
               writeBounds = new Rectangle(tileX - margin, tileY - margin, marginSize - margin, marginSize);
            }
         } else {
            thisTileWasMargin = 0;
            if (tileRowFromTop == rows - 1) {
               writeBounds = new Rectangle(tileX - margin, tileY, marginSize, marginSize);
            } else if (tileRowFromTop == 0) {
               writeBounds = new Rectangle(tileX - margin, tileY - margin, marginSize, marginSize - margin);
               topRowCut = 1;
            } else {
               writeBounds = new Rectangle(tileX - margin, tileY - margin, marginSize, marginSize);
            }
         }
      } else {
         writeBounds = new Rectangle(tileX, tileY, marginSize, marginSize);
         thisTileWasMargin = 0;
         topRowCut = 0;
      }
      writeImage = ImageUtils.copy(ImageUtils.crop(src, writeBounds.x, writeBounds.y, writeBounds.width, writeBounds.height));
      if (thisTileWasMargin != 0 || topRowCut != 0) {
         Object src_r = ImageUtils.getPixels(writeImage);
         BufferedImage tile = new BufferedImage(marginSize, marginSize, imageType);
         int fromX = (marginType.equals(strings[21])) ? margin : 0;
         tile.getRaster().setDataElements(fromX, 0, writeImage.getWidth(), writeImage.getHeight(), src_r);
         int edge_y = (tileRowFromTop == rows - 1) ? tileY : (tileY - margin);
         int edge_h = (tileRowFromTop == 0) ? (marginSize - margin) : marginSize;
         BufferedImage edge = null;
         fromX = 0;
         if (marginType.equals(strings[21])) {
            edge = ImageUtils.crop(bottom, 0, edge_y, margin, edge_h);
            fromX = 0;
         } else if (marginType.equals(strings[24])) {
            edge = ImageUtils.crop(top, 0, edge_y, margin, edge_h);
            fromX = marginSize - margin;
         }
         if (edge != null) {
            src_r = ImageUtils.getPixels(edge);
            tile.getRaster().setDataElements(fromX, 0, margin, edge_h, src_r);
         }
         writeImage = tile;
      }
      File outputFile = FileNamer.tilePath(tileRowFromTop, tileColFromLeft, outputDir, prefix, safeTag, pageName, Candidate2.TILE).toFile();
      ImageUtils.write(writeImage, outputFile, ImageFormat.JPG);
   }

   public void incrementCounter() {
      counter++;
      Log.Logger2.info(strings[43] + counter);
   }
   public static void setConfigPath(String s) {
      config = s;
   }
   public static String getConfigPath() {
      return config;
   }
}
