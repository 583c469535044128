/*
 * Drives a two-page save flow inside a BrowsePane: a login page and a save page, each with an
 * updater registered under its page name. reset asks the server for the login state and shows
 * save.html when a user is known, otherwise login.html. LoginForm posts the typed credentials and
 * calls reset on success. FileInfo first sends the title and description with the app name, then
 * uploads the document from the XMLDataSaver. It calls reset afterwards, or when a refusal reads
 * Not logged in. Refusals and thrown errors appear in warning dialogs, and thrown errors are also
 * printed.
 */
package edu.lornetra.website;

import edu.lornetra.awt.BrowsePane;
import edu.lornetra.awt.FileStreamFinder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * This is a browser pane for dealing with saving on the interent. It connects
 * the save.html and login.html html files.
 * 
 *
 */
public class SavePane extends BrowsePane {

	/**
	 * Sent as the app field of each file-info request.
	 */
	String _app;

	/**
	 * Source of the document uploaded once the file info is accepted.
	 */
	XMLDataSaver _ds;

	/**
	 * Called in the constructor before the first reset; each update builds a new LoginForm or
	 * FileInfo panel.
	 */
	private void addUpdaters() {
		super.addUpdater("login.html", new HtmlUpdater() {

			@Override
			public void update(BrowsePane bp) {
				bp.insertComponent("login_form", new LoginForm(SavePane.this));
			}
		});
		super.addUpdater("save.html", new HtmlUpdater() {

			@Override
			public void update(BrowsePane bp) {
				// Shows the name that LoginData holds when the update runs.
				bp.insertText("username", LoginData.getUser());
				bp.insertComponent("file_info", new FileInfo(SavePane.this));
			}
		});
	}

	/**
	 * This represents the login form inserted at the login_form placeholder.
	 * 
	 *
	 */
	protected static class LoginForm extends JPanel {
		SavePane _bp;
		public JTextField user;
		JPasswordField pass;

		public LoginForm(SavePane apt) {
			_bp = apt;
			setOpaque(true);
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			JPanel nam_p = new JPanel();
			nam_p.setLayout(new BoxLayout(nam_p, BoxLayout.X_AXIS));
			nam_p.add(new JLabel("User name:"));
			user = new JTextField(12);
			nam_p.add(user);
			add(nam_p);
			JPanel pw_p = new JPanel();
			pw_p.setLayout(new BoxLayout(pw_p, BoxLayout.X_AXIS));
			pw_p.add(new JLabel("Password:"));
			pass = new JPasswordField(12);
			pw_p.add(pass);
			add(pw_p);
			JPanel sub_p = new JPanel();
			sub_p.setLayout(new BoxLayout(sub_p, BoxLayout.X_AXIS));
			JButton subm = new JButton("submit");
			subm.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent arg0) {
					try {
						// getPassword hands login a copy, which login zeroes; the field's own text
						// is not cleared.
						if (LoginData.login(user.getText(),
								pass.getPassword())) {
							// reset checks with the server again instead of relying on the login
							// reply, so the page shown follows validateLogin.
							_bp.reset();
						} else {
							JOptionPane.showMessageDialog(LoginForm.this,
									"Failed to login: "
											+ LoginData.getFailureReason(),
									"Login information",
									JOptionPane.WARNING_MESSAGE);
						}
					} catch (Throwable t) {
						// Catching Throwable keeps network, parse and runtime errors inside the
						// dialog instead of letting them leave the event handler.
						JOptionPane.showMessageDialog(LoginForm.this,
								"Error message thrown: " + t.getMessage(),
								"Login information", JOptionPane.WARNING_MESSAGE);
						t.printStackTrace();
					}
				}
			});
			sub_p.add(subm);
			add(sub_p);
		}
	}

	protected static class FileInfo extends JPanel {
		SavePane _bp;
		JTextField title;
		JTextArea description;

		public FileInfo(SavePane apt) {
			_bp = apt;
			setOpaque(true);
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			add(new JLabel("Title:"));
			title = new JTextField(100);
			add(title);
			add(new JLabel("Description:"));
			description = new JTextArea(5, 80);
			add(description);
			JPanel btn_p = new JPanel();
			btn_p.setLayout(new BoxLayout(btn_p, BoxLayout.X_AXIS));
			JButton btn = new JButton("save to server");
			btn.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent arg0) {
					try {
						// The file info must be accepted before the document is sent; a refusal
						// returns without calling saveFile.
						if (LoginData.setFileInfo(_bp._app, title.getText(),
								description.getText())) {
							try {
								// getSaveData is called only here, after the info step has
								// succeeded.
								if (LoginData.saveFile(_bp._ds.getSaveData())) {
									JOptionPane.showMessageDialog(FileInfo.this,
											"Successfully saved file to server.", "Save information",
											JOptionPane.INFORMATION_MESSAGE);
								} else {
									JOptionPane.showMessageDialog(FileInfo.this,
											"Failed to upload data: "
													+ LoginData
															.getFailureReason(),
											"Save information",
											JOptionPane.WARNING_MESSAGE);
									// Only the exact reason Not logged in. leads to reset; other
									// refusals leave the save page as it is.
									if (LoginData.getFailureReason().equals(
											"Not logged in.")) {
										_bp.reset();
									}
									return;
								}
							} catch (Throwable t) {
								JOptionPane.showMessageDialog(FileInfo.this,
										"Error message thrown: "
												+ t.getMessage(),
										"Save information",
										JOptionPane.WARNING_MESSAGE);
								// This catch does not return, so an upload error still reaches the
								// final reset below.
								t.printStackTrace();
							}
						} else {
							JOptionPane.showMessageDialog(FileInfo.this,
									"Failed set file description: "
											+ LoginData.getFailureReason(),
									"Save information",
									JOptionPane.WARNING_MESSAGE);
							if (LoginData.getFailureReason().equals(
									"Not logged in.")) {
								_bp.reset();
							}
							return;
						}
					} catch (Throwable t) {
						JOptionPane.showMessageDialog(FileInfo.this,
								"Error message thrown: " + t.getMessage(),
								"Save information", JOptionPane.WARNING_MESSAGE);
						t.printStackTrace();
						// An error in the info step returns without reset, unlike an error in the
						// upload step.
						return;
					}
					// Reached after a successful upload or after an error caught in the upload
					// step; every refusal returns before this line.
					_bp.reset();
				}
			});
			btn_p.add(btn);
			add(btn_p);
		}
	}

	/**
	 * Constructs a pane which saves the data of the given saver under the
	 * given application name, starting on the login page.
	 * 
	 * @param xmlds
	 * @param fsf
	 * @param app
	 */
	public SavePane(XMLDataSaver xmlds, FileStreamFinder fsf, String app) {
		// Starts on login.html before any updater is registered; reset then picks the page from
		// the server's answer.
		super(fsf, "login.html");
		_ds = xmlds;
		_app = app;
		addUpdaters();
		reset();
	}

	/**
	 * This checks the login state again and shows the save page or the login
	 * page accordingly.
	 */
	public void reset() {
		try {
			// A failed check is only printed; user keeps its previous value, so the page shown
			// follows the last known state.
			LoginData.validateLogin();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (LoginData.isLoggedIn()) {
			showPage("save.html");
		} else
			showPage("login.html");
	}

}
