/*
 * Runs in the background: it downloads a JSON version manifest, builds a version string from its
 * latestVersion object and compares it with a build string embedded in the code. On a mismatch it
 * asks the user whether to open the download page. The dialog is built inside Platform.runLater
 * because JavaFX controls must be touched on the FX application thread. An IOException from the
 * download is printed and ends the check.
 */
package com.prisavo.clientinstaller;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import javafx.application.Platform;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.image.Image;
import javafx.stage.Stage;

import org.json.JSONObject;

public class CheckVersionThread extends Thread
{

	public CheckVersionThread()
	{
		super("Version Checker Thread");
		// As a daemon thread, it does not keep the JVM alive once the installer window closes.
		super.setDaemon(true);
	}

	@Override
	public void run()
	{
		try {
			JSONObject versionsObj = this.getLatestVersion();
			String version = "";
			if (versionsObj.has("latestVersion")) {
				JSONObject versionObj = versionsObj.getJSONObject("latestVersion");
				if (versionObj.has("type")) {
					// The result has no separator: with type "x" and version "2.0", version
					// becomes "x2.0".
					version = version + versionObj.getString("type");
					if (versionObj.has("version")) {
						version = version + versionObj.getString("version");
						// Splitting on "-" gives three parts, so verParts[1] is "1.17.1", and any
						// other value of version shows the dialog.
						String[] verParts = "PrisaVoClient-1.17.1-1.4".split("-");
						// The lambda needs an effectively final variable, and version is
						// reassigned above.
						String copyVers = version;
						if (!verParts[1].equals(version)) {
							Platform.runLater(()->{
								Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
								alert.setTitle("Nuova versione");
								this.setAlertIcon(alert);
								alert.setHeaderText(String.format("Versione %s disponibile", copyVers));
								alert.setContentText("Una nuova versione del client è disponibile, vuoi scaricarla ?");
					
								// showAndWait blocks until the dialog closes, and only the OK
								// button opens the page.
								Optional<ButtonType> result = alert.showAndWait();
								if (result.isPresent() && result.get() == ButtonType.OK){
									try {
										Utils.openWebpage(new URL(Utils.updateSite("https://client.launcher.example/")));
									}
									catch (MalformedURLException urlE) {}
								}
							});
						}
					}
				}
			}

		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	private JSONObject getLatestVersion() throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Try-with-resources closes the stream even if copying fails, and the whole body is
		// buffered before it is decoded as UTF-8.
		try (InputStream jsonIn = new URL(Utils.updateSite("https://client.launcher.example/client/versions1.17.1.json")).openStream()) {
			Utils.copyAll(jsonIn, baos);
		}
		String jsonVersion = new String(baos.toByteArray(), StandardCharsets.UTF_8);
		return new JSONObject(jsonVersion);
	}

	private void setAlertIcon(Alert alert)
	{
		// The alert's window is a Stage, which is what allows the icon to be set before the dialog
		// is shown.
		Stage stage = (Stage)alert.getDialogPane().getScene().getWindow();
		stage.getIcons().add(new Image(this.getClass().getClassLoader().getResourceAsStream("resources/imgs/icon.png")));
	}

}
