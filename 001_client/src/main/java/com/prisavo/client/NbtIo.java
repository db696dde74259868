package com.prisavo.client;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The binary form of a compound: its type id, an empty name, then the payload; the compressed
 * form is the same through gzip.
 */
public final class NbtIo {

    private NbtIo() {
    }

    public static CompoundTag read(DataInput input) throws IOException {
        return read(input, NbtAccounter.UNLIMITED);
    }

    /**
     * Refuses a root that is no compound, and more data than the accounter allows.
     */
    public static CompoundTag read(DataInput input, NbtAccounter accounter) throws IOException {
        byte id = input.readByte();
        if (id != Tag.TAG_COMPOUND) {
            throw new IOException("Root tag must be a named compound tag");
        }
        input.readUTF();
        return (CompoundTag) CompoundTag.TYPE.read(input, 0, accounter);
    }

    public static CompoundTag read(File file) throws IOException {
        try (DataInputStream input = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            return read(input);
        }
    }

    public static CompoundTag readCompressed(InputStream stream) throws IOException {
        DataInputStream input = new DataInputStream(new BufferedInputStream(new GZIPInputStream(stream)));
        try {
            return read(input);
        } finally {
            input.close();
        }
    }

    public static void write(CompoundTag tag, DataOutput output) throws IOException {
        output.writeByte(tag.getId());
        output.writeUTF("");
        tag.write(output);
    }

    public static void write(CompoundTag tag, File file) throws IOException {
        try (DataOutputStream output = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            write(tag, output);
        }
    }

    public static void writeCompressed(CompoundTag tag, OutputStream stream) throws IOException {
        DataOutputStream output = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(stream)));
        try {
            write(tag, output);
        } finally {
            output.close();
        }
    }
}
