/*
 * Abstract AudioInputStream that hands out bytes from an in-memory buffer and supports mark and
 * reset. Reads and skips consume the bytes between position and count. When that range is empty,
 * fill() calls decodePages, which first compacts or grows buffer around any mark and then pulls
 * raw bytes from source into readBuffer. Every public read path calls ensureOpen first, so it
 * fails once close has nulled source.
 */
package com.prisavo.client;

import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BufferedAudioInputStream extends AudioInputStream {
    public int markOffset;
    @Nullable
    public InputStream source; /* source, or null if closed */
    /**
     * Index in buffer that reset returns to, or -1 when no mark is set; compactBuffer may move it
     * to 0 or drop it.
     */
    public int markPos;
    /**
     * The most bytes the buffer may grow to while keeping a mark; it starts at the buffer size.
     */
    public int markLimit;
    /**
     * Next byte of buffer to hand out; count marks the end of the valid bytes.
     */
    public int position;
    @Nullable
    public byte[] readBuffer;
    private final byte[] singleByte = new byte[1];
    public static final int DEFAULT_BUFFER_SIZE = 2048;
    public int count;
    /**
     * Number of valid bytes at the front of readBuffer; decodePages appends after them.
     */
    public int fillCount;
    @Nullable
    public byte[] buffer;

    @Override
    public synchronized int read() throws IOException {
        // The & 0xff maps the signed byte to 0..255, so a 0xFF byte is not mistaken for the -1
        // end-of-stream result.
        return read(singleByte, 0, 1) == -1 ? -1 : singleByte[0] & 0xff;
    }

    public BufferedAudioInputStream(InputStream in, @NotNull AudioFormat format, long length){
        this(in, format, length, DEFAULT_BUFFER_SIZE);
    }

    /**
     * Makes room before a fill. With no mark, position restarts at 0. Once position reaches the
     * buffer end, a mark past 0 is kept by shifting: with length 2048, markPos 1000 and position
     * 2048, 1048 bytes move to the front and position becomes 1048. A mark at 0 is dropped if the
     * buffer already reaches markLimit. Otherwise the buffer doubles, capped at markLimit:
     * position 2048 with markLimit 3000 gives 3000.
     */
    public void compactBuffer(){
        if (markPos < 0) {
            this.position = 0;
        } else if (position >= buffer.length) {
            if (markPos > 0) {
                int sz = position - markPos;
                System.arraycopy(buffer, markPos, buffer, 0, sz);
                this.position = sz;
                markPos = 0;
            } else if (buffer.length >= markLimit) {
                markPos = -1;
                position = 0;
            } else {
                int nsz = position * 2;
                if (nsz > markLimit) {
                    nsz = markLimit;
                }

                byte[] nbuf = new byte[nsz];
                System.arraycopy(buffer, 0, nbuf, 0, position);
                buffer = nbuf;
            }
        }

        // The valid region now ends where reading resumes.
        count = position;
    }

    /**
     * size sets buffer, bufferSize sets readBuffer, and a zero or negative value for either is
     * rejected.
     */
    public BufferedAudioInputStream(@Nullable InputStream in, @NotNull AudioFormat format, long length, int size, int bufferSize){
        super(in, format, length);
        this.source = in;
        if(size <= 0 || bufferSize <= 0){
            throw new IllegalArgumentException(MobSpawnUtil.decryptString(""));
        }else{
            this.buffer = new byte[size];
            this.count = 0;
            this.readBuffer = new byte[bufferSize];
            this.fillCount = 0;
            this.markLimit = size;
            this.markPos = -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        ensureOpen();
        if (markPos < 0)
            throw new IOException(BadIndexException.decodeText(""));
        else
            position = markPos;
    }

    @Override
    public synchronized long skip(long n) throws IOException {
        ensureOpen();
        if (n <= 0) {
            return 0;
        }
        long avail = position < count ? count - position : 0;

        if (avail <= 0) {
            fill();
            avail = position < count ? count - position : 0;
            if (avail <= 0)
                return 0;
        }

        // Skips only bytes already buffered, after at most one fill, so the result can be less
        // than n.
        long skipped = (avail < n) ? avail : n;
        position += skipped;
        return skipped;
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    public void ensureOpen() throws IOException {
        if(source == null) throw new IOException(BadIndexException.decodeText(""));
    }

    public void fill() throws IOException {
        decodePages();
    }

    /**
     * Reads what the source has into readBuffer; fill() (and so read() and skip()) goes through
     * it, and a decoding stream overrides it to decode what it reads into buffer.
     */
    public void decodePages() throws IOException {
        compactBuffer();
        int n;
        do {
            // Retries while a read returns zero bytes, and leaves after the first read that
            // returns data or -1.
            n = source.read(readBuffer, fillCount, readBuffer.length - fillCount);
            if (n > 0) {
                this.fillCount += n;
            }else if(n < 0){
                break;
            }
        }while(n <= 0);
    }

    @Override
    public synchronized int available() throws IOException {
        ensureOpen();
        int n = count - position;
        return n;
    }

    public BufferedAudioInputStream(InputStream in, @NotNull AudioFormat format, long length, int size){
        this(in, format, length, size, size);
    }

    @Override
    public synchronized int read(@NotNull byte[] bytes, int off, int len) throws IOException {
        ensureOpen();
        // The off + len < 0 test catches int overflow of the sum.
        if (off < 0 || off > bytes.length || len < 0 || off + len > bytes.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return 0;
        } else {
            int avail;
            // Refills while nothing is buffered, and returns -1 when a fill adds nothing.
            for(avail = count - position; avail <= 0; avail = count - position) {
                this.fill();
                avail = count - position;
                if (avail <= 0) {
                    return -1;
                }
            }

            // One call copies at most the bytes now buffered, so it can return fewer than len.
            int toCopy = avail < len ? avail : len;
            System.arraycopy(buffer, position, bytes, off, toCopy);
            position += toCopy;
            return toCopy;
        }
    }

    @Override
    public synchronized void close() throws IOException {
        // A second close returns here, because source was nulled by the first.
        if (source == null)
            return;
        source.close();
        source = null;
        buffer = null;
        readBuffer = null;
    }

    @Override
    public synchronized void mark(int limit) {
        // If fewer than limit bytes fit after position, the unread bytes move to the front, into a
        // new array only when limit exceeds the length, and the mark sits at 0. With length 2048,
        // position 2000 and limit 100, only 48 fit, so the same array is shifted.
        if(limit > buffer.length - position){
            byte[] nbuf;
            if(limit <= buffer.length) nbuf = buffer;
            else nbuf = new byte[limit];
            System.arraycopy(buffer, position, nbuf, 0, count - position);
            buffer = nbuf;
            count -= position;
            markPos = 0;
            position = 0;
        }else markPos = position;
        markLimit = limit;
    }
}
