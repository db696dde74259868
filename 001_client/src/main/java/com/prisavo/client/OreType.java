/*
 * Enumerates ore kinds, each pairing the block states used in stone, in deepslate and as a raw
 * block with a Y range; for example, COPPER spans 0 to 50 and IRON spans -60 to -8.
 */
package com.prisavo.client;

public enum OreType {
   COPPER(Blocks2.COPPER_ORE.defaultBlockState(), Blocks2.DEEPSLATE_COPPER_ORE.defaultBlockState(), Blocks2.RAW_COPPER_BLOCK.defaultBlockState(), 0, 50),
   IRON(Blocks2.IRON_ORE.defaultBlockState(), Blocks2.DEEPSLATE_IRON_ORE.defaultBlockState(), Blocks2.RAW_IRON_BLOCK.defaultBlockState(), -60, -8);
   public final BlockState deepslateOre;
   public final BlockState rawOre;
   public final int minY;
   public final int maxY;
   public final BlockState stoneOre;

   private OreType(BlockState stoneOre, BlockState deepslateOre, BlockState rawOre, int minY, int maxY) {
      this.stoneOre = stoneOre;
      this.deepslateOre = deepslateOre;
      this.rawOre = rawOre;
      this.minY = minY;
      this.maxY = maxY;
   }
}
