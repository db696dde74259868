package com.prisavo.clientinstaller;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;

public class Utils
{

	/**
	 * The game's default folder on this operating system.
	 */
	public static String getMinecraftRoot()
	{
		String os = System.getProperty("os.name").toLowerCase();
		if (os.contains("win")) {
			return System.getenv("APPDATA") + File.separator + ".minecraft";
		}
		if (os.contains("mac")) {
			return System.getProperty("user.home") + "/Library/Application Support/minecraft";
		}
		return System.getProperty("user.home") + File.separator + ".minecraft";
	}

	public static void copyAll(InputStream in, OutputStream out) throws IOException
	{
		byte[] buffer = new byte[8192];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	public static void openWebpage(URL url)
	{
		try {
			Desktop.getDesktop().browse(url.toURI());
		}
		catch (IOException | URISyntaxException | UnsupportedOperationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Puts the base given by -Dprisavo.updateSite in place of the update site's own, when set.
	 */
	public static String updateSite(String address)
	{
		return address.replace("https://client.launcher.example/", System.getProperty("prisavo.updateSite", "https://client.launcher.example/"));
	}

}
