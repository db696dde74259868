package com.prisavo.client;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Moves the structure data of chunks saved before a chunk kept its own structures. That data sits
 * in the dimension's saved data (a plain name, "<namespace>_<path>_structures"), one compound per
 * chunk under the chunk's position as a decimal long. A converted chunk takes it as
 * Level.Structures and loses its hasLegacyStructureData flag; a chunk with no entry gets an empty
 * Structures compound. Once the converted chunk is written its entry is dropped from the index.
 */
public final class LegacyStructureFixer {
    private final Map<Long, CompoundTag> legacyStructures = new ConcurrentHashMap<>();

    private LegacyStructureFixer(CompoundTag data) {
        for (Object key : data.getAllKeys()) {
            try {
                this.legacyStructures.put(Long.parseLong((String) key), data.getCompound((String) key));
            } catch (NumberFormatException e) {
                // A key that is no chunk position belongs to no chunk.
            }
        }
    }

    /**
     * Reads the dimension's legacy structure data. A dimension without it (or with an unreadable
     * file) converts every chunk to an empty Structures compound.
     */
    public static LegacyStructureFixer create(ResourceKey dimension, SavedDataStorage storage) {
        ResourceLocation location = dimension.location();
        CompoundTag data;
        try {
            data = storage.readData(location.getNamespace() + "_" + location.getPath() + "_structures", 1493);
        } catch (IOException e) {
            data = new CompoundTag();
        }
        return new LegacyStructureFixer(data == null ? new CompoundTag() : data);
    }

    public CompoundTag updateFromLegacy(CompoundTag chunkData) {
        CompoundTag level = chunkData.getCompound("Level");
        // Plain key names for the chunk's column: the code names no chunk layout.
        ColumnPos pos = new ColumnPos(level.getInt("x"), level.getInt("z"));
        CompoundTag structures = this.legacyStructures.get(pos.toLong());
        level.put("Structures", structures == null ? new CompoundTag() : structures.copy());
        level.remove("hasLegacyStructureData");
        return chunkData;
    }

    public void removeIndex(long pos) {
        this.legacyStructures.remove(pos);
    }
}
