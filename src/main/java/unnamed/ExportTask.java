package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import Sandbox.Point2;
import Sandbox.Point3;
import Sandbox.Transform;

import app.store.Equirectangular;
import app.store.FrameFactory;
import app.store.ImageData;
import app.store.ImageSource;
import app.store.ReadOptions;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Processes an equirectangular layer and stores textures
 */
public class ExportTask extends BaseRenderer 
{
    private Equirectangular layer;
    
    @Nullable2
    private ImageSource sourceImage;

    public static final Path outputPath;

    private static final String[] strings;

    static
    {
        String[] decoded = new String[26];

        int count = unpack("['g\u000b\u007fX\u0004\u007f,|J}^?y-r\u0017~\u00024{/c\u000cYD\"{,\u007f\u000baH5z\u0018N>c\u0007e\u000c5f/x\u0016y\u000c$q0|D(\u0002bx\u007fd\u0019['g\u000b\u007fX\u0004\u007f,|J}^?y-r\u0017~\u00022r:y\u0000\u0007n>c\u0007eI#\u0019['g\u000b\u007fX\u0004\u007f,|J}^?y-r\u0017~\u0002$w3r\u0017\u0018['g\u000b\u007fX\u0004\u007f,|J}^?y-r\u0017~\u0002#\u007f)r\u001b['g\u000b\u007fX\u0004\u007f,|J}^?y-r\u0017~\u00023q2g\u000b~I\u001f['g\u000b\u007fX\u0004\u007f,|J}^?y-r\u0017~\u00023v:t\u000fII&w<r\u0009>-r\u0017x@$$\u007f\u0015\\0s\u001d-[9j7x\u0011y\u000c2q*y\u0000~\u0016p\u0018['g\u000b\u007fX\u0004\u007f,|J}^?y-r\u0017~\u00024q1r\u0017]0b\u0008i\u000c>q+7\u0017lZ5><\u007f\u0005cB5r\u007f\u0015M+v\u0016yE>y\u007fg\u0005yO8>:o\u0014b^$", '$', 7, decoded, 0);

        unpack("}\u001aA0Su\u0000\u0009\u001cH6\u001ai\u0006P\u001b\u0000<\\;\u0005F\u000cYsTtI\u0009MD\"l\u0010P<Ho3H\u001bK}Ji\u0008N\u001aE I5\u0009F\u001cH:T|1@\u001bI1V~\u0019g\u0007T;Su\u0000\u0009\u001aE=^~\u0015L\u000c\u000csSv\u0006N\r\u001as\u0019z\u0009V6^;\u0004A\u0009N=_wG\u000c\u001b\u0000:T;BMHM \u0010}\u001aA0Su\u0000\u0009\u000eA:V~\u0003\u0013H\u001cl\u0010P<Ho3H\u001bK}Ji\u0008N\u001aE I5\u0009F>O?Ov\u0002\u001cf\u001dT#OoGO\u0007L7_iGG\u0007TsMi\u000e]\u0009B?_!G\u0018l\u0010P<Ho3H\u001bK}Ji\u0008N\u001aE I5\u0013@\u0004E\u0013y\u0009T0R;\u0002Q\u0018O!N;\u0001H\u0001L6^\u001ay\u0009T0R;\nF\u000cEsTt\u0013\u0009\u001bU#Jt\u0015]\rDi\u001a\u0011\u0009\u001cR2Y~G]\u0009S8I;\u0001F\u001a\u0000\u0018l\u0010P<Ho3H\u001bK}Ji\u0008N\u001aE I5\u000bF\u0009D\u0004\u0009\u001cOs", '\u001f', 48, decoded, count);

        strings = decoded;

        outputPath = Paths.get(strings[3]);
    }

