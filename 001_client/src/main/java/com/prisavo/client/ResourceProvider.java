package com.prisavo.client;

import java.io.InputStream;

/**
 * A source of pack files, such as a folder or the client's own resources: its name, a stream for
 * a path inside it (null when there is none), and whether a path names a folder in it.
 */
public interface ResourceProvider {
    String getName();

    void reload();

    InputStream open(String path);

    boolean exists2(String path);
}
