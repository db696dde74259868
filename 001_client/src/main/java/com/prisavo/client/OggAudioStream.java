/*
 * Decodes an Ogg Vorbis stream with the STB Vorbis push-data API and reports an AudioFormat of
 * 16-bit signed little-endian samples. The constructor feeds bytes from the input stream into a
 * native buffer until the decoder opens, then reads the sample rate and channel count. decodeFrame
 * is the core step behind readBuffer and readAll. It pushes buffered bytes to the decoder, grows
 * and refills the buffer when more data is needed, and appends one frame of samples to a
 * ShortSampleBuffer. This object owns the native buffer and decoder handle, and close releases
 * them.
 */
package com.prisavo.client;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.sound.sampled.AudioFormat;

import org.lwjgl.PointerBuffer;
import org.lwjgl.stb.STBVorbis;
import org.lwjgl.stb.STBVorbisInfo;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;

public final class OggAudioStream implements AudioSource
{

    /**
     * Copies each remaining float of a mono frame into the sample buffer in order.
     */
    private void writeFloats(FloatBuffer floatBuffer, ShortSampleBuffer shortSampleBuffer)
    {
        FloatBuffer floatbuffer = floatBuffer;

        while (floatbuffer.hasRemaining())
        {
            floatbuffer = floatBuffer;
            shortSampleBuffer.putSample(floatbuffer.get());
        }

    }

    /**
     * Appends input bytes into the free space between limit and capacity but keeps the read
     * position, so unread data stays between position and limit. A full buffer returns true
     * without reading, and only the end of the stream returns false.
     */
    private boolean fillBuffer() throws IOException
    {
        int limit = this.buffer.limit();
        int capacity = this.buffer.capacity() - limit;

        if (capacity == 0)
        {
            return true;
        }
        else
        {
            byte[] bytes = new byte[capacity];
            int readLength = this.input.read(bytes);

            if (readLength == -1)
            {
                return false;
            }
            else
            {
                int position = this.buffer.position();
                // With capacity 8192, limit 5000, position 1200 and 3192 bytes read, the limit
                // becomes 8192 and the position goes back to 1200.
                this.buffer.limit(limit + readLength);
                this.buffer.position(limit);
                this.buffer.put(bytes, 0, readLength);
                this.buffer.position(position);
                return true;
            }
        }
    }

    /**
     * Decodes whole frames until at least needed bytes are gathered or decoding stops, so the
     * result can run past needed by up to one frame; the sample buffer is sized from needed +
     * 8192.
     */
    @Override
    public ByteBuffer readBuffer(int needed) throws IOException
    {
        ShortSampleBuffer shortSampleBuffer = new ShortSampleBuffer(needed + 8192);

        ShortSampleBuffer sampleBuffer = shortSampleBuffer;

        while (this.decodeFrame(sampleBuffer))
        {
            sampleBuffer = shortSampleBuffer;
            if (sampleBuffer.totalBytes >= needed)
            {
                break;
            }
        }

        return shortSampleBuffer.toByteBuffer();
    }

    @Override
    public AudioFormat getFormat()
    {
        return this.format;
    }

    /**
     * Keeps decoding until decodeFrame returns false, which gathers the rest of the stream.
     */
    public ByteBuffer readAll() throws IOException
    {
        ShortSampleBuffer shortSampleBuffer = new ShortSampleBuffer(16384);

        ShortSampleBuffer sampleBuffer = shortSampleBuffer;

        while (this.decodeFrame(sampleBuffer))
        {
            sampleBuffer = shortSampleBuffer;
        }

        return shortSampleBuffer.toByteBuffer();
    }

    @Override
    public void close() throws IOException
    {
        // Setting the handle to 0 afterwards makes any later decodeFrame return false.
        if (this.handle != 0L)
        {
            STBVorbis.stb_vorbis_close(this.handle);
            this.handle = 0L;
        }

        MemoryUtil.memFree(this.buffer);
        this.input.close();
    }

    // Drops consumed data; doubles the capacity when nothing has been consumed yet
    private void growBuffer()
    {
        boolean bl1;

        // bl1 means nothing has been consumed yet, so no bytes can be dropped and only a larger
        // buffer makes room.
        if (this.buffer.position() == 0)
        {
            bl1 = true;
        }
        else
        {
            bl1 = false;
        }

        boolean bl2;

        if (this.buffer.position() == this.buffer.limit())
        {
            bl2 = true;
        }
        else
        {
            bl2 = false;
        }

        // When every byte has been consumed, setting position and limit to 0 frees the whole
        // capacity without copying.
        if (bl2 && !bl1)
        {
            this.buffer.position(0);
            this.buffer.limit(0);
        }
        else
        {
            int capacity;
            if (bl1)
            {
                capacity = 2 * this.buffer.capacity();
            }
            else
            {
                capacity = this.buffer.capacity();
            }

            // For capacity 8192, position 3000 and limit 8192, a new 8192-byte buffer gets the
            // 5192 unread bytes, and flip leaves position 0 and limit 5192, ready for fillBuffer
            // to append.
            ByteBuffer byteBuffer = MemoryUtil.memAlloc(capacity);
            byteBuffer.put(this.buffer);
            MemoryUtil.memFree(this.buffer);
            byteBuffer.flip();
            this.buffer = byteBuffer;
        }
    }