    /**
     * Decodes the length-prefixed segments of a packed string table
     * @return number of entries filled in so far
     */
    private static int unpack(String packed, int firstLength, int salt, String[] target, int count)
    {
        int pos = 0;
        int length = firstLength;

        while (true)
        {
            char[] chars = packed.substring(pos, pos + length).toCharArray();

            for (int i = 0; i < chars.length; i++)
            {
                chars[i] = (char) (chars[i] ^ (salt ^ mask(i % 7)));
            }

            target[count++] = new String(chars).intern();

            pos += length;

            if (pos >= packed.length()) return count;

            length = packed.charAt(pos);
            pos++;
        }
    }

    private static int mask(int slot)
    {
        switch (slot)
        {
        case 0:
            return 25;
        case 1:
            return 88;
        case 2:
            return 16;
        case 3:
            return 99;
        case 4:
            return 10;
        case 5:
            return 43;
        default:
            return 87;
        }
    }

    /**
     * @return the source image or null
     */
    public ImageSource getSourceImage()
    {
        return sourceImage;
    }

    /**
     * Sets the source image
     * @param img source image or null
     */
    public void setSourceImage(@Nullable2 ImageSource img)
    {
        this.sourceImage = img;
    }

    /**
     * @return image data of the source image or null
     */
    @Nullable2
    public ImageData toImageData()
    {
        return (getSourceImage() == null) ? null : FrameFactory.INSTANCE.open(getSourceImage());
    }

    @Nullable2
    protected Equirectangular resolveLayer(RenderType type, boolean create)
    {
        return this.getOutput().resolveLayer(type, this, create);
    }

    @Override
    public Equirectangular getLayer()
    {
        return layer;
    }

    public boolean setLayer(@Nullable2 Equirectangular layer)
    {
        this.layer = layer;
        return true;
    }

    public ExportTask(@NonNull FileNamer platform)
    {
        super(platform);
    }

    @Override
    public void release()
    {
        resumeShrinking(false);
        
        Item p = this.getItem();
        
        if (p != null) p.clear();
        
        super.release();
    }

    @Override
    public void onStop(boolean userRequest)
    {
        unregister(this);
        
        super.onStop(userRequest);
    }

    /**
     * Creates a blank image no larger than the region and the Z2 size
     * @return true
     */
    @Override
    protected boolean prepareBlankSource()
    {
        Dimension size = new Dimension();
        size.width = Math.min(regionSize.width, PatchStatus.Z2.getWidth());
        size.height = Math.min(regionSize.height, PatchStatus.Z2.getHeight());
        
        BufferedImage input = new BufferedImage(size.width, size.height, BufferedImage.TYPE_USHORT_GRAY);
        
        setSourceImage(FrameFactory.INSTANCE.fromImage(input).toSource());
        
        return true;
    }
    
    /**
     * Create equirectangular texture for all selected items
     * @param s layer to start from
     * @param progressTracker progress and text callback
     * @return fail state if any
     */
    public ErrorContext run(Equirectangular s, @NonNull ProgressReporter progressTracker)
    {
        lastResult = ErrorContext.UNKNOWN;
        
        Log.Logger2.debug(strings[12]);
        
        setProgress(0);
        
        long st = System.currentTimeMillis();
        
        ReadOptions myWriteInfo = ReadOptions.create(new Object());
        
        getItem().register(myWriteInfo);
        
        ErrorContext code = runPipeline(s, progressTracker);
        
        if (code == ErrorContext.SUCCESS && !tasks.isEmpty()) 
        {
            ErrorContext result = processTiles(progressTracker);
            
            code = finishExport(progressTracker, st, result);
            
            getItem().unregister(myWriteInfo);
            
            lastResult = code;
        }

        return code;
    }

