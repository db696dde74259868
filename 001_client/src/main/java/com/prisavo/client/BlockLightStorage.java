package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

/**
 * Per-section block-light data for RedstoneSpreader. Unlike sky light, a section without data
 * reads as dark.
 */
public final class BlockLightStorage extends LightSectionStorage {
   public BlockLightStorage(ChunkProvider chunkProvider) {
      super(LightType.BLOCK, chunkProvider, new LongObjectMap(new Long2ObjectOpenHashMap()));
   }

   /**
    * Reads the published copy, not the one being updated.
    */
   @Override
   public int getSectionLevel(long blockPos) {
      NibbleArray3 data = this.getData(PackedSectionPos.toSectionLong(blockPos), false);
      return data == null ? 0 : data.get(PackedSectionPos.toLocal(BlockPos.unpackX(blockPos)), PackedSectionPos.toLocal(BlockPos.unpackY(blockPos)), PackedSectionPos.toLocal(BlockPos.unpackZ(blockPos)));
   }
}
