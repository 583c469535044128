/*
 * Starts TDApplet as a browser host would, with a stub whose document and code base are a page
 * inside a temporary folder and whose only parameter is load. It checks that init installs Main.m
 * as the applet's first content component and restores the grid function and orbits of the gzipped
 * save named by load. A load that names no existing file must still start the program.
 */
package org.rallevio.programs.TruchetDynamics;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.geom.Rectangle2D;
import java.net.URL;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Node;

class TDAppletTest {
	@TempDir
	Path dir;

	/** Starts the applet as its host does: stub first, then init(). */
	TDApplet start(String load) throws Exception {
		URL page = dir.resolve("truchet-dynamics.jnlp").toUri().toURL();
		TDApplet a = new TDApplet();
		a.setStub(new AppletStub() {
			public boolean isActive() {
				return true;
			}
			public URL getDocumentBase() {
				return page;
			}
			public URL getCodeBase() {
				return page;
			}
			public String getParameter(String name) {
				return name.equals("load") ? load : null;
			}
			public AppletContext getAppletContext() {
				return null;
			}
			public void appletResize(int width, int height) {
			}
		});
		Gui.edt(() -> a.init());
		return a;
	}

	@Test
	void initOpensTheSaveNamedByLoad() throws Exception {
		// The rational function is chosen here so that its restoration can be told apart from the
		// quadratic default at startup.
		byte[] saved = MainTest.savedState(true);
		Rectangle2D.Double box = Grid.boundingBox();
		MainTest.gzip(dir.resolve("saved.xml.gz").toFile(), saved);
		Grid.clear();
		TDApplet a = start("saved.xml.gz");
		assertSame(Main.m, a.getContentPane().getComponent(0));
		assertSame(Main.m.v.getRationalGridFunction(), Main.m.v.getGridFunction());
		assertEquals(box, Grid.boundingBox());
		Node[] before = MainTest.children(saved), after = MainTest.children(Main.m.save());
		assertTrue(before[1].isEqualNode(after[1]), "orbits");

		// A second init in the same test must again make the new Main.m the applet's first
		// component.
		a = start("missing.xml.gz");
		assertSame(Main.m, a.getContentPane().getComponent(0), "starts without the save");
	}
}
