package com.prisavo.client;

import java.util.Map;

/**
 * The step between a server level's chunks and the tags its region files keep (ChunkIo). A chunk
 * is written with its position, status, inhabited time, biomes, the palette and packed states of
 * each section that holds blocks, its block entities and its heightmaps, under "Level" beside the
 * data version. Its light is not kept: a chunk read back is lit again on its way to a full chunk.
 * The key names are plain ones.
 */
public final class ChunkSerializer {
    private ChunkSerializer() {
    }

    public static CompoundTag write(ServerLevel level, ChunkData2 chunk) {
        ColumnPos pos = chunk.getHeightmaps();
        CompoundTag data = new CompoundTag();
        data.putInt("xPos", pos.blockX);
        data.putInt("zPos", pos.blockZ);
        data.putString("Status", chunk.getStructureData().getName());
        data.putLong("LastUpdate", level.getStoredDayTime());
        data.putLong("InhabitedTime", chunk.getInhabitedTime());
        BiomeContainer biomes = chunk.getUpgradeData();
        if (biomes != null) {
            data.putIntArray("Biomes", biomes.getBiomeIds());
        }
        ListTag sections = new ListTag();
        ChunkSection[] chunkSections = chunk.getSections();
        for (int i = 0; i < chunkSections.length; ++i) {
            if (!ChunkSection.isEmpty(chunkSections[i])) {
                CompoundTag section = new CompoundTag();
                section.putByte("Y", (byte) chunk.toAbsolute(i));
                chunkSections[i].getStates().exportTo(section, "Palette", "BlockStates");
                sections.add(section);
            }
        }
        data.put("Sections", sections);
        ListTag blockEntities = new ListTag();
        for (Object position : chunk.getBlockEntityPositions()) {
            CompoundTag blockEntity = chunk.getBlockEntityNbt((BlockPos) position);
            if (blockEntity != null) {
                blockEntities.add(blockEntity);
            }
        }
        data.put("TileEntities", blockEntities);
        CompoundTag heightmaps = new CompoundTag();
        for (Object object : chunk.getEntities()) {
            Map.Entry entry = (Map.Entry) object;
            heightmaps.putLongArray(((Heightmap) entry.getKey()).getSerializationKey(), ((ChunkHeightmap) entry.getValue()).getRawData());
        }
        data.put("Heightmaps", heightmaps);
        CompoundTag tag = new CompoundTag();
        tag.putInt("DataVersion", ForbiddenChars.getCurrentVersion().getWorldVersion());
        tag.put("Level", data);
        return tag;
    }

    /**
     * The chunk a written tag holds, as a proto chunk of the stored status whose light is still to
     * be made; it counts as saved.
     */
    public static ChunkData read(ServerLevel level, ColumnPos pos, CompoundTag tag) {
        CompoundTag data = tag.getCompound("Level");
        ChunkData chunk = new ChunkData(pos, ChunkSideData.EMPTY, level);
        chunk.setInhabitedTime(data.getLong("InhabitedTime"));
        if (data.hasTagType("Biomes", 11)) {
            chunk.setEntityStorage(new BiomeContainer(level.getRegistryAccess().getRegistry(Registries.BIOME), level, data.getIntArray("Biomes")));
        }
        ListTag sections = data.getList("Sections", 10);
        for (int i = 0; i < sections.size(); ++i) {
            CompoundTag sectionTag = sections.getCompound(i);
            int sectionY = sectionTag.getByte("Y");
            ChunkSection section = new ChunkSection(sectionY);
            section.getStates().unpack(sectionTag.getList("Palette", 10), sectionTag.getLongArray("BlockStates"));
            // The block, ticking and fluid counts follow the states just read.
            section.clear();
            chunk.getSections()[sectionY - level.offset()] = section;
        }
        ListTag blockEntities = data.getList("TileEntities", 10);
        for (int i = 0; i < blockEntities.size(); ++i) {
            chunk.setBlockEntity(blockEntities.getCompound(i));
        }
        CompoundTag heightmaps = data.getCompound("Heightmaps");
        for (Heightmap type : Heightmap.values()) {
            if (heightmaps.hasTagType(type.getSerializationKey(), 12)) {
                chunk.setHeightmapData(type, heightmaps.getLongArray(type.getSerializationKey()));
            }
        }
        chunk.setChunkStatus(ChunkStatus.byName(data.getString("Status")));
        chunk.setLightCorrect(false);
        chunk.setUnsaved(false);
        return chunk;
    }
}
