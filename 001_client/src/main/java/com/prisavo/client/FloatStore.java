package com.prisavo.client;

import java.io.StreamCorruptedException;

import org.jetbrains.annotations.NotNull;

/**
 * Float storage with a sortedness flag. read fills the given array from a BitWriter and can throw
 * StreamCorruptedException.
 */
public interface FloatStore {
    @NotNull float[] toArray();

    void setSorted(boolean b);

    void replaceAll(float[] ds, int i);

    float[] getValues();

    int getCount();

    float[] getBuffer();

    int read(BitWriter bitInputStream, float[] ds) throws StreamCorruptedException;

    boolean isSorted();

    boolean isEmpty();
}
