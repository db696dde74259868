package com.prisavo.client;

/**
 * The start of the structure OceanRiverFilterFeature places: one MansionLayout, which builds its
 * rooms itself, facing a random horizontal way with its middle on the middle of the chunk.
 */
public final class DesertTempleRoom extends StructureStart {
   // The layout is 58 blocks wide and deep (MansionLayout's box); half of it.
   private static final int HALF_WIDTH = 29;

   public DesertTempleRoom(Feature3 feature, ColumnPos pos, int references, long seed) {
      super(feature, pos, references, seed);
   }

   @Override
   public void generate(RegistryLoader2 registries, ChunkGenerator generator, StructureManager structureManager, ColumnPos pos, Biome biome, DefaultedElements config, SegmentRange level) {
      Direction3 direction = Direction3.fromHorizontalIndex(this.positionalRandom.nextInt(4));
      this.dispatch(new MansionLayout(this.positionalRandom, pos.extractX(8) - HALF_WIDTH, pos.extractZ(8) - HALF_WIDTH, direction));
   }
}
