package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

import Sandbox.Point3;
import cadex.Base_UTF16String;
import cadex.ModelData_Axis2Placement;
import cadex.ModelData_Axis3Placement;
import cadex.ModelData_BRepRepresentation;
import cadex.ModelData_Body;
import cadex.ModelData_BodyType;
import cadex.ModelData_Circle;
import cadex.ModelData_CylindricalSurface;
import cadex.ModelData_Direction;
import cadex.ModelData_Edge;
import cadex.ModelData_Face;
import cadex.ModelData_IndexedTriangleSet;
import cadex.ModelData_Line;
import cadex.ModelData_Model;
import cadex.ModelData_Part;
import cadex.ModelData_Plane;
import cadex.ModelData_Point;
import cadex.ModelData_PolyRepresentation;
import cadex.ModelData_Vectorf;
import cadex.ModelData_Wire;
import cadex.STEP_Reader;

/** CAD models into the project: the conversion behind CAD Exchanger's licence, the import from the menu, the plug-in loader. */
class CadImportTest extends ProjectStart {
	private static ModelData_Wire wire(ModelData_Edge... edges) {
		ModelData_Wire wire = new ModelData_Wire();
		for (ModelData_Edge edge : edges)
			wire.Append(edge);
		return wire;
	}

	private static ModelData_Circle circle(double z) {
		return new ModelData_Circle(new ModelData_Axis2Placement(new ModelData_Point(0, 0, z), new ModelData_Direction(0, 0, 1)), 50);
	}

	/** A pipe (a cylinder of radius 50 mm from z 0 to 1000 mm with its two flat caps), a plate of one triangle and a sketch, in mm. */
	private static ModelData_Model model() {
		ModelData_Axis3Placement axis = new ModelData_Axis3Placement(new ModelData_Point(0, 0, 0), new ModelData_Direction(0, 0, 1));
		ModelData_Face side = new ModelData_Face(new ModelData_CylindricalSurface(axis, 50), 0, 2 * Math.PI, 0, 1000);
		ModelData_Line seam = new ModelData_Line(new ModelData_Point(50, 0, 0), new ModelData_Direction(0, 0, 1));
		side.Append(wire(new ModelData_Edge(circle(0), 0, 2 * Math.PI), new ModelData_Edge(seam, 0, 1000),
				new ModelData_Edge(circle(1000), 0, 2 * Math.PI), new ModelData_Edge(seam, 0, 1000)));
		ModelData_Body solid = new ModelData_Body(ModelData_BodyType.ModelData_BT_Solid);
		solid.Append(side);
		for (double z : new double[] { 0, 1000 }) {
			ModelData_Face cap = new ModelData_Face(new ModelData_Plane(new ModelData_Axis3Placement(new ModelData_Point(0, 0, z),
					new ModelData_Direction(0, 0, 1))), 0, 2 * Math.PI, 0, 50);
			cap.Append(wire(new ModelData_Edge(circle(z), 0, Math.PI), new ModelData_Edge(circle(z), Math.PI, 2 * Math.PI)));
			solid.Append(cap);
		}
		ModelData_IndexedTriangleSet triangle = new ModelData_IndexedTriangleSet();
		triangle.AddCoordinates(List.of(new ModelData_Point(0, 0, 0), new ModelData_Point(1000, 0, 0), new ModelData_Point(0, 2000, 0)),
				new int[] { 0, 1, 2 });
		triangle.AddNormals(List.of(new ModelData_Vectorf(0, 0, 1)), new int[] { 0, 0, 0 });
		ModelData_PolyRepresentation plate = new ModelData_PolyRepresentation();
		plate.Add(triangle);
		ModelData_Model model = new ModelData_Model();
		model.AddRoot(new ModelData_Part(new ModelData_BRepRepresentation(solid), null, new Base_UTF16String("Pipe")));
		model.AddRoot(new ModelData_Part(null, plate, new Base_UTF16String("Plate")));
		model.AddRoot(new ModelData_Part(new ModelData_BRepRepresentation(new ModelData_Body(ModelData_BodyType.ModelData_BT_Wireframe)), null,
				new Base_UTF16String("Sketch"))); // a wireframe body: no faces, meshed as a solid is
		return model;
	}

