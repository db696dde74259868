/*
 * Resource pack read from a given file that always reports the fixed display name "Programmer
 * Art".
 */
package com.prisavo.client;

import java.io.File;

public final class ProgrammerArtPack extends FileResourcePack {
    public ProgrammerArtPack(final File file) {
        super(file);
    }
 
    @Override
    public String getName() {
        return "Programmer Art";
    }
}
