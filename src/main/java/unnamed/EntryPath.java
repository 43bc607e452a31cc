package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A model file to import and how to import it. Its format is told by the file's extension; OBJ meshes are read
 * here, into the folder of the import options (or a new one), one mesh for each object or group of the file.
 */
public class EntryPath {
	private final Workspace workspace;
	private final File file;

	private boolean readColours = true;
	private boolean readMaterials = true;
	private boolean mirrorX;
	private boolean mirrorY;
	private boolean mirrorZ;
	private boolean createGroups = true;
	private boolean centre;
	private boolean mergeMeshes;
	private boolean readHidden = true;
	private boolean convertUnits = true;
	private boolean readAttributes = true;
	private boolean showDialog = true;
	private boolean showProgress = true;
	private boolean upperCaseNames;
	private ImportOptions options;

	public EntryPath(Workspace workspace, File file) {
		this.workspace = workspace;
		this.file = file;
	}

	public Workspace getWorkspace() {
		return workspace;
	}

	public File getFile() {
		return file;
	}

	public void setReadColours(boolean readColours) {
		this.readColours = readColours;
	}

	public void setReadMaterials(boolean readMaterials) {
		this.readMaterials = readMaterials;
	}

	/** Mirrors the model along the axes that are set. */
	public void setMirror(boolean x, boolean y, boolean z) {
		this.mirrorX = x;
		this.mirrorY = y;
		this.mirrorZ = z;
	}

	/** With groups each object or group of the file gets a folder of its own. */
	public void setCreateGroups(boolean createGroups) {
		this.createGroups = createGroups;
	}

	/** Moves the model so that the centre of its box is at the origin. */
	public void setCentre(boolean centre) {
		this.centre = centre;
	}

	/** Reads the whole file into one mesh. */
	public void setMergeMeshes(boolean mergeMeshes) {
		this.mergeMeshes = mergeMeshes;
	}

	public void setReadHidden(boolean readHidden) {
		this.readHidden = readHidden;
	}

	public void setConvertUnits(boolean convertUnits) {
		this.convertUnits = convertUnits;
	}

	public void setReadAttributes(boolean readAttributes) {
		this.readAttributes = readAttributes;
	}

	public void setOptions(ImportOptions options) {
		this.options = options;
	}

	public ImportOptions getOptions() {
		return options;
	}

	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}

	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}

	/** Gives the objects of the model upper-case names. */
	public void setUpperCaseNames(boolean upperCaseNames) {
		this.upperCaseNames = upperCaseNames;
	}

	/** The format of the file, or null when it is none the program knows. */
	public Source detectFormat() {
		return Dialect.of(file);
	}

	/** Reads the model: the folder of the import options (or a new one) with the objects of the file. */
	public Folder load() throws ImportException {
		Source format = detectFormat();
		if (format != Dialect.OBJ)
			throw new ImportException("No reader for the format of " + file);
		Folder folder = options != null && options.getFolder() != null ? options.getFolder() : new Folder(file.getName());
		List<MeshBody> meshes;
		try (BufferedReader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			meshes = readObj(in);
		} catch (IOException | RuntimeException e) {
			throw new ImportException("Cannot read " + file, e);
		}
		if (centre) {
			BoundingBox box = new BoundingBox();
			meshes.forEach(m -> box.add(m.getBounds()));
			if (BoundingBox.isValid(box)) {
				Sandbox.Transform shift = new Sandbox.Transform();
				shift.setIdentity();
				shift.m03 = -(box.getMin().x + box.getMax().x) / 2;
				shift.m13 = -(box.getMin().y + box.getMax().y) / 2;
				shift.m23 = -(box.getMin().z + box.getMax().z) / 2;
				meshes.replaceAll(m -> m.transformed(shift));
			}
		}
		for (MeshBody mesh : meshes) {
			if (createGroups && !mergeMeshes) {
				Folder group = new Folder(mesh.getTitle());
				group.add(mesh);
				folder.add(group);
			} else {
				folder.add(mesh);
			}
		}
		return folder;
	}

	/** The meshes of an OBJ text: vertices ("v"), faces ("f", made triangles) and objects or groups ("o", "g"). */
	private List<MeshBody> readObj(BufferedReader in) throws IOException {
		List<double[]> vertices = new ArrayList<>();
		List<MeshBody> meshes = new ArrayList<>();
		List<Integer> triangles = new ArrayList<>();
		String name = file.getName();
		for (String line; (line = in.readLine()) != null;) {
			String[] t = line.trim().split("\\s+");
			switch (t[0]) {
			case "v":
				double[] v = { Double.parseDouble(t[1]), Double.parseDouble(t[2]), Double.parseDouble(t[3]) };
				if (mirrorX) v[0] = -v[0];
				if (mirrorY) v[1] = -v[1];
				if (mirrorZ) v[2] = -v[2];
				vertices.add(v);
				break;
			case "f":
				int[] face = new int[t.length - 1];
				for (int i = 1; i < t.length; i++) {
					int index = Integer.parseInt(t[i].split("/")[0]);
					face[i - 1] = index < 0 ? vertices.size() + index : index - 1;
				}
				for (int i = 1; i + 1 < face.length; i++) {
					triangles.add(face[0]);
					triangles.add(face[i]);
					triangles.add(face[i + 1]);
				}
				break;
			case "o":
			case "g":
				if (!mergeMeshes) {
					addMesh(meshes, name, vertices, triangles);
					triangles.clear();
					name = t.length > 1 ? line.trim().substring(1).trim() : name;
				}
				break;
			default:
				break;
			}
		}
		addMesh(meshes, name, vertices, triangles);
		return meshes;
	}

	/** Adds the mesh of the triangles (with only the vertices they use), unless there are none. */
	private void addMesh(List<MeshBody> meshes, String name, List<double[]> vertices, List<Integer> triangles) {
		if (triangles.isEmpty())
			return;
		int[] newIndex = new int[vertices.size()];
		java.util.Arrays.fill(newIndex, -1);
		List<Double> coordinates = new ArrayList<>();
		int[] indices = new int[triangles.size()];
		for (int i = 0; i < indices.length; i++) {
			int old = triangles.get(i);
			if (newIndex[old] < 0) {
				newIndex[old] = coordinates.size() / 3;
				for (double c : vertices.get(old))
					coordinates.add(c);
			}
			indices[i] = newIndex[old];
		}
		double[] xyz = coordinates.stream().mapToDouble(Double::doubleValue).toArray();
		meshes.add(new MeshBody(upperCaseNames ? name.toUpperCase(Locale.ROOT) : name, xyz, indices));
	}
}
