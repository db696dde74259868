package com.prisavo.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.StreamCorruptedException;

import javax.sound.sampled.AudioFormat;

import org.jetbrains.annotations.NotNull;

public final class AudioDecodingStream extends BufferedAudioInputStream {

    /**
     * True if the header has been parsed.
     */
    private boolean headerParsed = false;

    /**
     * The serial number read from the stream header; every page must carry the same one.
     */
    private int serialNumber;

    private int channels;

    /**
     * The number of segments in the current page.
     */
    private int segmentCount;

    private FloatStore decoder;

    /**
     * Holds the packet currently being decoded.
     */
    private final BitBuffer bitInput = new BitBuffer();

    private int channelCount;
    private int segmentIndex;
    private int totalSamples;
    private int frameCount;
    private final byte[] segmentTable = new byte[256];
    private float[] floatBuffer;
    private byte[] pcmBuffer;

    public AudioDecodingStream(InputStream in, @NotNull AudioFormat audioFormat, long length, int inputBufferSize) {
        super(in, audioFormat, length, inputBufferSize);
    }

    public AudioDecodingStream(InputStream in, @NotNull AudioFormat audioFormat, long length) {
        this(in, audioFormat, length, 2048);
    }

    /**
     * Reads from the source and decodes the complete packets into PCM data,
     * until at least one packet was decoded or the end of the source is reached.
     *
     * @throws IOException if error when decoding frame.
     */
    @Override
    public void decodePages() throws IOException {

        compactBuffer();

        // Try parsing new header if needed
        while (!headerParsed) {
            readHeader(true);
        }

        // Core decoding loop
        out:
        while (true) {

            int n = source.read(readBuffer, fillCount, readBuffer.length - fillCount);  // Block until more data or EOS
            if (n < 0) {
                while (true) {
                    // Process remaining packets
                    if (markOffset >= fillCount) break out;
                    if (segmentIndex >= segmentCount) {
                        readPageHeader();
                        if (segmentIndex >= segmentCount) {
                            continue;
                        }
                    }

                    int segLen = segmentTable[segmentIndex++] & 0xFF;
                    if (fillCount - markOffset < segLen)
                        throw new StreamCorruptedException(Text.decrypt(""));

                    decodePage(readBuffer, markOffset, segLen);
                    markOffset += segLen;

                    // Append PCM data
                    while (this.buffer.length - count < pcmBuffer.length) {
                        byte[] temp = new byte[buffer.length * 2];
                        System.arraycopy(buffer, 0, temp, 0, count);
                        buffer = temp;
                    }
                    System.arraycopy(pcmBuffer, 0, buffer, count, pcmBuffer.length);
                    count += pcmBuffer.length;
                }
            }

            fillCount += n; // Update total bytes read

            // Process packets in current buffer until we need more data
            if (segmentIndex >= segmentCount)
                readPageHeader();
            if (segmentIndex >= segmentCount || fillCount - markOffset < (segmentTable[segmentIndex] & 0xFF))
                continue;

            do {
                int segLen = segmentTable[segmentIndex++] & 0xFF;
                decodePage(readBuffer, markOffset, segLen);
                markOffset += segLen;

                // Append PCM data
                while (this.buffer.length - count < pcmBuffer.length) {
                    byte[] temp = new byte[buffer.length * 2];
                    System.arraycopy(buffer, 0, temp, 0, count);
                    buffer = temp;
                }
                System.arraycopy(pcmBuffer, 0, buffer, count, pcmBuffer.length);
                count += pcmBuffer.length;

                if (segmentIndex >= segmentCount)
                    readPageHeader();
            } while (fillCount - markOffset >= (segmentTable[segmentIndex] & 0xFF) && segmentIndex < segmentCount);

            // Prepare for next read
            System.arraycopy(readBuffer, markOffset, readBuffer, 0, fillCount - markOffset);
            fillCount -= markOffset;
            markOffset = 0;
            return;
        }
    }

