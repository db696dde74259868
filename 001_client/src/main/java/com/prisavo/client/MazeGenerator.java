/*
 * Lays out a structure from a start piece at the given column, then post-processes its pending
 * pieces in random order. Every choice draws from positionalRandom, so the order of these calls
 * fixes the result for a given seed.
 */
package com.prisavo.client;

import java.util.List;

public final class MazeGenerator extends StructureStart {
   public MazeGenerator(Feature3 feature, ColumnPos pos, int references, long seed) {
      super(feature, pos, references, seed);
   }

   @Override
   public void generate(
      RegistryLoader2 registries,
      ChunkGenerator generator,
      StructureManager structureManager,
      ColumnPos pos,
      Biome biome,
      DefaultedElements config,
      SegmentRange level
   ) {
      // The config must be a PlacementContext, or the cast throws.
      this.generateMaze(registries, generator, structureManager, pos, biome, (PlacementContext)config, level);
   }

   public void generateMaze(
      RegistryLoader2 registries,
      ChunkGenerator generator,
      StructureManager structureManager,
      ColumnPos pos,
      Biome biome,
      PlacementContext config,
      SegmentRange level
   ) {
      FeatureLists start = new FeatureLists(this.positionalRandom, pos.extractX(2), pos.extractZ(2));
      this.dispatch(start);
      start.postProcess(start, this, this.positionalRandom);

      // Pieces are removed from random positions until none remain. The list is checked again on
      // each pass, so pieces added to it during postProcess are handled too.
      for(List<StructurePiece> list = start.decorations; !list.isEmpty(); ) {
         StructurePiece piece = list.remove(this.positionalRandom.nextInt(list.size()));
         piece.postProcess(start, this, this.positionalRandom);
      }

      // Runs last, after every piece has been processed.
      this.moveInsideRandomly(this.positionalRandom, 48, 70);
   }
}
