/*
 * Loads, caches and saves structure templates by ResourceLocation. get looks in a concurrent cache
 * first; on a miss it tries a compressed .nbt file under the structure directory, then the
 * resource manager's structures/<path>.nbt. Both sources go through parseNbt, which runs the data
 * fixers. setResourceManager and invalidate drop cache entries, getOrCreate inserts a fresh
 * template, and save writes a cached template back into the structure directory.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;
import com.mojang.datafixers.DataFixer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class StructureManager
{
	private static final String SNBT_SUFFIX;
	private static final Logger LOGGER;
	private static final String STRUCTURES_DIR;
	private static final String NBT_SUFFIX;
	private ResourceIndex resourceManager;
	private final Path structureDir;
	/**
	 * Values are Optionals, so a failed lookup is stored as empty. It stays cached until
	 * invalidate or setResourceManager removes it.
	 */
	private final Map structureCache = Maps.newConcurrentMap();
	private final DataFixer dataFixer;

	public void setResourceManager(ResourceIndex resourceManager)
	{
		this.resourceManager = resourceManager;
		// Entries loaded through the previous resource manager would otherwise stay in the cache.
		this.structureCache.clear();
	}

	public Optional get(ResourceLocation id)
	{
		return (Optional)structureCache.computeIfAbsent(id, (Function<? super ResourceLocation, ? extends Optional>)key ->
		{
			Optional optional;
			if ((optional = loadFromFile(key)).isPresent())
			{
				return optional;
			}
			return loadFromResources(key);
		});
	}

	private Path resolveValidPath(ResourceLocation id, String suffix)
	{
		Path path;
		// A double slash is rejected before any resolving takes place.
		if (id.getPath().contains("//"))
		{
			throw new ClientRuntimeException("Invalid resource path: " + id);
		}
		else if ((path = resolvePath(id, suffix)).startsWith(this.structureDir) && FileUtil.isNormalized(path) && FileUtil.isAllowed(path))
		{
			return path;
		}
		else
		{
			throw new ClientRuntimeException("Invalid resource path: " + path);
		}
	}

	public void invalidate(ResourceLocation id)
	{
		this.structureCache.remove(id);
	}

	private StructureTemplate readCompressed(InputStream stream) throws IOException
	{
		return parseNbt(NbtIo.readCompressed(stream));
	}

	private Optional loadFromFile(ResourceLocation id)
	{
		// Without the directory there are no override files, and get goes straight on to the
		// resources.
		if (!structureDir.toFile().isDirectory())
		{
			return Optional.empty();
		}
		Path path;
		// A bad id throws here. This is outside the try, so the exception propagates out of get.
		path = resolveValidPath(id, StructureManager.NBT_SUFFIX);
		try
		{
			InputStream stream;
			stream = new FileInputStream(path.toFile());
			Optional optional;
			try
			{
				optional = Optional.of(readCompressed(stream));
			}
			catch (Throwable exception)
			{
				// On failure the stream is closed, and any close error is attached as suppressed,
				// so the read error is the one rethrown.
				try
				{
					stream.close();
				}
				catch (Throwable exception2)
				{
					exception.addSuppressed(exception2);
				}
				throw exception;
			}
			stream.close();
			return optional;
		}
		catch (FileNotFoundException e)
		{
			return Optional.empty();
		}
		catch (IOException e)
		{
			LOGGER.error("Couldn't load structure from {}", path, e);
			return Optional.empty();
		}
	}

	public StructureTemplate parseNbt(CompoundTag tag)
	{
		StructureTemplate structure;
		// 99 matches any numeric tag type; older structure files default to version 500
		if (!tag.hasTagType("DataVersion", 99))
		{
			tag.putInt("DataVersion", 500);
		}
		(structure = new StructureTemplate()).load(NbtUtils.update(this.dataFixer, DataFixTypes.STRUCTURE, tag, tag.getInt("DataVersion")));
		return structure;
	}

	private Optional loadFromResources(ResourceLocation id)
	{
		ResourceLocation fullId;
		ReadableResource resource;
		// For example, "ns:house/a" becomes "ns:structures/house/a.nbt".
		fullId = new ResourceLocation(id.getNamespace(), "structures/" + id.getPath() + ".nbt");
		try
		{
			resource = this.resourceManager.getResource(fullId);
			Optional optional;
			try
			{
				optional = Optional.of(readCompressed(resource.openStream()));
			}
			catch (Throwable exception)
			{
				try
				{
					resource.close();
				}
				catch (Throwable exception2)
				{
					exception.addSuppressed(exception2);
				}
				throw exception;
			}
			resource.close();
			return optional;
		}
		catch (FileNotFoundException e)
		{
			return Optional.empty();
		}
		catch (Throwable exception)
		{
			LOGGER.error("Couldn't load structure {}: {}", id, exception.toString());
			return Optional.empty();
		}
	}

	public boolean save(ResourceLocation id)
	{
		Optional optional;
		CompoundTag tag;
		Path path;
		Path parent;
		// Saving works only from the cache; a cached empty result returns false without touching
		// the disk.
		if (!(optional = (Optional)this.structureCache.get(id)).isPresent())
		{
			return false;
		}
		StructureTemplate template = (StructureTemplate)optional.get();
		path = resolveValidPath(id, StructureManager.NBT_SUFFIX);
		if ((parent = path.getParent()) == null)
		{
			return false;
		}
		try
		{
			// An existing parent is passed as its real path, with links resolved; a missing parent
			// is created along with its ancestors.
			Files.createDirectories((Path)(Files.exists(parent) ? parent.toRealPath() : parent));
		}
		catch (IOException e)
		{
			LOGGER.error("Failed to create parent directory: {}", parent);
			return false;
		}
		tag = template.save(new CompoundTag());
		try
		{
			OutputStream stream;
			stream = new FileOutputStream(path.toFile());
			try
			{
				NbtIo.writeCompressed(tag, stream);
			}
			catch (Throwable exception)
			{
				try
				{
					stream.close();
				}
				catch (Throwable exception2)
				{
					exception.addSuppressed(exception2);
				}
				throw exception;
			}
			stream.close();
		}
		catch (Throwable exception)
		{
			// Any failure while opening, writing or closing returns false without logging, and the
			// file may be left partly written.
			return false;
		}
		return true;
	}

	public StructureManager(ResourceIndex resourceManager, Archive archive, DataFixer dataFixer)
	{
		this.resourceManager = resourceManager;
		this.dataFixer = dataFixer;
		// The directory is normalized, so the startsWith test in resolveValidPath compares against
		// the same form.
		this.structureDir = archive.getDirectory(Paths.STRUCTURES).normalize();
	}

	public Path resolvePath(ResourceLocation id, String suffix)
	{
		try
		{
			Path path;
			// The base is <structureDir>/<namespace>/structures, and FileUtil.resolveSafe places
			// the id path and the suffix below it. An InvalidPathException is rethrown as
			// ClientRuntimeException.
			return FileUtil.resolveSafe((path = this.structureDir.resolve(id.getNamespace())).resolve(STRUCTURES_DIR), id.getPath(), suffix);
		}
		catch (InvalidPathException e)
		{
			throw new ClientRuntimeException("Invalid resource path: " + id, e);
		}
	}

	public StructureTemplate getOrCreate(ResourceLocation id)
	{
		Optional optional;
		if ((optional = this.get(id)).isPresent())
		{
			return (StructureTemplate)optional.get();
		}
		StructureTemplate template = new StructureTemplate();
		// This replaces any cached empty result, so later get and save calls see the new template.
		this.structureCache.put(id, Optional.of(template));
		return template;
	}

	static
	{
		LOGGER = LogManager.getLogger();
		SNBT_SUFFIX = ".snbt";
		STRUCTURES_DIR = "structures";
		NBT_SUFFIX = ".nbt";
	}
}