	@Test
	void aModelBuiltInMemoryBecomesTheProjectsFolderTreeWithItsCylinderInMetres() throws Exception {
		ImportOptions options = new ImportOptions(null);
		options.setFolder(new Folder("Model"));
		options.setCampaign(project);
		EntryPath entry = new EntryPath(null, new File("pipe.step"));
		entry.setOptions(options);
		MeshConverter.registerReader("step", STEP_Reader.class);
		ModelData_Model model = model();

		// as ModelImporter.importModel converts it once CAD Exchanger is activated
		MeshConverter converter = new MeshConverter("pipe.step", entry, model, project);
		converter.process("pipe", model, options, true, true, true, true);
		TreeLoader loader = new TreeLoader(null, project);
		ConfigStore config = new ConfigStore();
		config.put("import options", options);
		loader.setOptions(config);
		loader.readSection(new StreamReader(new ByteArrayInputStream(converter.getBuffer().toByteArray())));

		Folder root = loader.getConfig().getTyped("root folder", Folder.class);
		assertEquals(List.of(root), options.getFolder().getItems());
		assertEquals(List.of("Pipe", "Plate", "Sketch"), root.getItems().stream().map(Constraint::getTitle).toList());
		Folder pipe = (Folder) root.getItems().get(0), plate = (Folder) root.getItems().get(1);
		assertEquals("Pipe", pipe.getTitle());
		Geometric cylinder = (Geometric) pipe.getItems().get(0);
		assertEquals(new Point3(0, 0, 0), cylinder.getEndPoint(0, false));
		assertEquals(new Point3(0, 0, 1), cylinder.getEndPoint(1, false));
		assertEquals(0.1, cylinder.getWidth(false), 1e-6);
		MeshBody mesh = (MeshBody) plate.getItems().get(0);
		assertEquals(1, mesh.getTriangleCount());
		assertEquals(new Point3(0, 2, 0), mesh.getVertex(2));
	}

	@Test
	void theCadImportFromTheMenuTellsThatCadExchangerIsNotActivatedAndAddsNothing() throws Exception {
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		File model = workspace.resolve("pipe.step").toFile();
		List<String> messages = new ArrayList<>();
		javax.swing.Timer answer = new javax.swing.Timer(200, e -> {
			for (Window window : Window.getWindows()) {
				for (JFileChooser chooser : Components.all(window, JFileChooser.class))
					if (chooser.isShowing()) {
						chooser.setSelectedFile(model);
						chooser.approveSelection();
					}
				for (JOptionPane pane : Components.all(window, JOptionPane.class)) {
					messages.add(String.valueOf(pane.getMessage()));
					window.dispose();
				}
			}
		});
		answer.start();
		Components.clickMenu("menu.file.importCad");
		answer.stop();

		assertEquals(List.of(Messages.get("cad.notActivated")), messages);
		assertEquals(List.of(), AppContext2.getInstance().getTargetContainer().getItems());
	}

	@Test
	void theIfcExportFromTheMenuTellsThatCadExchangerIsNotActivatedAndWritesNothing() throws Exception {
		project.getDatabase().getRootGroup().add(new MeshBody("panel", new double[] { 0, 0, 0, 1, 0, 0, 0, 1, 0 }, new int[] { 0, 1, 2 }));
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		File written = workspace.resolve("model.ifc").toFile();
		List<String> messages = new ArrayList<>();
		javax.swing.Timer answer = new javax.swing.Timer(200, e -> {
			for (Window window : Window.getWindows()) {
				for (JFileChooser chooser : Components.all(window, JFileChooser.class))
					if (chooser.isShowing()) {
						chooser.setSelectedFile(written);
						chooser.approveSelection();
					}
				for (JOptionPane pane : Components.all(window, JOptionPane.class)) {
					messages.add(String.valueOf(pane.getMessage()));
					window.dispose();
				}
			}
		});
		answer.start();
		Components.clickMenu("menu.file.exportIfc");
		answer.stop();

		assertEquals(List.of(Messages.get("cad.notActivated.export")), messages);
		assertTrue(!written.exists());
	}

	@Test
	void thePluginLoaderFindsThePluginThatAJarsManifestNames() throws Exception {
		new Launcher().createController(new String[0]);
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().putValue("Plugin-Class", CadExchangePlugin.class.getName());
		File plugins = workspace.resolve("plugins").toFile();
		plugins.mkdirs();
		new JarOutputStream(new FileOutputStream(new File(plugins, "cad.jar")), manifest).close();

		PluginLoader loader = new PluginLoader(null, new File[] { plugins }, new File[0]);

		assertTrue(loader.isPlugin(CadExchangePlugin.class.getName())); // registered from the jar (unavailable: no licence)
		assertEquals(null, new PluginLoader(null, new File[0], new File[0]).installPlugin(new File(plugins, "none.jar")));
	}

