package com.prisavo.clientinstaller;

public class ClientInstallerLauncher
{
	
	/**
	 * Passes the arguments unchanged to PrisaVoClientInstaller.main.
	 */
	public static void main(String... args)
	{
		PrisaVoClientInstaller.main(args);
	}
	
}
