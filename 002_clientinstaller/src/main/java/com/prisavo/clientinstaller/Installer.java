package com.prisavo.clientinstaller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Installer
{

	private static final String VERSION = "PrisaVoClient-1.17.1-1.4";

	/**
	 * Writes the client jar and its version file into versions/PrisaVoClient-1.17.1-1.4/, where the
	 * game's launcher lists them.
	 */
	public static void install(File gameFolder) throws InstallException
	{
		File versionFolder = new File(new File(gameFolder, "versions"), VERSION);
		if (!versionFolder.isDirectory() && !versionFolder.mkdirs()) {
			throw new InstallException("Impossibile creare la cartella " + versionFolder.getAbsolutePath());
		}
		copyResource(VERSION + ".jar", new File(versionFolder, VERSION + ".jar"));
		copyResource(VERSION + ".json", new File(versionFolder, VERSION + ".json"));
	}

	private static void copyResource(String name, File target) throws InstallException
	{
		InputStream resource = Installer.class.getClassLoader().getResourceAsStream("resources/client/" + name);
		if (resource == null) {
			throw new InstallException("File " + name + " mancante nell'installer");
		}
		try (InputStream in = resource; OutputStream out = new FileOutputStream(target)) {
			Utils.copyAll(in, out);
		}
		catch (IOException e) {
			throw new InstallException("Impossibile scrivere il file " + target.getAbsolutePath());
		}
	}

}
