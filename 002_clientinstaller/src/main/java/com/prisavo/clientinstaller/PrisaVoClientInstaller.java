package com.prisavo.clientinstaller;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.stage.Stage;

public class PrisaVoClientInstaller extends Application
{

	public static void main(String... args)
	{
		launch(args);
	}

	@Override
	public void start(Stage primaryStage) throws Exception
	{
		Parent root = FXMLLoader.load(this.getClass().getClassLoader().getResource("resources/fxml/installer.fxml"));
		primaryStage.setTitle("PrisaVo Client Installer");
		primaryStage.getIcons().add(new Image(this.getClass().getClassLoader().getResourceAsStream("resources/imgs/icon.png")));
		primaryStage.setScene(new Scene(root));
		primaryStage.setResizable(false);
		primaryStage.show();
		// The version check runs beside the window, which is usable at once.
		new CheckVersionThread().start();
	}

}
