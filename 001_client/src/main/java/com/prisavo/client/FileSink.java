/*
 * Writes bytes to one file through a FileOutputStream. writeVendor or writeFile opens the stream,
 * deleting any existing file first, and writeBytes writes through it. writeComment does nothing. A
 * file must be opened before writeBytes or flush is called.
 */
package com.prisavo.client;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.jetbrains.annotations.NotNull;

public final class FileSink extends AudioFileWriter2 {
    private OutputStream stream;
    @Override
    public void writeVendor(@NotNull String path) throws IOException {
        writeFile(new File(path));
    }

    @Override
    public void flush() throws IOException {
        // flush closes the stream, so any later write needs a new writeFile first.
        stream.close();
    }

    @Override
    public void writeFile(@NotNull File file) throws IOException {
        file.delete();
        stream = new FileOutputStream(file);
    }

    @Override
    public void writeComment(String s) throws IOException {}

    @Override
    public void writeBytes(@NotNull byte[] data, int offset, int length) throws IOException {
        stream.write(data, offset, length);
    }
}
