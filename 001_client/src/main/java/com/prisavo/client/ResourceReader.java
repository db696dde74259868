package com.prisavo.client;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a decoder that reads audio from the given stream.
 */
@FunctionalInterface
public interface ResourceReader {
    AudioSource read(InputStream stream) throws IOException;
}
