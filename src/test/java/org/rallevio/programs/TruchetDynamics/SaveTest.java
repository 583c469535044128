/*
 * Runs the Save tab against a local HttpServer on a free port that plays the site's parts: login,
 * login check, file info and upload. The fields let the test read what was posted and steer the
 * replies, covering a failed and then a successful login, a save whose upload must equal the
 * current save, an upload the site refuses, and a lost session that sends the pane back to the
 * login page.
 */
package org.rallevio.programs.TruchetDynamics;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import edu.lornetra.website.SavePane;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Node;

class SaveTest {
	HttpServer site;
	/** What the site was sent, and how it answers. */
	List<String> forms = new ArrayList<String>();
	byte[] upload;
	boolean session;
	/**
	 * When non-null, the upload reply is a failure carrying this text.
	 */
	String uploadRefusal;

	/**
	 * The session counts as open only if the last login body matched exactly and the request
	 * carries the s=1 cookie. Any path other than the three named ones is taken as the upload, and
	 * its body must be gzip, or GZIPInputStream throws.
	 */
	void answer(HttpExchange ex) throws IOException {
		byte[] body = ex.getRequestBody().readAllBytes();
		boolean cookie = String.valueOf(ex.getRequestHeaders().get("Cookie")).contains("s=1");
		String reply;
		switch (ex.getRequestURI().getPath()) {
		case "/xml/login.php":
			forms.add(new String(body));
			// The password is compared in its URL-encoded form, so "pw!" arrives as "pw%21".
			session = new String(body).equals("username=ada&password=pw%21");
			if (session)
				ex.getResponseHeaders().add("Set-Cookie", "s=1; Path=/");
			reply = session ? "<success><message>Hello</message><user>ada</user></success>"
					: "<failure>Bad password.</failure>";
			break;
		case "/xml/login_info.php":
			reply = session && cookie ? "<LoggedIn>ada</LoggedIn>" : "<NotLoggedIn/>";
			break;
		case "/xml/set_file_info.php":
			// File info is stored URL-decoded, so the asserted form shows spaces and '&' as typed.
			forms.add(URLDecoder.decode(new String(body), StandardCharsets.UTF_8));
			reply = session && cookie ? "<success/>" : "<failure>Not logged in.</failure>";
			break;
		default:
			upload = new GZIPInputStream(new java.io.ByteArrayInputStream(body)).readAllBytes();
			reply = uploadRefusal == null ? "<success/>" : "<failure>" + uploadRefusal + "</failure>";
		}
		// The length is in chars while getBytes gives bytes; the two agree because every reply
		// here is ASCII.
		ex.sendResponseHeaders(200, reply.length());
		try (OutputStream o = ex.getResponseBody()) {
			o.write(reply.getBytes());
		}
	}

	@AfterEach
	void stop() {
		site.stop(0);
	}

	/**
	 * Returns the i-th component of that type in find's depth-first order.
	 */
	static <T> T one(SavePane p, Class<T> type, int i) {
		return Gui.find(p, type).get(i);
	}

	@Test
	void loginAndSaveToTheSite() throws Exception {
		Gui.start();
		site = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		site.createContext("/", this::answer);
		site.start();
		// Set after Gui.start, which points jnlp.site at port 9, and before reset, so the pane's
		// requests from here on reach this server.
		System.setProperty("jnlp.site", "http://localhost:" + site.getAddress().getPort());
		SavePane p = (SavePane) MainTest.page(Main.m.tabs, Main.SAVE_INDEX);
		Gui.edt(() -> p.reset());
		assertEquals("login.html", p.getFileName());

		Gui.edt(() -> {
			one(p, JTextField.class, 0).setText("ada");
			one(p, JPasswordField.class, 0).setText("nope");
		});
		// forms.get(0) is this refused login; the accepted one below becomes forms.get(1).
		assertEquals("Failed to login: Bad password.", Gui.dialog(() -> one(p, JButton.class, 0).doClick()));
		assertEquals("login.html", p.getFileName());
		Gui.edt(() -> {
			one(p, JPasswordField.class, 0).setText("pw!");
			// A successful login opens no dialog, so the click can run inside edt.
			one(p, JButton.class, 0).doClick();
		});
		assertEquals("username=ada&password=pw%21", forms.get(1));
		assertEquals("save.html", p.getFileName());
		assertTrue(p.getDocument().getText(0, p.getDocument().getLength()).contains("Logged in as ada."));

		Gui.edt(() -> {
			one(p, JTextField.class, 0).setText("My tiles");
			one(p, JTextArea.class, 0).setText("Two & more");
		});
		assertEquals("Successfully saved file to server.", Gui.dialog(() -> one(p, JButton.class, 0).doClick()));
		// This file-info form is forms.get(2). The upload and the current save must then match in
		// all three parts.
		assertEquals("app=truchet&title=My tiles&description=Two & more", forms.get(2));
		Node[] sent = MainTest.children(upload);
		Node[] now = MainTest.children(Main.m.save());
		for (int i = 0; i < 3; i++)
			assertTrue(sent[i].isEqualNode(now[i]), sent[i].getNodeName());
		// The view's first value is the width of the Tiles board.
		assertEquals(String.valueOf(Main.m.b.B.getWidth()), sent[2].getFirstChild().getTextContent());
		Gui.showTiles();
		// Showing the Tiles tab again must leave the view part of the save unchanged.
		assertTrue(sent[2].isEqualNode(MainTest.children(Main.m.save())[2]), "the view the Tiles tab shows");

		uploadRefusal = "Disk full.";
		assertEquals("Failed to upload data: Disk full.", Gui.dialog(() -> one(p, JButton.class, 0).doClick()));
		assertEquals("save.html", p.getFileName());
		// With the session dropped, the file-info step fails before any upload is attempted, and
		// the pane goes back to login.html.
		session = false;
		assertEquals("Failed set file description: Not logged in.", Gui.dialog(() -> one(p, JButton.class, 0).doClick()));
		assertEquals("login.html", p.getFileName());
	}
}
