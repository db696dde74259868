/*
 * Maps integer ids to three stream codecs (pass-through, zlib deflate and gzip) and wraps input or
 * output streams with the matching decompressor or compressor. Each constant registers itself in a
 * static map when the class loads, so getById and isRegistered recognise only ids 1, 2 and 3.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.InflaterInputStream;

import javax.annotation.Nullable;

public final class CompressionType {
	/**
	 * Must be declared before the constants below, because static initializers run in textual
	 * order and register would otherwise put into a null map.
	 */
	private static final Int2ObjectMap<CompressionType> REGISTRY = new Int2ObjectOpenHashMap();

	/**
	 * NONE hands the stream back unchanged, so no bytes are transformed; the ids are 3, 2 and 1
	 * for none, zlib and gzip.
	 */
	public static final CompressionType NONE = register(new CompressionType(3, stream -> (InputStream) stream, stream -> (OutputStream) stream));
	public static final CompressionType ZLIB = register(new CompressionType(2, stream -> new InflaterInputStream((InputStream) stream), stream -> new DeflaterOutputStream((OutputStream) stream)));
	public static final CompressionType GZIP = register(new CompressionType(1, stream -> new GZIPInputStream((InputStream) stream), stream -> new GZIPOutputStream((OutputStream) stream)));

	private final int id;
	private final StreamWrapper inputWrapper;
	private final StreamWrapper outputWrapper;

	private CompressionType(int id, StreamWrapper inputWrapper, StreamWrapper outputWrapper) {
		this.id = id;
		this.inputWrapper = inputWrapper;
		this.outputWrapper = outputWrapper;
	}

	private static CompressionType register(CompressionType type) {
		REGISTRY.put(type.id, type);
		return type;
	}

	/**
	 * For GZIP the GZIPInputStream constructor reads the gzip header at once, so an empty or
	 * malformed stream fails here with an IOException rather than on the first read.
	 */
	public InputStream wrapInput(InputStream stream) throws IOException {
		return (InputStream) this.inputWrapper.apply(stream);
	}

	public static boolean isRegistered(int id) {
		return REGISTRY.containsKey(id);
	}

	public int getId() {
		return this.id;
	}

	public OutputStream wrapOutput(OutputStream stream) throws IOException {
		return (OutputStream) this.outputWrapper.apply(stream);
	}

	@Nullable
	public static CompressionType getById(int id) {
		// Returns null for any id that was never registered, for example 0.
		return REGISTRY.get(id);
	}
}