    private ErrorContext runPipeline(Equirectangular s, @NonNull ProgressReporter markProgress)
    {
        ErrorContext code;

        boolean strict = ErrorContext.isStrict();

        release();

        if (!getSettings().hasVolumeParams()) 
        {
            markProgress.accept(-1f, Messages.get(strings[18]));
            return ErrorContext.VOLUME_PARAMS;
        }

        markProgress.accept(1f, Messages.get(strings[24]));
        code = loadLayer(s);

        markProgress.accept(2f, Messages.get(strings[7]));
        
        if (!this.isOclReady() && code == null) 
        {
            code = ErrorContext.OCL_NOT_READY;
        }

        if (code == ErrorContext.SUCCESS) 
        {
            code = thresholdImage(markProgress);
        }

        if (code == ErrorContext.SUCCESS) 
        {
            collectTiles();
            
            if (!tasks.isEmpty()) return code;

            markProgress.accept(101f, Messages.get(strings[14]));
            if (strict) return code;
        }
        
        markProgress.accept(101f, null);
        
        return code;
    }

    private ErrorContext processTiles(@NonNull ProgressReporter progressTracker)
    {
        ErrorContext code = ErrorContext.SUCCESS;
        
        boolean lenient = ErrorContext.isLenient();
        
        progressTracker.accept(10F, String.format(Messages.get(strings[4]), 1, tasks.size()));

        int i = 0;                
        int size = tasks.size();

        for (TraceTask job : tasks)
        {
            Point2 borders = job.getNode().getExtent();
            if (borders == null) 
            {
                progressTracker.reportError(strings[9] + job.getNode());
                if (!lenient) continue;
            }

            double view = 2d * Math.atan(getFieldOfView() / 2.0);

            long steps = (long) (borders.x / view * borders.y / view);

            steps = Math.max(steps, 100000);

            if (getSettings().getPatchMode() == PatchMode.DEMO_PATCH) steps *= 2;

            Log.Logger2.debug(String.format(strings[13], i + 1));
            
            try
            {
                // the tiles share 70% of the progress, starting at 10%
                final float baseProgress = 70f * i / size;

                final int index = i;
        
                ErrorContext result = trace(job, progressTracker.wrap((x, text) -> 
                {
                    progressTracker.accept((x == null) ? null : 10f + baseProgress + 0.7f / size * x, (text == null) ? null :
                            String.format(Messages.get(strings[20]), index + 1, size, text));
                }), steps);
                if (result != ErrorContext.SUCCESS) return result;
            }
            catch (Exception e)
            {
                progressTracker.reportError(strings[17] + Log.stackTrace(e));
                
                code = ErrorContext.PROJECTION;
            }

            i++;
        }
        
        return code;
    }
    
    private ErrorContext finishExport(@NonNull ProgressReporter markProgress, long st, ErrorContext code)
    {
        BufferedImage img = null;
        Equirectangular result = null;
        
        boolean strict = ErrorContext.isStrict();

        if (code == ErrorContext.SUCCESS) 
        {
            markProgress.accept(82f, Messages.get(strings[2]));
            
            img = getCanvas().getImage();
            result = getResultLayer();

            if (img == null || result == null) 
            {
                markProgress.reportError(strings[15] + img + strings[8] + result);
                code = ErrorContext.UNPREPARED;
            }
        }

        releaseInputs();

        if (code == ErrorContext.SUCCESS) 
        {
            code = blend(result, img, markProgress);
            markProgress.accept(88F, Messages.get(strings[6]));
        }

        releaseOutputs();

        if (code == ErrorContext.SUCCESS)
        {
            code = composeLayers(result, img, markProgress);
        }

        if (code != ErrorContext.SUCCESS) 
        {
            markProgress.accept(-1f, null);
            if (code != ErrorContext.SKIPPED) markProgress.reportError(strings[21]);
            release();
        }

        code = finishResult(code);

        if (getSettings().isAborted() && code == ErrorContext.SUCCESS) code = ErrorContext.ABORT;

        // Log duration
        long et = System.currentTimeMillis();

        Log.Logger2.debug(String.format(strings[1], (et - st) / 1000f));

        if (code == ErrorContext.SUCCESS) 
        {
            markProgress.accept(90F, Messages.get(strings[5]));

            code = exportAs(ImageFormat.JPG);

            if (code == ErrorContext.SUCCESS)
            {
                getOutput().commit();
            }

            markProgress.accept(100F, Messages.get(strings[10]));
        }
        
        if (code != ErrorContext.SUCCESS && code != ErrorContext.SKIPPED) 
        {
            onStop(true);

            if (!strict)
            {
                getOutput().cleanup();
            }
        } 
        else getOutput().cleanup();

        lastResult = code;

        return lastResult;
    }

