/*
 * FXML controller for the installer window. After field injection, initialize puts the default
 * Minecraft root in the path field and starts the folder chooser there when that folder exists.
 * chooseDirectory copies a picked folder into the same field. installClient checks the typed path
 * before passing it to Installer.install, and reports every outcome through infoLabel.
 */
package com.prisavo.clientinstaller;

import java.io.File;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.paint.Color;
import javafx.stage.DirectoryChooser;
import javafx.stage.Window;

public class Controller implements Initializable
{

	@FXML
	private TextField minecraftPath;
	@FXML
	private Label infoLabel;
	@FXML
	private Button installButton;

	/**
	 * Created once in initialize and reused, so its initial directory holds across dialogs.
	 */
	private DirectoryChooser directoryChooser;

	@Override
	public void initialize(URL location, ResourceBundle resources)
	{
		this.directoryChooser = new DirectoryChooser();
		
		this.setDefaultMCPath();
	}

	@FXML
	private void chooseDirectory()
	{
		Window stage = this.installButton.getScene().getWindow();
		File installPath = this.directoryChooser.showDialog(stage);
		// A cancelled chooser returns null, which leaves the typed path unchanged.
		if (installPath != null) {
			this.minecraftPath.setText(installPath.getAbsolutePath());
		}
	}

	@FXML
	private void installClient()
	{
		File installPath = new File(this.minecraftPath.getText());
		// Red is set first, so both validation errors and install failures show in red, and only
		// success switches to lime green.
		this.infoLabel.setTextFill(Color.RED);
		if (!installPath.exists()) {
			this.infoLabel.setText("ERRORE! Questo percorso non esiste");
			return;
		}
		if (!installPath.isDirectory()) {
			this.infoLabel.setText("ERRORE! Questo percorso non è una cartella");
			return;
		}
		try {
			Installer.install(installPath);
			this.infoLabel.setText("PrisaVo client installato correttamente");
			this.infoLabel.setTextFill(Color.LIMEGREEN);
		}
		catch (InstallException e) {
			// The message already carries the "ERRORE! " prefix added by InstallException.
			this.infoLabel.setText(e.getMessage());
			e.printStackTrace();
		}
	}
	
	private void setDefaultMCPath()
	{
		String mcPath = Utils.getMinecraftRoot();
		this.minecraftPath.setText(mcPath);
		if (new File(mcPath).exists()) {
			this.directoryChooser.setInitialDirectory(new File(mcPath));
		}
	}

}
