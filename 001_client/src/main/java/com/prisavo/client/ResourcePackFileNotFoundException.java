package com.prisavo.client;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Tried to get a resource pack file that wasn't there
 */
public final class ResourcePackFileNotFoundException extends FileNotFoundException {

    public ResourcePackFileNotFoundException(File pResourcePackFile, String pLocation) {
        // The message puts the location first, then the pack file, each in single quotes.
        super(String.format("'%s' in ResourcePack '%s'", pLocation, pResourcePackFile));
    }
}
