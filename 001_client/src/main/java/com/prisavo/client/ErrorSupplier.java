package com.prisavo.client;

/**
 * Debug recorder: takes one entry per checked access (a thread with its stack trace, or a task
 * handle), so that a later fault can be traced back. Holders keep it null when nothing records.
 */
public interface ErrorSupplier<T> {
    void record(T entry);
}
