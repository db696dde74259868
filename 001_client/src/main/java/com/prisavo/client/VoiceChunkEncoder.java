/*
 * Encodes the audio bytes of a PackedEntry in place with one reused AudioEncoder. encodeFrame
 * reinitialises the encoder whenever the entry's flags carry a different codec id, encodes the
 * data whole or in slot-sized pieces, joins the output and writes it back with setData.
 */
package com.prisavo.client;

import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final
class VoiceChunkEncoder
{
    private AudioEncoder encoder;
    private byte[] encodedOutput;
    /**
     * Starts at -1, so the first frame with any other flag value initialises the encoder.
     */
    private byte codecId = -1;

    private
    byte[] concatBytes(byte[] existing, byte[] extra)
    {
        // An empty extra array returns existing itself without copying.
        if(extra.length > 0)
        {
            byte[] concatenated =
                new byte[existing.length + extra.length];
            System.arraycopy(existing, 0,
                             concatenated, 0,
                             existing.length);
            System.arraycopy(extra, 0,
                             concatenated, existing.length,
                             extra.length);
            existing = concatenated;
        }

        return existing;
    }

    private
    List<byte[]> splitIntoChunks(final byte[] existing, final int chunkSize)
    {
        final List<byte[]> arrays = new ArrayList<>();
        int index = 0;
        // The last piece may be shorter: 10 bytes with a size of 4 give pieces of 4, 4 and 2.
        while(index < existing.length)
        {
            final byte[] fragment =
                Arrays.copyOfRange(existing,
                                   index,
                                   Math.min(existing.length, index + chunkSize));
            arrays.add(fragment);
            index += chunkSize;
        }
        return arrays;
    }

    public
    boolean encodeFrame(final PackedEntry ent)
    {

        final byte[] chunk = ent.getData();
        final byte codecId = ent.getFlags();

        // Entries whose slot exceeds the data length are rejected and keep their data.
        if(ent.getSlot() > chunk.length)
        {
            ClientApplication.getLogger()
                .fatal(StringCodec.decodeString(""));
            return false;
        }

        if(this.codecId != codecId)
        {
            // Sample rate and channels come from the shared audio format, so a changed format
            // takes effect only when the codec id changes.
            this.encoder.init(
                codecId,
                (int) AudioFormats.getAudioFormat().getSampleRate(),
                AudioFormats.getAudioFormat().getChannels(),
                true);
            this.codecId = codecId;
        }

        // After the check above, this branch is taken only when the data length equals the slot.
        if(chunk.length <= ent.getSlot())
        {
            try
            {
                this.encoder.encode(chunk, 0, chunk.length);
            }
            catch(StreamCorruptedException e)
            {
                e.printStackTrace();
                return false;
            }
            // The buffer is sized from getAvailableBytes after encoding, then filled by
            // drainBytes.
            this.encodedOutput =
                new byte[this.encoder.getAvailableBytes()];
            encoder.drainBytes(encodedOutput, 0);
        }
        else
        {
            final List<byte[]> chunks = this.splitIntoChunks(chunk, ent.getSlot());
            // If an encode fails partway, false is returned and the entry keeps its original data,
            // while encodedOutput holds the pieces joined so far.
            this.encodedOutput = new byte[0];
            for(final byte[] chunks1 : chunks)
            {
                try
                {
                    encoder.encode(chunks1, 0, chunks1.length);
                }
                catch(StreamCorruptedException e)
                {
                    e.printStackTrace();
                    return false;
                }
                final byte[] encodedOutputInternal =
                    new byte[this.encoder.getAvailableBytes()];
                encoder.drainBytes(encodedOutputInternal, 0);
                this.encodedOutput = concatBytes(this.encodedOutput, encodedOutputInternal);
            }
        }

        ent.setData(this.encodedOutput);
        return true;
    }

    /**
     * Construct a new encoder.
     */
    public
    VoiceChunkEncoder()
    {
        this.encoder = new AudioEncoder();
    }
}
