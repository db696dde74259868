/*
 * Reads, writes and upgrades chunk NBT held in a RegionStorageWorker. upgradeChunk brings old data
 * to the current version through the DataFixer. For legacy structure data it creates a
 * LegacyStructureFixer on first need and keeps it, calling the storage supplier only then. Once
 * that fixer exists, writeChunk tells it to drop its entry for each chunk it stores.
 */
package com.prisavo.client;

import com.mojang.datafixers.DataFixer;

import java.io.File;
import java.io.IOException;
import java.util.function.Supplier;

import javax.annotation.Nullable;

public class ChunkIo implements AutoCloseable {
    private final RegionStorageWorker storage;
    public final DataFixer dataFixer;
    @Nullable
    private LegacyStructureFixer structureFixer;

    /**
     * Example: a tag with no DataVersion reads -1 and is fixed from -1 to 1493. It then goes
     * through the structure fixer if Level has hasLegacyStructureData, is fixed from 1493 to
     * current, and is stamped with the current version. Data at or above 1493 skips the first
     * stage, and data already current is not restamped.
     */
    public CompoundTag upgradeChunk(ResourceKey dimension, Supplier storage, CompoundTag chunkData) {
        int dataVersion = getDataVersion(chunkData);
        int chunk = 1493;
        if (dataVersion < 1493) {
            chunkData = NbtUtils.update(this.dataFixer, DataFixTypes.CHUNK, chunkData, dataVersion, 1493);
            if (chunkData.getCompound("Level").getBoolean("hasLegacyStructureData")) {
                if (this.structureFixer == null) {
                    this.structureFixer = LegacyStructureFixer.create(dimension, (SavedDataStorage) storage.get());
                }
                chunkData = this.structureFixer.updateFromLegacy(chunkData);
            }
        }
        chunkData = NbtUtils.updateToCurrent(this.dataFixer, DataFixTypes.CHUNK, chunkData, Math.max(1493, dataVersion));
        if (dataVersion < ForbiddenChars.getCurrentVersion().getWorldVersion()) {
            chunkData.putInt("DataVersion", ForbiddenChars.getCurrentVersion().getWorldVersion());
        }
        return chunkData;
    }


    @Nullable
    public CompoundTag readChunk(ColumnPos pos) throws IOException {
        return storage.load(pos);
    }

    @Override
    public void close() throws IOException {
        this.storage.close();
    }

    public ChunkIo(File folder, DataFixer dataFixer, boolean syncWrite) {
        this.dataFixer = dataFixer;
        this.storage = new RegionStorageWorker(folder, syncWrite, "chunk");
    }

    public void writeChunk(ColumnPos pos, CompoundTag nbt) {
        this.storage.store(pos, nbt);
        if (this.structureFixer != null) {
            this.structureFixer.removeIndex(pos.toLong());
        }

    }

    /**
     * Blocks until the storage's synchronize call completes.
     */
    public void flush() {
        this.storage.synchronize(true).join();
    }

    /**
     * Returns -1 when DataVersion is absent or fails the type check.
     */
    public static int getDataVersion(CompoundTag compound) {
        return compound.hasTagType("DataVersion", 99) ? compound.getInt("DataVersion") : -1;
    }

}
