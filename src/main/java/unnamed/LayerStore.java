package unnamed;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import app.store.Equirectangular;
import app.store.Format;

/**
 * The layers a patch export renders, by {@link RenderType}, and their saving as image files in the folder of the
 * station's image; files saved are removed again by {@link #cleanup()} unless the export was committed.
 */
public class LayerStore {
	private final FileNamer namer;
	private final Map<RenderType, Equirectangular> layers = new EnumMap<>(RenderType.class);
	private final List<Path> written = new ArrayList<>();
	private boolean committed;

	public LayerStore(FileNamer namer) {
		this.namer = namer;
	}

	/** The layer of the type; when there is none and create is set, a blank one made by the renderer. */
	public synchronized Equirectangular resolveLayer(RenderType type, BaseRenderer renderer, boolean create) {
		Equirectangular layer = layers.get(type);
		if (layer == null && create) {
			layer = renderer.createResultImage();
			if (layer != null)
				layers.put(type, layer);
		}
		return layer;
	}

	public synchronized void putLayer(RenderType type, Equirectangular layer) {
		if (layer == null)
			layers.remove(type);
		else
			layers.put(type, layer);
	}

	public void putImage(RenderType type, BufferedImage image, Format format) {
		putLayer(type, image == null ? null : Equirectangular.of(image, format == null ? Format.FORMAT_V1 : format));
	}

	/** The first of the types with a layer, else the first type. */
	public synchronized RenderType firstAvailable(RenderType[] types) {
		for (RenderType type : types)
			if (layers.containsKey(type))
				return type;
		return types[0];
	}

	/** The layer of the type at the image's size divided by 2^level; the image itself when there is no layer. */
	public BufferedImage render(BufferedImage image, RenderType type, int level) {
		Equirectangular layer = layers.get(type);
		BufferedImage out = new BufferedImage(Math.max(1, image.getWidth() >> level), Math.max(1, image.getHeight() >> level),
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = out.createGraphics();
		g.drawImage(layer == null ? image : layer.getImage(), 0, 0, out.getWidth(), out.getHeight(), null);
		g.dispose();
		return out;
	}

	/** A copy of the layer with the pixels the stored layer of the type covers cleared. */
	public Equirectangular derive(Equirectangular base, RenderType type) {
		BufferedImage copy = new BufferedImage(base.getWidth(), base.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = copy.createGraphics();
		g.drawImage(base.getImage(), 0, 0, null);
		Equirectangular mask = layers.get(type);
		if (mask != null) {
			g.setComposite(AlphaComposite.DstOut);
			g.drawImage(mask.getImage(), 0, 0, copy.getWidth(), copy.getHeight(), null);
		}
		g.dispose();
		return Equirectangular.of(copy, base.getFormat());
	}

	/** The folder the layers are saved in: the folder of the station's image (made when missing). */
	public Path getDirectory() {
		Path file = namer == null ? null : namer.resolve(false);
		Path dir = file == null ? null : file.toAbsolutePath().getParent();
		try {
			if (dir != null)
				Files.createDirectories(dir);
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
		}
		return dir;
	}

	/**
	 * Saves the layer of the channel, no larger than the channel's resolution, as "image_type_status.ext" in the folder.
	 * @return false when there is no such layer or it cannot be written
	 */
	public boolean save(RenderType.Channel channel, ImageFormat format) {
		Equirectangular layer = layers.get(channel.type);
		Path dir = getDirectory();
		if (layer == null || dir == null)
			return false;
		int w = Math.min(layer.getWidth(), channel.status.getWidth());
		int h = Math.min(layer.getHeight(), channel.status.getHeight());
		BufferedImage out = new BufferedImage(w, h, format == ImageFormat.JPG ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = out.createGraphics();
		g.drawImage(layer.getImage(), 0, 0, w, h, null);
		g.dispose();
		String stem = namer.resolve(false).getFileName().toString().replaceFirst("\\.[^.]*$", "");
		Path file = dir.resolve(stem + "_" + channel.fileName() + format.getExtension());
		try {
			if (!ImageIO.write(out, format.getFormatName(), file.toFile()))
				return false;
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return false;
		}
		synchronized (this) {
			written.add(file);
		}
		return true;
	}

	/** Keeps the files saved so far. */
	public synchronized void commit() {
		committed = true;
	}

	/** Drops the layers, and removes the files saved since the last commit. */
	public synchronized void cleanup() {
		layers.clear();
		if (!committed)
			for (Path file : written)
				try {
					Files.deleteIfExists(file);
				} catch (IOException e) {
					Log.Logger2.warn(Log.stackTrace(e));
				}
		written.clear();
		committed = false;
	}

	@Override
	public String toString() {
		return "LayerStore" + layers.keySet();
	}
}