    /**
     * Returns false when the handle is 0 or when the input ends while the decoder needs more data,
     * and true once one frame that has samples has been written.
     */
    private boolean decodeFrame(ShortSampleBuffer stack) throws IOException
    {
        if (this.handle == 0L)
        {
            return false;
        }
        else
        {
            try (MemoryStack frameStack = MemoryStack.stackPush())
            {
                PointerBuffer pointerBuffer = frameStack.mallocPointer(1);
                IntBuffer channelBufPointer = frameStack.mallocInt(1);
                IntBuffer channelNumberPointer = frameStack.mallocInt(1);

                int samplesFetched;
                while (true)
                {
                    samplesFetched = STBVorbis.stb_vorbis_decode_frame_pushdata(this.handle, this.buffer, channelBufPointer, pointerBuffer, channelNumberPointer);
                    // The call returns how many input bytes it used, and the position moves past
                    // them so they are not pushed again.
                    this.buffer.position(this.buffer.position() + samplesFetched);
                    int error = STBVorbis.stb_vorbis_get_error(this.handle);
                    // 1 means more data is needed
                    if (error == 1)
                    {
                        this.growBuffer();
                        if (this.fillBuffer())
                        {
                            continue;
                        }

                        return false;
                    }

                    if (error != 0)
                    {
                        throw new IOException("Failed to read Ogg file " + error);
                    }

                    // The variable now holds the samples per channel. A zero with no error means
                    // bytes were used without producing a frame, so the loop pushes again.
                    samplesFetched = channelNumberPointer.get(0);
                    if (samplesFetched != 0)
                    {
                        break;
                    }
                }

                // channelBufPointer holds the channel count, and pointerBuffer points to one float
                // array per channel.
                int numberOfChannels = channelBufPointer.get(0);
                PointerBuffer channelBufferBuffer = pointerBuffer.getPointerBuffer(numberOfChannels);
                if (numberOfChannels == 1)
                {
                    this.writeFloats(channelBufferBuffer.getFloatBuffer(0, samplesFetched), stack);
                }
                else
                {
                    if (numberOfChannels != 2)
                    {
                        throw new IllegalStateException("Invalid number of channels: " + numberOfChannels);
                    }

                    // Stereo frames are written interleaved, one left sample and then one right
                    // sample.
                    this.writeStereo(channelBufferBuffer.getFloatBuffer(0, samplesFetched), channelBufferBuffer.getFloatBuffer(1, samplesFetched), stack);
                }

                return true;
            }
        }
    }

    private void writeStereo(FloatBuffer leftBuffer, FloatBuffer rightBuffer, ShortSampleBuffer stack)
    {
        FloatBuffer floatbuffer = leftBuffer;

        while (floatbuffer.hasRemaining() && rightBuffer.hasRemaining())
        {
            floatbuffer = leftBuffer;
            stack.putSample(leftBuffer.get());
            stack.putSample(rightBuffer.get());
        }


    }

    /**
     * Native decoder handle; 0 means the decoder is not yet open or has been closed.
     */
    private long handle;
    private final AudioFormat format;
    private final InputStream input;
    /**
     * Allocated in native memory through MemoryUtil rather than on the Java heap, so close must
     * free it; unread data lies between position and limit.
     */
    private ByteBuffer buffer = MemoryUtil.memAlloc(8192);
    private static final int CHUNK_SIZE = 8192;


    public OggAudioStream(InputStream input) throws IOException
    {
        this.input = input;
        // Starts empty so the first fillBuffer writes at offset 0.
        this.buffer.limit(0);

        try (MemoryStack memoryStack = MemoryStack.stackPush())
        {
            IntBuffer intBuffer = memoryStack.mallocInt(1);
            IntBuffer intBuffer2 = memoryStack.mallocInt(1);

            while (this.handle == 0L)
            {
                if (!this.fillBuffer())
                {
                    throw new IOException(ParallelArrays.decode(""));
                }

                int position = this.buffer.position();
                // The decoder reads the header from offset 0, and the old position is then
                // restored.
                this.buffer.position(0);
                this.handle = STBVorbis.stb_vorbis_open_pushdata(this.buffer, intBuffer, intBuffer2, null);
                this.buffer.position(position);
                int pushDataFlag = intBuffer2.get(0);

                // Flag 1 means the header needs more data, so growBuffer makes room before the
                // next fillBuffer; any other nonzero flag is an error.
                switch (pushDataFlag)
                {
                    case 0:
                        break;
                    case 1:
                        this.growBuffer();
                        break;

                    default:
                        throw new IOException("Failed to read Ogg file " + pushDataFlag);
                }
            }

            // intBuffer holds the number of header bytes the decoder used, so the position skips
            // them before frames are decoded.
            this.buffer.position(this.buffer.position() + intBuffer.get(0));
            STBVorbisInfo sTBVorbisInfo = STBVorbisInfo.mallocStack(memoryStack);
            STBVorbis.stb_vorbis_get_info(this.handle, sTBVorbisInfo);
            this.format = new AudioFormat(sTBVorbisInfo.sample_rate(), 16, sTBVorbisInfo.channels(), true, false);
        }
    }
}