    private ErrorContext composeLayers(Equirectangular result, BufferedImage img, @NonNull ProgressReporter markProgress)
    {
        boolean lenient = ErrorContext.isLenient();
        
        RenderType sourceType = getOutput().firstAvailable(new RenderType[]{RenderType.SOURCE_PRIMARY, RenderType.SOURCE_FALLBACK});
        RenderType overlayType = getOutput().firstAvailable(new RenderType[]{RenderType.OVERLAY_PRIMARY, RenderType.OVERLAY_FALLBACK});

        if (getSettings().isAborted()) return ErrorContext.ABORT;

        BufferedImage sourceImg = getOutput().render(img, sourceType, 0);

        if (getSettings().isAborted()) return ErrorContext.ABORT;

        BufferedImage overlayImg = getOutput().render(img, overlayType, 0);

        if (getSettings().isAborted()) return ErrorContext.ABORT;

        Equirectangular preOverlayImage = getOutput().derive(result, RenderType.OVERLAY_REMOVED);

        if (getSettings().isAborted()) return ErrorContext.ABORT;

        Equirectangular preSelectionImage = getOutput().derive(preOverlayImage, RenderType.SELECTION_REMOVED);

        switch (getSettings().getPatchMode()) 
        {
        case DEMO_PATCH:
        case DEMO_HQ_FLATTEN:
            getOutput().putLayer(RenderType.RESULT, result);
            getOutput().putLayer(RenderType.PRE_OVERLAY, preOverlayImage);
            getOutput().putLayer(RenderType.PRE_SELECTION, preSelectionImage);
            
            getOutput().putImage(RenderType.OVERLAY, overlayImg, null);
            getOutput().putImage(RenderType.SOURCE, sourceImg, null);

            if (lenient) break;

            return ErrorContext.SUCCESS;
        default:
        break;
        }

        markProgress.reportError(strings[22] + getSettings().getPatchMode());
        
        return ErrorContext.SUCCESS;
    }

    /**
     * @return whether any body passes the visibility threshold
     */
    public boolean hasVisibleItems()
    {
        float threshold = getSettings().getThreshold();

        Item pr = this.getItem();
        
        for (Body baseBody : getSettings().getBodies())
        {
            if (pr.isVisible(baseBody, threshold)) return true;
        }

        return false;
    }
    
    /**
     * Collects a trace task for every visible body
     */
    @Override
    public void collectTiles()
    {
        boolean strict = ErrorContext.isStrict();
        
        tasks = new ArrayList<>();

        Transform blendTransform = getItem().getTransform();
        
        Point3 cameraPosition = new Point3();
        
        if (blendTransform != null) blendTransform.transform(cameraPosition);
        
        float threshold = getSettings().getThreshold();
        
        Item pr = this.getItem();
        
        List tiles = getNodes(false);
        List fillTiles = getNodes(true);
        
        for (Body baseBody : getSettings().getBodies())
        {
            if (!pr.isVisible(baseBody, threshold) && strict) continue;
            
            BaseNode node = createNode(baseBody, cameraPosition, getFieldOfView());

            if (node != null)
            {
                boolean fictive = baseBody instanceof EditorState;
                List list = (fictive) ? fillTiles : tiles;
                TraceTask job = new TraceTask(node, list, (fictive) ? -2 : pr.getIndex());
                tasks.add(job);
            }
        }
        
        Log.Logger2.debug(new StringBuilder().append(tasks.size()).append(strings[23]).append(getOutput()).toString());
    }

