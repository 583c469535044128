/*
 * Talks to the website over URL connections, posting form-encoded fields or a gzipped XML document
 * and parsing each XML reply with a parser that rejects DOCTYPE declarations. All state is static:
 * user holds the logged-in name, set by login and validateLogin, and failure_reason holds the text
 * of the last refused request. Each request looks only at the name of the reply's root element,
 * success (or LoggedIn for validateLogin), and otherwise takes the first child's text as the
 * reason. Callers read getFailureReason right after a false return.
 */
package edu.lornetra.website;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * This connects to the website and logins in. Static methods are provided for
 * saving data to the website as well.
 * 
 *
 */

public class LoginData {

	/**
	 * Null means not logged in; cleared by a failed login or by a validateLogin reply whose root
	 * is not LoggedIn.
	 */
	private static String user = null;

	/**
	 * Base URL of the website, set by the property jnlp.site, which a JNLP file may set too.
	 */
	private static String site() {
		// The default is used only when the property is unset.
		return System.getProperty("jnlp.site", "https://site.example");
	}

	/**
	 * Written only on failure; a later success leaves the old reason in place, so it is meaningful
	 * only right after a false return.
	 */
	private static String failure_reason;

	/**
	 * Creates a parser for server replies that refuses DOCTYPE declarations,
	 * so no external entities are resolved.
	 */
	private static DocumentBuilder newDocumentBuilder()
			throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// If the parser does not support this feature, this throws ParserConfigurationException,
		// which the request methods pass on to their callers.
		factory.setFeature(
				"http://apache.org/xml/features/disallow-doctype-decl", true);
		return factory.newDocumentBuilder();
	}

	public static boolean login(String un, char[] pw)
			throws MalformedURLException, IOException,
			ParserConfigurationException, SAXException {
		URLConnection con = new URL(
				site() + "/xml/login.php").openConnection();
		con.setDoInput(true);
		// Writing a body through getOutputStream makes an HTTP request a POST.
		con.setDoOutput(true);
		OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
		// Each password character is encoded on its own, and its array slot is zeroed right away,
		// so the caller's array is wiped even if the request later fails.
		String st = "username=" + URLEncoder.encode(un, "UTF-8") + "&password=";
		for (int i = 0; i < pw.length; i++) {
			st = st + URLEncoder.encode("" + pw[i], "UTF-8");
			pw[i] = 0;
		}
		wr.write(st);
		wr.flush();
		wr.close();
		// The reply is read only after the body is flushed and closed; only its root element
		// decides the outcome.
		Document doc = newDocumentBuilder().parse(con.getInputStream());
		Node root = doc.getFirstChild();
		if (root.getNodeName().equals("success")) {
			// On success, the name is the text of the root's second child node, not its first.
			user = root.getFirstChild().getNextSibling().getTextContent();
			return true;
		} else {
			// On failure, the reason is the text of the root's first child.
			failure_reason = root.getFirstChild().getTextContent();
			user = null;
			return false;
		}
	}

	public static void validateLogin() throws MalformedURLException,
			IOException, ParserConfigurationException, SAXException {
		URLConnection con = new URL(
				site() + "/xml/login_info.php")
				.openConnection();
		// No body is sent, so any root other than LoggedIn clears user.
		con.setDoOutput(false);
		Document doc = newDocumentBuilder().parse(con.getInputStream());
		Node root = doc.getFirstChild();
		if (root.getNodeName().equals("LoggedIn")) {
			// Here the name is the first child's text, unlike login, which reads the second child.
			user = root.getFirstChild().getTextContent();
		} else {
			user = null;
		}
	}

	public static boolean setFileInfo(String app, String title,
			String description) throws MalformedURLException, IOException,
			ParserConfigurationException, SAXException {
		URLConnection con = new URL(
				site() + "/xml/set_file_info.php")
				.openConnection();
		con.setDoInput(true);
		con.setDoOutput(true);
		OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());

		wr.write("app=" + URLEncoder.encode(app, "UTF-8") + "&title="
				+ URLEncoder.encode(title, "UTF-8") + "&description="
				+ URLEncoder.encode(description, "UTF-8"));
		wr.flush();
		Document doc = newDocumentBuilder().parse(con.getInputStream());
		Node root = doc.getFirstChild();
		// The flush above sent the body before the reply was read; the writer is closed only
		// afterwards.
		wr.close();
		if (root.getNodeName().equals("success")) {
			return true;
		} else {
			// Unlike login, a refusal here leaves user unchanged.
			failure_reason = root.getFirstChild().getTextContent();
			return false;
		}
	}

	public static boolean saveFile(Document doc)
			throws MalformedURLException, IOException,
			ParserConfigurationException, SAXException,
			TransformerConfigurationException, TransformerException {
		// The whole document is serialized into an in-memory gzip buffer before any connection is
		// opened.
		ByteArrayOutputStream boutstream = new ByteArrayOutputStream();
		GZIPOutputStream outstream = new GZIPOutputStream(boutstream);
		TransformerFactory.newInstance().newTransformer()
				.transform(new DOMSource(doc), new StreamResult(outstream));
		// close writes the gzip trailer, without which the uploaded bytes would be incomplete, and
		// frees the deflater.
		outstream.close();
		URLConnection con = new URL(
				site() + "/xml/save_file.php").openConnection();
		con.setDoInput(true);
		con.setDoOutput(true);
		// The raw gzipped bytes are the entire request body, with no field name or form encoding.
		con.getOutputStream().write(boutstream.toByteArray());
		// The doc parameter is reused to hold the server's reply.
		doc = newDocumentBuilder().parse(con.getInputStream());
		Node root = doc.getFirstChild();
		if (root.getNodeName().equals("success")) {
			return true;
		} else {
			failure_reason = root.getFirstChild().getTextContent();
			return false;
		}
	}

	/**
	 * Null until the first refused request.
	 */
	public static String getFailureReason() {
		return failure_reason;
	}

	/**
	 * If user is null then the user is not logged in.
	 * 
	 * @return the name of the logged in user, or null.
	 */
	public static String getUser() {
		return user;
	}

	/**
	 * True once login or validateLogin has stored a name.
	 */
	public static boolean isLoggedIn() {
		return user != null;
	}
}
