/*
 * Holds base, mods and game directories plus an optional subfolder.
 */
package com.prisavo.client;

import java.io.File;

import javax.annotation.Nullable;

public final class FileLocations
{
	public final File modsDir, gameDir, baseDir;
	@Nullable
	public final String subfolder;
	
	public FileLocations(File base, File mods, File game, @Nullable String subfolder)
	{
		this.baseDir = base;
		this.modsDir = mods;
		this.gameDir = game;
		this.subfolder = subfolder;
	}
	
	/**
	 * Without a subfolder the whole game directory becomes a FolderResourcePack; with one, a
	 * ResourcePackBase is built over the game directory and that subfolder.
	 */
	public ResourcePackBase createResourceSource()
	{
		return this.subfolder == null ? new FolderResourcePack(this.gameDir) : new ResourcePackBase(this.gameDir, this.subfolder);
	}
}