    /**
     * Marks the source image pixels that have a finite, non-zero depth value
     * @return fail state
     */
    private ErrorContext thresholdImage(@NonNull ProgressReporter markProgress)
    {
        ErrorContext code = renderDepth(markProgress);
        
        if (code != ErrorContext.SUCCESS) return code;

        markProgress.accept(10F, Messages.get(strings[0]));

        if (!getCompute().download(depthBuffer, true)) return ErrorContext.DL_BUFFERS;

        if (getSourceImage() == null) return ErrorContext.UNPREPARED;

        BufferedImage img = toImageData().getImage();

        float scale = 1f * regionSize.width / img.getWidth();

        for (int y = 0; y < img.getHeight(); y++)
        {
            for (int x = 0; x < img.getWidth(); x++)
            {
                int idx = (int) (scale * y) * regionSize.width + (int) (x * scale);

                float v = depthBuffer.getData().get(idx);

                img.setRGB(x, y, (v == 0 || v == Float.POSITIVE_INFINITY || v == Float.NEGATIVE_INFINITY) ? 0 : 65000);
            }
        }
        
        getItem().getPreview().setImage(toImageData().getImage());

        return ErrorContext.SUCCESS;
    }
    
    /**
     * Drops the layer and releases the source image
     */
    @Override
    public void clearOutput(ReadOptions<BufferedImage> myWriteInfo)
    {
        layer = null;
        
        if (getSourceImage() != null) 
        {
            toImageData().release(myWriteInfo);
            setSourceImage(null);
        }

        super.clearOutput(myWriteInfo);
    }

    /**
     * @return null
     */
    @Override
    public ImageData getSourceData()
    {
        return null;
    }

    @Override
    protected boolean acceptLayer(Equirectangular image)
    {
        setLayer(image);
        
        return true;
    }

    /**
     * Saves files with specified extension
     * @param format new file format
     * @return fail state
     */
    public ErrorContext exportAs(ImageFormat format)
    {
        return exportTo(format, getOutputPath());
    }
    
    /**
     * Saves files with specified extension
     * @param format new file format
     * @return fail state
     */
    public ErrorContext exportTo(ImageFormat format, Path outputPath)
    {
        if (outputPath == null) return ErrorContext.WRITE_FAILED;

        PatchStatus[] channels = {PatchStatus.ORIG, PatchStatus.Z, PatchStatus.Z2};
        ErrorContext code = ErrorContext.SUCCESS;

        for (PatchStatus status : channels)
        {
            if (getSettings().isAborted()) return ErrorContext.ABORT;

            if (!this.exportChannel(outputPath, status, format)) 
            {
                Log.Logger2.error(strings[11] + status + strings[25] + outputPath);
                code = ErrorContext.WRITE_FAILED;
            }
        }

        return code;
    }

    public Path getOutputPath()
    {
        Path p = getOutput().getDirectory();
        
        if (!StringUtils.isWritable(p))
        {
            Log.Logger2.error(strings[19] + p);
            p = null;
        }

        return p;
    }
    
    /**
     * Saves channel to file
     * @param status channel type to export
     * @param format new file format
     * @return whether all files of the channel were saved
     */
    protected boolean exportChannel(Path outputPath, PatchStatus status, ImageFormat format)
    {
        if (getSettings().isAborted()) return false;

        long st = System.currentTimeMillis();

        boolean imageStatus = getOutput().save(RenderType.RESULT.forStatus(status), format);

        if (getSettings().isAborted()) return false;

        boolean overlayStatus = (status == PatchStatus.Z2) || getOutput().save(RenderType.OVERLAY.forStatus(status), format);

        int duration = (int) (Log.secondsSince(st) * 1000);

        Log.Logger2.debug(String.format(strings[16], status.name(), duration));

        return overlayStatus && imageStatus;
    }
    
    public boolean isCompressed()
    {
        return false;
    }
}