    public void decodePage(byte[] data, int offset, int length) throws StreamCorruptedException {
        int s = 0;
        bitInput.readFrom(data, offset, length);

        // Decode all frames in this packet
        for (int frame = 0; frame < frameCount; frame++) {
            // Decode frame
            decoder.decodeFrame(bitInput, floatBuffer);

            // Perform stereo conversion if needed
            if (channelCount == 2) {
                decoder.mixStereo(floatBuffer, channels);
            }

            // Saturate PCM data
            for (int i = 0; i < channelCount * channels; i++) {
                if (floatBuffer[i] > Short.MAX_VALUE) {
                    floatBuffer[i] = Short.MAX_VALUE;
                } else if (floatBuffer[i] < Short.MIN_VALUE) {
                    floatBuffer[i] = Short.MIN_VALUE;
                }
            }

            // Convert to byte[] (little endian)
            for (int i = 0; i < channelCount * channels; i++) {
                int value = (floatBuffer[i] > 0 ? (int)(floatBuffer[i] + 0.5) : (int)(floatBuffer[i] - 0.5));
                pcmBuffer[s++] = (byte)(value & 0xFF);
                pcmBuffer[s++] = (byte)((value >> 8) & 0xFF);
            }
        }
    }

    private static int readIntLE(byte[] data, int offset) {
        return ((data[offset] & 0xFF)) |
                ((data[offset + 1] & 0xFF) << 8) |
                ((data[offset + 2] & 0xFF) << 16) |
                (data[offset + 3] << 24);
    }

    /**
     * Reads and parses the stream header.
     *
     * @param block whether to wait for data when none is available
     * @throws IOException if the header is invalid or cannot be read
     */
    public void readHeader(boolean block) throws IOException {
        while (!headerParsed) {
            int bytesNeeded = readBuffer.length - fillCount - 1;
            int bytesAvailable = source.available();

            if (!block && bytesAvailable <= 0) return;  // Non-blocking mode with no data

            int read = source.read(readBuffer, fillCount,
                    bytesAvailable > 0 ? Math.min(bytesAvailable, bytesNeeded) : bytesNeeded);

            if (read < 0)
                throw new StreamCorruptedException(StringDecrypter.decrypt(""));

            fillCount += read;

            // Parse headers when we have enough data
            if (decoder == null && fillCount >= 108) {  // Minimum size for header fields
                // Check the stream signature
                if (!new String(readBuffer, 0, 4).equals(Text.decrypt("")))
                    throw new StreamCorruptedException(StringDecrypter.decrypt(""));

                // Serial number (14-17)
                serialNumber = readIntLE(readBuffer, 14);

                // Second signature (28-35)
                if (!new String(readBuffer, 28, 8).equals(Text.decrypt("")))
                    throw new StreamCorruptedException(StringDecrypter.decrypt(""));

                // Total samples (64-67)
                totalSamples = readIntLE(readBuffer, 64);

                // Channel count (76-79)
                channelCount = readIntLE(readBuffer, 76);

                // Frame count (92-95)
                frameCount = readIntLE(readBuffer, 92);

                if (channelCount < 1 || channelCount > 2 || frameCount < 1)
                    throw new StreamCorruptedException(StringDecrypter.decrypt(""));

                // Initialize decoder
                switch (readIntLE(readBuffer, 68)) {
                    case 0 -> {
                        decoder = new BaseDecoder();
                        ((BaseDecoder) decoder).init();
                    }
                    case 1 -> {
                        decoder = new ExtendedDecoder();
                        ((ExtendedDecoder) decoder).initModeOne();
                    }
                    case 2 -> {
                        decoder = new ExtendedDecoder();
                        ((ExtendedDecoder) decoder).initModeTwo();
                    }
                    default -> throw new StreamCorruptedException(StringDecrypter.decrypt(""));
                }
                decoder.setEnabled(true);
                channels = decoder.getFrameSize();

                if (channels < 1 || frameCount > Integer.MAX_VALUE / (channels * channelCount * 2))
                    throw new StreamCorruptedException(StringDecrypter.decrypt(""));

                // Allocate buffers
                floatBuffer = new float[channels * channelCount];
                pcmBuffer = new byte[channels * channelCount * 2 * frameCount];
                bitInput.reset();
            }

            // Skip past the rest of the header page
            if (decoder != null && fillCount >= 135) {
                segmentCount = readBuffer[134] & 0xFF;

                if (fillCount >= 135 + segmentCount) {
                    int headerLen = 0;
                    for (int i = 0; i < segmentCount; i++) {
                        headerLen += readBuffer[135 + i] & 0xFF;
                    }

                    if (fillCount >= 135 + segmentCount + headerLen) {
                        markOffset = 135 + segmentCount + headerLen;
                        segmentCount = 0;  // Reset for page processing
                        segmentIndex = 255; // Force reload of segment table
                        headerParsed = true;
                    }
                }
            }
        }
    }

