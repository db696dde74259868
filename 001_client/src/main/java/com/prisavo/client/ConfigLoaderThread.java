package com.prisavo.client;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetches one player model config on its own thread and hands the result to the callback: the
 * bytes when they could be read (with no error), or no bytes and the error. The location is a URL,
 * so a file URL (ModelSettings' default folder) and a web address both work.
 */
public final class ConfigLoaderThread extends Thread {
    private final String location;
    private final DownloadCallback callback;

    public ConfigLoaderThread(String location, DownloadCallback callback) {
        super("Player model config loader");
        this.location = location;
        this.callback = callback;
        this.setDaemon(true);
    }

    @Override
    public void run() {
        byte[] data;
        try (InputStream in = new URL(this.location).openStream()) {
            data = in.readAllBytes();
        } catch (Exception e) {
            this.callback.onFailure(this.location, null, e);
            return;
        }
        this.callback.onFailure(this.location, data, null);
    }
}
