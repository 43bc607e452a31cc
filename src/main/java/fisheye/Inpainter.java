package fisheye;

import app.store.Equirectangular;
import app.store.Format;

import annotations.NonNull;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Range;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;
import org.opencv.photo.Photo;

import unnamed.Log;

public class Inpainter {

    private static final String[] STRINGS;

    // Decodes the encrypted string table: length-prefixed parts from two blobs, each with its own key.
    static {
        String[] decoded = new String[25];
        int count = 0;
        String blob = "\u0013b>44=\n o{u34K3b>495\u001b3b{d<>\u00045k6u}4\u0002!l>f}9\u0005gy2n8jK)e/4>8\n)m>ps\u0013b:hpr4\u000e7~3Kx`X#$+z:\u001e\u0013b>495\u001b3b{}01\u000c\"*8u3>\u00043*9q}\"\u000e&n\u0013b:hpr4\u000e7~3Kx`X#$+z:\u000f\u0013c7q.p\u0004!*2y<7\u000eg\u000eb:hpr$\u0002+o\u00041mc\u000f\"\u0013b>44=\n o{{/p\u00023y{`4<\u000e4*:f8p\u0006.y(}37\u0014gh\"409\u0005.g.y}4\u00024~:z>5\u0006\u000eg:s8p\u001dgn443?\u001fgg:`>8Ggb:x+9\u0005 *2y<7\u000eg\u0004i`+s gy/}1<K#e>g}>\u00043*6u)3\u0003gc/g}$\u0002+o(4\u0004i`+s\u0005/k7b8\u0013b:hpr9\u0006&m>Kx`X#$+z:\u0013b:hpr9\u0006&m>Kx`X#$+z:\u0010\u000ed+u4>\u001f\"n{}01\u000c\"*";
        int blobLength = blob.length();
        char partLength = '=';
        int key = 69;
        int pos = -1;
        boolean lastBlob = false;
        while (true) {
            pos++;
            decoded[count++] = decode(blob.substring(pos, pos + partLength), key);
            if ((pos += partLength) < blobLength) {
                partLength = blob.charAt(pos);
                continue;
            }
            if (lastBlob) {
                break;
            }
            blob = "\u0000WH\u0006\u0000@wN\u0014NE\u0000EwV\u0001O\u0007G\rw]\u0016O\u0007\n\u0000WH\u0006\u0000@wN\u0014N\"n\u001fCII@w]\u0012\u0006\u0006R\r\u007fN\u0004\u0006\u001dIAsIWG\u001bE\r{S\u0004U\u0000NJ \u001a\u0013IINBb\u001a\u001aG\u001dCE:\u001a\u001eH\u0019ADxN\u001eH\u000e\u0000D{[\u0010CI\u000fn\u001eJ\u000cS\ry\\WO\u0004AJs\u001a\u0007S\u0019V\u0008ICb\u000e\u001fG\u0015\r\u000fY\u007fV\u0012yL\u0010\u001er\u0013\u001a\u0016A\u0008ICeNWO\u001dS\rbS\u001bC\u001a\u0000";
            blobLength = blob.length();
            partLength = '\u0019';
            key = 56;
            pos = -1;
            lastBlob = true;
        }
        STRINGS = decoded;
    }

