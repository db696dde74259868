/*
 * Callback that reports a failure with a tag, the related bytes and the error.
 */
package com.prisavo.client;

public interface ErrorLogger {
    void logFailure(String tag, byte[] buffer, Throwable err);
}
