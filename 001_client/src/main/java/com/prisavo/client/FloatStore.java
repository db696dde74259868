package com.prisavo.client;

import java.io.StreamCorruptedException;

import org.jetbrains.annotations.NotNull;

/**
 * Float storage with a sortedness flag. read fills the given array from a BitBuffer and can throw
 * StreamCorruptedException.
 */
public interface FloatStore {
    @NotNull float[] toArray();

    void setSorted(boolean b);

    void replaceAll(float[] ds, int i);

    float[] getValues();

    int getCount();

    float[] getBuffer();

    int read(BitBuffer bitInputStream, float[] ds) throws StreamCorruptedException;

    boolean isSorted();

    boolean isEmpty();

    /*
     * The voice streams (AudioDecodingStream, AudioEncoder) use this store as their frame decoder
     * and call its members by these names; each hands on to the member above of the same shape.
     */

    /** Decodes one frame from the bits into the buffer, as read does. */
    default int decodeFrame(BitBuffer bitInputStream, float[] ds) throws StreamCorruptedException {
        return this.read(bitInputStream, ds);
    }

    /** The same frame step, under the name AudioEncoder gives it (null bits for a lost frame). */
    default int encodeFrame(BitBuffer bitInputStream, float[] ds) throws StreamCorruptedException {
        return this.read(bitInputStream, ds);
    }

    /** Spreads a frame over two channels, as replaceAll does. */
    default void mixStereo(float[] ds, int i) {
        this.replaceAll(ds, i);
    }

    /** The same two-channel step, under the name AudioEncoder gives it. */
    default void packChannels(float[] ds, int i) {
        this.replaceAll(ds, i);
    }

    /** The samples in one frame, as getCount. */
    default int getFrameSize() {
        return this.getCount();
    }

    /** Sets the flag, as setSorted does (AudioDecodingStream). */
    default void setEnabled(boolean b) {
        this.setSorted(b);
    }

    /** Sets the flag, as setSorted does (AudioEncoder). */
    default void setFlag(boolean b) {
        this.setSorted(b);
    }
}
