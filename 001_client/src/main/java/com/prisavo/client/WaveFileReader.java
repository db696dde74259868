/*
 * An AudioFileReader that recognises a stream by a fixed header layout and reports sample rate,
 * channels and a derived frame rate. parseFormat does all the parsing: it reads a 27-byte base
 * header, one segment length byte and an 80-byte packet. It checks decoded strings and a Crc32
 * checksum over those bytes, and copies every byte it consumes into a buffer. openAudioStream
 * replays that buffer ahead of the unread rest of the stream, while the format-only entry points
 * discard it. The URL and File variants open their own stream; format reads always close it, and
 * stream reads close it only on failure.
 */
package com.prisavo.client;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.net.URL;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.sound.sampled.spi.AudioFileReader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WaveFileReader extends AudioFileReader {
    public static final String formatId = AttributeInstance.decodeText("");
    public static final String riffId;
    /**
     * The index in the base header of the byte that parseFormat reads as the segment count.
     */
    public static final int EXTRA_SIZE_INDEX = 26;
    public static final int BASE_HEADER_LENGTH = 27;
    /**
     * The only packet length that parseFormat accepts.
     */
    public static final int FMT_CHUNK_SIZE = 80;


    /**
     * Passes no buffer, so parseFormat fills a private one that is then dropped.
     */
    @NotNull
    public AudioFileFormat readFormat(@NotNull final InputStream stream, final int suggestedFileLength) throws UnsupportedAudioFileException, IOException {return parseFormat(stream, null, suggestedFileLength);}
    @NotNull
    public AudioInputStream openAudioStream(@NotNull final InputStream inputStream, final int fileLength) throws UnsupportedAudioFileException, IOException {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream(128); // buffer for header
        final AudioFileFormat audioFileFormat = this.parseFormat(inputStream, baos, fileLength);
        final ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        // The header bytes already consumed are replayed first, so the returned stream starts at
        // the first byte of the file.
        final InputStream audioStream = new SequenceInputStream(bais, inputStream);
        // The frame length is always -1, because parseFormat builds its AudioFileFormat with -1.
        return new AudioInputStream(audioStream, audioFileFormat.getFormat(), audioFileFormat.getFrameLength());
    }
    @Override
    @NotNull
    public AudioInputStream getAudioInputStream(@NotNull final InputStream inputStream) throws UnsupportedAudioFileException, IOException {return this.openAudioStream(inputStream, -1);}

    @Override
    @NotNull
    public AudioFileFormat getAudioFileFormat(@NotNull final InputStream inputStream) throws UnsupportedAudioFileException, IOException {return this.readFormat(inputStream, -1);}


    @Override
    @NotNull
    public AudioFileFormat getAudioFileFormat(@NotNull final URL url) throws UnsupportedAudioFileException, IOException {
        final InputStream inputStream = url.openStream();
        try {
            return this.getAudioFileFormat(inputStream);
        } finally {
            inputStream.close();
        }
    }
    @Override
    @NotNull
    public AudioInputStream getAudioInputStream(@NotNull final URL url) throws UnsupportedAudioFileException, IOException {
        final InputStream inputStream = url.openStream();
        try {
            // The stream is closed only on failure, since the returned AudioInputStream still
            // reads from it.
            return this.getAudioInputStream(inputStream);
        } catch (final UnsupportedAudioFileException | IOException e) {
            inputStream.close();
            throw e;
        }
    }

    @Override
    @NotNull
    public AudioInputStream getAudioInputStream(@NotNull final File file) throws UnsupportedAudioFileException, IOException {
        final InputStream inputStream = new FileInputStream(file);
        try {
            // file.length() is narrowed to int for use as the length hint.
            return this.openAudioStream(inputStream, (int) file.length());
        } catch (final UnsupportedAudioFileException | IOException e) {
            inputStream.close();
            throw e;
        }
    }

    @Override
    @NotNull
    public AudioFileFormat getAudioFileFormat(@NotNull final File file) throws UnsupportedAudioFileException, IOException {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            return this.readFormat(inputStream, (int) file.length());
        } finally {
            if (inputStream != null)
                inputStream.close();
        }
    }

    @NotNull
    public AudioFileFormat parseFormat(@NotNull final InputStream inputStream, @Nullable ByteArrayOutputStream baos, final int suggestedFileLength) throws UnsupportedAudioFileException, IOException {
        final AudioFormat format;
        int frameSize = -1;
        float frameRate = -1F;
        final byte[] buff128 = new byte[128];
        // The mark lets a failed parse reset the stream to where parsing began; the limit of 675
        // covers the at most 108 bytes that are read.
        if (inputStream.markSupported())
            inputStream.mark(675);
        try {
            final DataInputStream dataInputStream = new DataInputStream(inputStream);
            if (baos == null)
                baos = new ByteArrayOutputStream(128);
            // Bytes 0 to 26 form the base header, and each block read is also copied to baos and
            // fed into the checksum.
            dataInputStream.readFully(buff128, 0, BASE_HEADER_LENGTH);
            baos.write(buff128, 0, BASE_HEADER_LENGTH);
            // the stored checksum is cleared before the checksum over the header is computed
            final int expectedChecksum = readLittleEndianInt(buff128, 22);
            buff128[22] = 0;
            buff128[23] = 0;
            buff128[24] = 0;
            buff128[25] = 0;
            // With bytes 22 to 25 zeroed, the first 27 bytes seed the running checksum that later
            // blocks extend.
            int calculatedChecksum = Crc32.update(
		    0,
		    buff128,
		    0,
		    BASE_HEADER_LENGTH
	    );
            if (!ProximityTracker.decodeString("").equals(new String(buff128, 0, 4)))
                throw new UnsupportedAudioFileException(AttributeInstance.decodeText(""));
            // More than one segment is refused, so at most one length byte follows the base
            // header.
            final int segmentCount = buff128[EXTRA_SIZE_INDEX] & 0xff;
            if (segmentCount > 1)
                throw new UnsupportedAudioFileException(ProximityTracker.decodeString(""));
            dataInputStream.readFully(buff128, BASE_HEADER_LENGTH, segmentCount);
            baos.write(buff128, BASE_HEADER_LENGTH, segmentCount);
            calculatedChecksum = Crc32.update(
		    calculatedChecksum,
		    buff128,
		    BASE_HEADER_LENGTH,
		    segmentCount
	    );
            // With zero segments, buff128[27] was never filled and reads 0, which fails the length
            // check below.
            final int packetLength = buff128[BASE_HEADER_LENGTH] & 0xff;
            if (packetLength != FMT_CHUNK_SIZE)
                throw new UnsupportedAudioFileException(AttributeInstance.decodeText("") + packetLength);
            // The 80 packet bytes land at indexes 28 to 107, which is inside the 128-byte buffer.
            dataInputStream.readFully(buff128, BASE_HEADER_LENGTH + 1, packetLength);
            baos.write(buff128, BASE_HEADER_LENGTH + 1, packetLength);
            calculatedChecksum = Crc32.update(
		    calculatedChecksum,
		    buff128,
		    BASE_HEADER_LENGTH + 1,
		    packetLength
	    );
            if (!ProximityTracker.decodeString("").equals(new String(buff128, BASE_HEADER_LENGTH + 1, 8)))
                throw new UnsupportedAudioFileException(AttributeInstance.decodeText(""));

            // These offsets are positions in buff128, so within the packet they sit 28 bytes
            // earlier: mode at 40, rate at 36, channels at 48 and frames per packet at 64.
            final int mode = readLittleEndianInt(buff128, 68);
            final int sampleRate = readLittleEndianInt(buff128, 64);
            final int channels = readLittleEndianInt(buff128, 76);
            final int framesPerPacket = readLittleEndianInt(buff128, 92);
            final boolean vbr = readLittleEndianInt(buff128, 88) == 1;
            // The checksum is compared only after all fields are read, and the catch below turns
            // the resulting IOException into UnsupportedAudioFileException.
            if (calculatedChecksum != expectedChecksum)
                throw new IOException(ProximityTracker.decodeString(""));
            if (mode >= 0 && mode <= 2 && framesPerPacket > 0) {
                // samples per frame depend on the mode
                final float samplesPerFrame;
                if (mode == 0)
                    samplesPerFrame = 160.0F;
                else if (mode == 1)
                    samplesPerFrame = 320.0F;
                else
                    samplesPerFrame = 640.0F;
                // For example, a sampleRate of 16000 with mode 1 and one frame per packet gives
                // 16000 / 320 = 50. Other modes or a framesPerPacket that is not positive leave
                // frameRate at -1.
                frameRate = (float) sampleRate / (samplesPerFrame * framesPerPacket);
            }
            // frameSize is never assigned and stays -1, and the sample size argument is -1 too.
            format = new AudioFormat(SampleEncoding.DEFAULT_ENCODING, sampleRate, -1, channels, frameSize, frameRate, false);
        } catch (final UnsupportedAudioFileException e) {
            if (inputStream.markSupported())
                inputStream.reset();
            throw e;
        } catch (final IOException e) {
            if (inputStream.markSupported())
                inputStream.reset();
            // I/O failures, including a checksum mismatch, are rethrown as
            // UnsupportedAudioFileException carrying the original message after the reset.
            throw new UnsupportedAudioFileException(e.getMessage());
        }
        return new AudioFileFormat(SoundFileType.DEFAULT_TYPE, format, -1);
    }

    /**
     * Converts 4 bytes in the byte array starting at
     * {@code offset} to an {@code int} in little-endian format (LSB first).
     *
     * @param buffer the source byte array.
     * @param offset offset in the byte array.
     * @return the converted int value.
     */
    private static int readLittleEndianInt(final byte[] buffer, final int offset) {
        int returnValue;
        int shiftVar;
            // Each byte goes in 8 bits higher than the one before it, so bytes 0x80, 0x3E, 0x00,
            // 0x00 give 0x3E80, which is 16000.
            returnValue = (buffer[offset] & 0xff);
            shiftVar = 0;

        returnValue |= (buffer[offset+1] & 0xff) << (8*(++shiftVar));
            returnValue |= (buffer[offset+2] & 0xff) << (8*(++shiftVar));
        returnValue |= (buffer[offset + 3]) << (8*(++shiftVar));



        return returnValue;
    }


    static {
        riffId = ProximityTracker.decodeString("");
    }


}
