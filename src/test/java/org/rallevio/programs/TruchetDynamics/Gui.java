package org.rallevio.programs.TruchetDynamics;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/** Test helpers: start the program, drive its window on the event thread, answer its dialogs. */
class Gui {
	interface Step {
		void run() throws Exception;
	}

	static void edt(Step s) throws Exception {
		Exception[] thrown = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				s.run();
			} catch (Exception e) {
				thrown[0] = e;
			}
		});
		if (thrown[0] != null)
			throw thrown[0];
	}

	/** Runs Main.main(args) as a user would, and returns its window. */
	static JFrame start(String... args) throws Exception {
		System.setProperty("jnlp.site", "http://localhost:9");
		for (Frame f : Frame.getFrames())
			f.dispose();
		edt(() -> Main.main(args)); // on the event thread, so the window is not built beside its own page loading
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && f instanceof JFrame)
				return (JFrame) f;
		throw new AssertionError("no window");
	}

	/** Selects the Tiles tab and paints the board, as a user's first look at it does. */
	static Board showTiles() throws Exception {
		Board b = Main.m.b.B;
		edt(() -> Main.m.tabs.setSelectedIndex(1));
		edt(() -> b.paintImmediately(b.getBounds()));
		return b;
	}

	/** Presses the key bound to ks in c's window-wide input map. */
	static void press(JComponent c, KeyStroke ks) throws Exception {
		edt(() -> {
			Object name = c.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(ks);
			c.getActionMap().get(name).actionPerformed(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ""));
		});
	}

	static void press(JComponent c, char key) throws Exception {
		press(c, KeyStroke.getKeyStroke(key));
	}

	static void mouse(Component c, int id, int x, int y, int button) throws Exception {
		edt(() -> c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false, button)));
	}

	/** Runs r on the event thread, as a user's action, closes the dialog it opens and returns its message once r ends. */
	static String dialog(Runnable r) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		SwingUtilities.invokeLater(() -> {
			r.run();
			done.countDown();
		});
		for (int i = 0; i < 100; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					JOptionPane p = find(w, JOptionPane.class).get(0);
					String m = String.valueOf(p.getMessage());
					edt(() -> w.dispose());
					done.await(5, TimeUnit.SECONDS);
					return m;
				}
			}
		}
		return null;
	}

	static <T> List<T> find(Component c, Class<T> type) {
		List<T> r = new ArrayList<T>();
		if (type.isInstance(c))
			r.add(type.cast(c));
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents())
				r.addAll(find(k, type));
		return r;
	}

	/** Runs the program in a new JVM with no display, as from a shell. */
	static Process run(File dir, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(List.of(
				System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true",
				"-cp", System.getProperty("java.class.path"), Main.class.getName()));
		cmd.addAll(List.of(args));
		ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true);
		pb.environment().remove("DISPLAY");
		Process p = pb.start();
		p.waitFor();
		return p;
	}
}