    private static String decode(final String part, final int key) {
        char[] chars = part.toCharArray();
        int i = 0;
        do {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 2;
                    break;
                case 1:
                    mask = 79;
                    break;
                case 2:
                    mask = 30;
                    break;
                case 3:
                    mask = 81;
                    break;
                case 4:
                    mask = 24;
                    break;
                case 5:
                    mask = 21;
                    break;
                default:
                    mask = 46;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    public static void main(final String[] args) {
        unnamed.ImageUtils.init();
        // Only modes 3 and 4 run a pipeline.
        final int mode = 5;
        if (mode == 3) {
            for (int i = 0; i < 195; i++) {
                final int ni = i;
                Path folder = Paths.get(STRINGS[22]), src, mask;
                mask = folder.resolve(String.format(STRINGS[14], ni, ni));
                src = folder.resolve(String.format(STRINGS[1], ni, ni));
                String fname = String.format(STRINGS[23], ni, ni);
                final BufferedImage buf;
                try {
                    buf = ImageIO.read(src.toFile());
                } catch (IOException e) {
                    return;
                }
                Equirectangular equi = Equirectangular.of(buf, Format.FORMAT_V1);
                Mat mat = Imgcodecs.imread(mask.toString(), Imgcodecs.IMREAD_UNCHANGED);
                Mat match = CvUtils.loadTile(folder, fname, 8, "_", 4, STRINGS[12]);
                if (mat.empty() || match.empty()) {
                    Log.Logger2.error(STRINGS[6]);
                    continue;
                }
                MatchResult2 result = CvUtils.matchTiles(mat, match, equi);
                if (!result.isConverged(10, 0.9)) {
                    Log.Logger2.info(STRINGS[4] + ni + STRINGS[20] + ni);
                    result = CvUtils.matchTiles(inpaintTiles(mat,
                            buildWeightMatrix(equi)),
                    match,
                    equi);
                    if (!result.isConverged(10, 0.9)) Log.Logger2.info(STRINGS[16] + ni + STRINGS[11] + ni);
                }
            }
        } else if (mode == 4) {
            for (int i = 0; i < 195; i++) {
                final int ni = i;
                Path folder = Paths.get(STRINGS[13]), src, mask;
                mask = folder.resolve(String.format(STRINGS[15], ni, ni));
                src = folder.resolve(String.format(STRINGS[3], ni, ni));
                String fname = String.format(STRINGS[5], ni, ni);
                final BufferedImage buf;
                try {
                    buf = ImageIO.read(src.toFile());
                } catch (IOException e) {
                    Log.Logger2.error(STRINGS[2]);
                    return;
                }
                Equirectangular equi = Equirectangular.of(buf, Format.FORMAT_V1);
                Mat mat = Imgcodecs.imread(mask.toString(), Imgcodecs.IMREAD_UNCHANGED);
                Mat match = CvUtils.loadTile(folder, fname, 8, "_", 4, STRINGS[10]);
                if (mat.empty() || match.empty()) {
                    Log.Logger2.error(STRINGS[19]);
                    continue;
                }
                MatchResult2 result = CvUtils.matchTiles(mat, match, equi);
                if (!result.isConverged(10, 0.9)) {
                    Log.Logger2.info(STRINGS[21] + ni + STRINGS[9] + ni + STRINGS[7]);
                    Mat grads = new Mat(mat.height() / 2, mat.width() / 2, mat.type());
                    result = CvUtils.matchTiles(grads,
                            match,
                            halveByMinimum(mat,
                                    equi,
                                    grads));
                    if (!result.isConverged(10, 0.9)) {
                        Log.Logger2.info(STRINGS[8] + ni + STRINGS[24] + ni + STRINGS[17]);
                        grads = new Mat(mat.height() / 2, mat.width() / 2, mat.type());
                        result = CvUtils.matchTiles(grads,
                                match,
                                halveByMinimum(mat,
                                        equi,
                                        grads));
                    }
                }
                if (!result.isConverged(10, 0.9)) {
                    Log.Logger2.info(STRINGS[8] + ni + STRINGS[24] + ni + STRINGS[18]);
                    continue;
                }
                Log.Logger2.info(STRINGS[8] + ni + STRINGS[24] + ni + "\n" + result.summary());
            }
        }
    }

    private static Mat inpaintTiles(
            final Mat src,
            final Mat mask
    ) {
        Mat res = null, acc, band;
        final int tileSize = 108;
        final int padding = 10;
        for (int iTileY =0; iTileY < (src.height() - 1) / tileSize + 1; iTileY++) {
            acc = null;
            int y0  = iTileY      * tileSize,
                ye  = y0 + tileSize,
                y0c = Math.max(y0 - padding, 0),
                yec = Math.min(ye + padding, src.height()),
                yrc = y0 - y0c,
                yr  = yrc + tileSize,
                ycr = yec - y0c,
                yS  = Math.min(yr, ycr);
            Range yrg = new Range(y0c, yec),
                  yCr = new Range(yrc, yS);
            for (int iTileX = 0; iTileX < (src.width() - 1) / tileSize + 1; iTileX++) {
                int x0  = iTileX      * tileSize,
                    xe  = x0 + tileSize,
                    x0c = Math.max(x0 - padding, 0),
                    xec = Math.min(xe + padding, src.width()),
                    xrc = x0 - x0c,
                    xr  = xrc + tileSize,
                    xcr = xec - x0c,
                    xS  = Math.min(xr, xcr);
                Range xrg = new Range(x0c, xec),
                      xCr = new Range(xrc, xS);
                final Mat chunk  = src.submat(yrg, xrg),
                          chunkM = mask.submat(yrg, xrg);
                band = new Mat(chunk.size(), CvType.CV_8UC3);
                Photo.inpaint(chunk, chunkM, band, 5, Photo.INPAINT_TELEA);
                if ( acc == null) {
                     acc = band.submat(yCr, xCr);
                    continue;
                }
                Core.hconcat(Arrays.asList( acc, band.submat(yCr, xCr)),
                             acc);
            }
            if ( res == null) {
                 res = acc;
                continue;
            }
            Core.vconcat(Arrays.asList( res, acc),
                         res);
        }
        return res;
    }

    @NonNull
    private static Equirectangular halveByMinimum(
            @NonNull final Mat mask,
            @NonNull final Equirectangular equi,
            @NonNull final Mat out
    ) {
        if (mask.height() != equi.getHeight() || mask.width() != equi.getWidth()) {
            Log.Logger2.error(STRINGS[0]);
            return equi;
        }
        final int hwidth = mask.width() / 2, hheight = mask.height() / 2;
        final Mat dists = toDistanceMatrix(equi), img = MatConverter.toMat(equi.getImage()),
                res = new Mat(hheight, hwidth, img.type());
        double v0, v1, v2, v3;
        for (int i = 0; i < hheight; i++) {
            for (int j = 0; j < hwidth; j++) {
                int offset = 0;
                v0 = dists.get(2 * i, 2 * j + 1)[0];
                v1 = dists.get(2 * i + offset / 2, 2 * j + offset % 2)[0];
                offset = v0 < v1 ? 1 : 0;
                v2 = dists.get(2 * i + 1, 2 * j)[0];
                v1 = dists.get(2 * i + offset / 2, 2 * j + offset % 2)[0];
                offset = v2 < v1 ? 2 : offset;
                v3 = dists.get(2 * i + 1, 2 * j + 1)[0];
                v1 = dists.get(2 * i + offset / 2, 2 * j + offset % 2)[0];
                offset = v3 < v1 ? 3 : offset;
                res.put(i, j, img.get(2 * i + offset / 2, 2 * j + offset % 2));
                out.put(i, j, mask.get(2 * i + offset / 2, 2 * j + offset % 2));
            }
        }
        return Equirectangular.of(MatConverter.toBufferedImage(res), Format.FORMAT_V1);
    }

    private static Mat toDistanceMatrix(final Equirectangular equi) {
        final Mat res = new Mat(equi.getHeight(), equi.getWidth(), CvType.CV_32FC1);
        double v;
        for (int x = 0; x < equi.getWidth(); x++) {
            for (int y = 0; y < equi.getHeight(); y++) {
                if ((v = equi.getValue(x, y)) == 0) v = Double.POSITIVE_INFINITY;
                res.put(y, x, v);
            }
        }
        return res;
    }

    private static Mat buildWeightMatrix(final Equirectangular equi) {
        final Mat distances = new Mat(equi.getHeight(), equi.getWidth(), CvType.CV_32FC1),
                  mask = new Mat(equi.getHeight(), equi.getWidth(), CvType.CV_8UC1),
                  res  = mask;
        final int kernel = 7;
        final double kov = 8, nv = 0.0001, thr = 0.05;
        final Mat filteredDist = new Mat(equi.getHeight(), equi.getWidth(), CvType.CV_32FC1),
                  filteredMask = new Mat(equi.getHeight(), equi.getWidth(), CvType.CV_32FC1),
                  mdiff = new Mat(equi.getHeight(), equi.getWidth(), CvType.CV_32FC1);
        double v;
        for (int x = 0; x < equi.getWidth(); x++) {
            for (int y = 0; y < equi.getHeight(); y++) {
                v = equi.getValue(x, y);
                distances.put(y, x, v);
                mask.put(y, x, v != 0 ? 1 : 0);
            }
        }
        Imgproc.GaussianBlur(distances, filteredDist, new Size(kernel, kernel), 0);
        mask.convertTo(filteredMask, CvType.CV_32F);
        Imgproc.GaussianBlur(filteredMask, filteredMask, new Size(kernel, kernel), 0);
        double n, m, sd;
        for (int x = 0; x < equi.getWidth(); x++) {
            for (int y = 0; y < equi.getHeight(); y++) {
                n = filteredMask.get(y, x)[0];
                n = n > nv ? n : nv;
                m = filteredDist.get(y, x)[0] / n;
                v = distances.get(y, x)[0] - m;
                mdiff.put(y, x, (distances.get(y, x)[0] == 0) ? 0 : v * v);
            }
        }
        Imgproc.GaussianBlur(mdiff, mdiff, new Size(kernel, kernel), 0);
        for (int x = 0; x < equi.getWidth(); x++) {
            for (int y = 0; y < equi.getHeight(); y++) {
                n = filteredMask.get(y, x)[0];
                n = n > nv ? n : nv;
                m = filteredDist.get(y, x)[0] / n;
                sd = Math.sqrt(mdiff.get(y, x)[0] / n);
                res.put(y, x, ( distances.get(y, x)[0] == 0 ||
                        (sd > thr && distances.get(y, x)[0] > (m + sd / kov))) ? 255 : 0);
            }
        }
        return res;
    }

}