	/** An RVM file: two nested groups (in mm) and a cylinder of radius 100 and height 1000 in the inner one. */
	static byte[] rvm() {
		java.nio.ByteBuffer file = java.nio.ByteBuffer.allocate(1024);
		java.util.function.BiConsumer<String, java.nio.ByteBuffer> chunk = (id, data) -> {
			id.chars().forEach(file::putInt);
			file.putInt(file.position() + 8 + data.position()).putInt(1).put(data.array(), 0, data.position());
		};
		java.util.function.BiFunction<java.nio.ByteBuffer, String, java.nio.ByteBuffer> text = (data, value) -> {
			byte[] bytes = value.getBytes();
			data.putInt((bytes.length + 4) / 4).put(bytes);
			return data.put(new byte[4 - bytes.length % 4]);
		};
		chunk.accept("HEAD", text.apply(text.apply(text.apply(text.apply(java.nio.ByteBuffer.allocate(64).putInt(2), "AVEVA PDMS"),
				"test"), "2024"), "k5"));
		chunk.accept("MODL", text.apply(text.apply(java.nio.ByteBuffer.allocate(64).putInt(1), "PRJ"), "MODEL"));
		chunk.accept("CNTB", text.apply(java.nio.ByteBuffer.allocate(64).putInt(2), "/SITE1").putFloat(0).putFloat(0).putFloat(0).putInt(1));
		chunk.accept("CNTB", text.apply(java.nio.ByteBuffer.allocate(64).putInt(2), "/PIPE1").putFloat(1000).putFloat(0).putFloat(0).putInt(2));
		java.nio.ByteBuffer cylinder = java.nio.ByteBuffer.allocate(128).putInt(2).putInt(8);
		for (float value : new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1, 1000, 2000, 3000, -100, -100, -500, 100, 100, 500, 100, 1000 })
			cylinder.putFloat(value);
		chunk.accept("PRIM", cylinder);
		chunk.accept("CNTE", java.nio.ByteBuffer.allocate(4).putInt(2));
		chunk.accept("CNTE", java.nio.ByteBuffer.allocate(4).putInt(2));
		chunk.accept("END:", java.nio.ByteBuffer.allocate(0));
		return java.util.Arrays.copyOf(file.array(), file.position());
	}

	@Test
	void anRvmFileWithItsAttributesBecomesItsFolderHierarchy() throws Exception {
		java.nio.file.Files.write(workspace.resolve("plant.rvm"), rvm());
		java.nio.file.Files.writeString(workspace.resolve("plant.att"), "CADC_Attributes_File v1.0 , start: NEW , end: END\n"
				+ "NEW /SITE1\nOwner := WORLD\nNEW /PIPE1\nBore := 200mm\nEND\nEND\n");

		Folder plant = ImportResolver.execute(new EntryPath(null, workspace.resolve("plant.rvm").toFile()));

		Folder site = (Folder) plant.getItems().get(0), pipe = (Folder) site.getItems().get(0);
		assertEquals(List.of("plant", "/SITE1", "/PIPE1"), List.of(plant.getTitle(), site.getTitle(), pipe.getTitle()));
		assertEquals(List.of("WORLD", "200mm"), List.of(site.getProperty("Owner"), pipe.getProperty("Bore")));
		Geometric cylinder = (Geometric) pipe.getItems().get(0);
		assertEquals(new Point3(1, 2, 2.5), cylinder.getEndPoint(0, false));
		assertEquals(0.2, cylinder.getWidth(false), 1e-6);
	}

	@Test
	void anRvmFileWhoseAttributeFileCannotBeReadBecomesItsFolderHierarchyWithoutAttributes() throws Exception {
		java.nio.file.Files.write(workspace.resolve("plant.rvm"), rvm());
		java.nio.file.Files.createDirectory(workspace.resolve("plant.att")); // there, but no file to read

		EntryPath entry = new EntryPath(null, workspace.resolve("plant.rvm").toFile());

		Folder plant = ImportResolver.execute(entry);

		Folder site = (Folder) plant.getItems().get(0);
		assertEquals(List.of("plant", "/SITE1"), List.of(plant.getTitle(), site.getTitle()));
		assertEquals(null, site.getProperty("Owner"));
		assertEquals(workspace.resolve("plant.rvm").toFile(), entry.getFile()); // the entry is the model's file again
	}

	@Test
	void anRvmImportCutToTheEntrysDepthPutsTheBodiesOfDeeperGroupsInTheirAncestor() throws Exception {
		java.nio.file.Files.write(workspace.resolve("plant.rvm"), rvm());
		EntryPath entry = new EntryPath(null, workspace.resolve("plant.rvm").toFile());
		entry.setDepth(1);

		Folder plant = ImportResolver.execute(entry);

		Folder site = (Folder) plant.getItems().get(0);
		assertEquals(List.of(Geometric.class), site.getItems().stream().map(Object::getClass).toList());
	}
}
