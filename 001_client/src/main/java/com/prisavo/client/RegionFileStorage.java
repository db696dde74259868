package com.prisavo.client;

import java.io.File;
import java.io.IOException;

import javax.annotation.Nullable;

/**
 * The region storage worker under the name and call forms SectionStorage uses: read is load and
 * write is store.
 */
public final class RegionFileStorage extends RegionStorageWorker {
    public RegionFileStorage(File folder, boolean sync, String name) {
        super(folder, sync, name);
    }

    @Nullable
    public CompoundTag read(ColumnPos pos) throws IOException {
        return this.load(pos);
    }

    public void write(ColumnPos pos, CompoundTag tag) {
        this.store(pos, tag);
    }
}
