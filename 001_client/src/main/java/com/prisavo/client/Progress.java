package com.prisavo.client;

/**
 * How far an upload has come, shared between the uploading thread and the screen that draws it: first
 * is the total number of bytes, second the number sent so far. Both start at 0.
 */
public final class Progress {
    public volatile long first;
    public volatile long second;
}
