/*
 * Callbacks a long task uses to report messages, fractional progress, saved files, errors and
 * completion.
 */
package com.prisavo.client;

import java.io.File;

public interface ProgressListener
{
    void onError(Throwable error);

    void onFileSaved(
        String fileName,
        File file);

    void onMessage(String message);

    void onProgress(
        String message,
        float progress);

    void onDone();
}
