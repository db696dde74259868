package com.prisavo.client;

import java.io.IOException;

/**
 * Wraps a stream in another, such as a compressing or decompressing one.
 */
@FunctionalInterface
public interface StreamWrapper {
    Object apply(Object stream) throws IOException;
}
