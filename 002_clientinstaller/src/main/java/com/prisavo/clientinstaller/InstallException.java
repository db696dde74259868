/*
 * Checked install failure whose message always starts with "ERRORE! ".
 */
package com.prisavo.clientinstaller;

public class InstallException extends Exception
{
	
	public InstallException(String message)
	{
		super("ERRORE! "+message);
	}
	
}
