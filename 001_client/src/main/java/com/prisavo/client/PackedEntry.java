package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * One frame of an incoming voice stream as a PacketSenderThread queues it: the speaker slot (id),
 * the audio bytes (null marks the end of the stream; the worker replaces them by the decoded
 * samples) and the three header bytes of the datagram
 * (TaskManager.receive). The client's own reading of the header bytes: the first is the codec id
 * the frame is coded with (getFlags); the second and third, high byte first, are the size of the
 * pieces the encoder takes the audio in (getSlot, 0 to 65535 bytes).
 */
public final class PackedEntry {
    private final int id;
    @Nullable
    private byte[] data;
    private final byte first;
    private final byte second;
    private final byte third;

    public PackedEntry(int id, @Nullable byte[] data, byte first, byte second, byte third) {
        this.id = id;
        this.data = data;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getId() {
        return this.id;
    }

    @Nullable
    public byte[] getData() {
        return this.data;
    }

    /**
     * The frame's audio once VoiceChunkEncoder has turned it into samples: replaces the bytes
     * received.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    /** The codec id of the frame. */
    public byte getFlags() {
        return this.first;
    }

    /** The size, in bytes, of the pieces the audio is encoded in. */
    public int getSlot() {
        return (this.second & 0xFF) << 8 | (this.third & 0xFF);
    }
}