    /**
     * Reads the next page header and its segment table, if enough data is available.
     *
     * @throws IOException if the page header is invalid or cannot be read
     */
    private void readPageHeader() throws IOException {
        int pageHeaderSize = 0;

        // Phase 1: Read page header if needed
        if (fillCount - markOffset < 27) {
            int available = source.available();
            if (available > 0) {
                int read = source.read(readBuffer, fillCount,
                        Math.min(readBuffer.length - fillCount, available));
                if (read < 0) throw new IOException(Text.decrypt(""));
                fillCount += read;
            }
        }

        if (fillCount - markOffset >= 27) {
            if (!new String(readBuffer, markOffset, 4).equals(StringDecrypter.decrypt("")))
                throw new StreamCorruptedException(Text.decrypt(""));

            if (serialNumber != readIntLE(readBuffer, markOffset + 14))
                throw new StreamCorruptedException(StringDecrypter.decrypt(""));

            pageHeaderSize = readBuffer[markOffset + 26] & 0xFF;
        }

        // Phase 2: Read segment table if needed
        if (fillCount - markOffset < 27 + pageHeaderSize) {
            int available = source.available();
            if (available > 0) {
                int read = source.read(readBuffer, fillCount,
                        Math.min(readBuffer.length - fillCount, available));
                if (read < 0) throw new IOException(Text.decrypt(""));
                fillCount += read;
            }
        }

        if (fillCount - markOffset >= 27 + pageHeaderSize) {
            System.arraycopy(readBuffer, markOffset + 27, segmentTable, 0, pageHeaderSize);
            segmentIndex = 0;
            markOffset += 27 + pageHeaderSize;
            segmentCount = pageHeaderSize;
        }
    }

    @Override
    public synchronized int available() throws IOException {
        // Ensure header is parsed
        if (!headerParsed) {
            readHeader(false);
            if (!headerParsed) return 0;
        }

        int bufferedPcm = super.available();

        // Ensure we have the segment table loaded
        if (segmentIndex >= segmentCount) {
            readPageHeader();
        }

        if (segmentIndex < segmentCount) {
            int availableData = fillCount - markOffset + source.available();
            int segmentLen = segmentTable[segmentIndex] & 0xFF;
            int segmentOffset = 0;

            // Only count complete segments
            while (segmentLen < availableData && segmentIndex + segmentOffset < segmentCount) {
                availableData -= segmentLen;
                bufferedPcm += 2 * channels * frameCount; // 16-bit PCM
                segmentLen = segmentTable[segmentIndex + (++segmentOffset)] & 0xFF;
            }
        }

        return bufferedPcm;
    }

    @Override
    public synchronized long skip(long skipamount) throws IOException {
        // Ensure header is parsed
        while (!headerParsed) readHeader(true);

        ensureOpen();
        if (skipamount <= 0) return 0;

        // If we have buffered data, use regular skip
        if (position < count) {
            return super.skip(skipamount);
        }

        // Calculate size of one PCM packet (16-bit samples)
        int packetSize = 2 * frameCount * channels * channelCount;

        // Fast skip for clean boundaries
        if (markPos < 0 && skipamount >= packetSize) {
            // Ensure we have the next segment header
            if (segmentIndex >= segmentCount) readPageHeader();

            if (segmentIndex < segmentCount) {
                int skipped = 0;

                // Read more data if the next segment is incomplete
                if (fillCount - markOffset < (segmentTable[segmentIndex] & 0xFF)) {
                    int read = source.available();
                    if (read > 0) {
                        read = source.read(readBuffer, fillCount,
                                Math.min(readBuffer.length - fillCount, read));
                        if (read < 0) throw new IOException(StringDecrypter.decrypt(""));
                        fillCount += read;
                    }
                }

                // Skip complete packets where possible
                while (fillCount - markOffset >= (segmentTable[segmentIndex] & 0xFF) &&
                        segmentIndex < segmentCount && skipamount >= packetSize) {
                    markOffset += segmentTable[segmentIndex++] & 0xFF;
                    skipped += packetSize;
                    skipamount -= packetSize;

                    // Handle end of segment table
                    if (segmentIndex >= segmentCount) {
                        readPageHeader();
                    }
                }

                // Compact buffer after bulk skip
                System.arraycopy(readBuffer, markOffset, readBuffer, 0, fillCount - markOffset);
                fillCount -= markOffset;
                markOffset = 0;

                return skipped;
            }
        }

        // Fall back to regular skip for small/byte-accurate skips
        return super.skip(skipamount);
    }
}
