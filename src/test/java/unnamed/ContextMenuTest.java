package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import Sandbox.Point3;

/** A right-click on an object in the program's 3D view (a model's body, a shape) opens its context menu, whose hide entry hides it there. */
class ContextMenuTest extends ProjectStart {
	@Test
	void rightClickOnAnObjectOfTheCameraViewOffersItsEntriesAndHidesIt() throws Exception {
		AppContext2 program = new Launcher().createController(new String[0]);
		program.execute(env, project, Map.of());
		CameraView3D view = (CameraView3D) program.getController().getViews().get(0);
		Folder walls = new Folder("Walls");
		// Vertices are flat x, y, z triples: a 10 × 10 square at z = 0, made of triangles 0-1-2
		// and 0-2-3.
		walls.add(new MeshBody("wall", new double[] { -5, -5, 0, 5, -5, 0, 5, 5, 0, -5, 5, 0 }, new int[] { 0, 1, 2, 0, 2, 3 }));
		Folder shown = view.instantiate(walls, false, 1, 1, false, true);
		// The camera at z = 20 looks at the origin, so the square covers the canvas centre.
		view.getCanvas().lookAt(new Point3(0, 0, 20), null, new Point3(), null, true, true);

		Constraint2 canvas = view.getCanvas();
		// Pick finds nothing until the scene is drawn; the wait lasts up to 50 × 100 ms = 5 s.
		for (int i = 0; i < 50 && view.pick(canvas.getWidth() / 2, canvas.getHeight() / 2, null, false, true, 0, false) == null; i++)
			Thread.sleep(100); // until the camera has drawn the scene from its new place
		// The menu opens on a button 3 release marked as the popup trigger; the event is sent on
		// the Swing thread.
		SwingUtilities.invokeAndWait(() -> canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED,
				0, MouseEvent.BUTTON3_DOWN_MASK, canvas.getWidth() / 2, canvas.getHeight() / 2, 1, true,
				MouseEvent.BUTTON3)));

		// The assertions depend on entry positions: hide at 2 and the object's submenu at 4.
		List<MenuEntry2> items = ItemPopupMenu.instances.get(Size.MEDIUM).getModel().getItems();
		assertEquals(Messages.get("contextmenu.view3d.hide"), items.get(2).getText());
		SubmenuEntry object = (SubmenuEntry) items.get(4);
		assertEquals("Walls", object.getText());
		String[] keys = { "menu.locate", "menu.show", "menu.hide", "menu.isolate" };
		for (int i = 0; i < keys.length; i++)
			assertEquals(Messages.get(keys[i]), object.getEntries().get(i).getText());
		// Index 2 of the submenu is "menu.hide", as the keys above show.
		SubmenuEntry hide = (SubmenuEntry) object.getEntries().get(2);
		MenuEntry2 in3D = hide.getEntries().stream()
				.filter(e -> e.getText().equals(Messages.get("menu.hide.view3d"))).findFirst().get();
		// Only the copy made by instantiate is hidden; the source folder still counts as drawn.
		assertTrue(shown.isDrawnIn(view));
		in3D.getAction().run();
		assertFalse(shown.isDrawnIn(view));
		assertTrue(walls.isDrawnIn(view));
		// The scene is redrawn before the next pick.
		rendered(view);
		assertNull(view.pick(canvas.getWidth() / 2, canvas.getHeight() / 2, null, false, true, 0, false)); // no longer drawn
	}

	@Test
	void aRightClickOnASphereOfTheProjectOpensTheSpheresMenu() throws Exception {
		project.getShapes().add(sphere(project, 0, 0, 0, 2));
		CameraView3D view = start(0, 0, 20);

		// (0, 0, 2) is the sphere's point facing the camera at z = 20.
		mouse(view, pixel(view, 0, 0, 2), MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3);

		List<MenuEntry2> items = ItemPopupMenu.instances.get(Size.MEDIUM).getModel().getItems();
		// For a sphere the hide entry sits at 1, under its own key.
		assertEquals(Messages.get("contextmenu.hide"), items.get(1).getText());
		assertEquals(Messages.get("menu.isolate"), ((SubmenuEntry) items.get(4)).getEntries().get(3).getText());
	}
}
