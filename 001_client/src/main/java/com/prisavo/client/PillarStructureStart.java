package com.prisavo.client;

import java.util.Random;

/**
 * The start of SurroundedFeature's structure, which is placed only where every biome around the
 * chunk carries the feature: one stone pillar on the middle of the chunk (the spot the biome check
 * looks around), with its base at sea level and its foot filled down to the floor below. The code
 * gives the structure no shape, so this is a plain pillar.
 */
public final class PillarStructureStart extends StructureStart {
   public PillarStructureStart(Feature3 feature, ColumnPos pos, int references, long seed) {
      super(feature, pos, references, seed);
   }

   @Override
   public void generate(RegistryLoader2 registries, ChunkGenerator generator, StructureManager structureManager, ColumnPos pos, Biome biome, DefaultedElements config, SegmentRange level) {
      // The pillar's middle column is the one SurroundedFeature checks around (offset 9).
      this.dispatch(new Pillar(this.positionalRandom, pos.extractX(9) - 1, generator.getSeaLevel(), pos.extractZ(9) - 1));
   }

   /**
    * The pillar: a solid square column of stone. Its height is drawn once and saved as "Height".
    */
   public static final class Pillar extends StructurePiece {
      // Plain sizes: a 3 x 3 column, 4 to 8 blocks above its base.
      private static final int WIDTH = 3;
      private static final int MIN_HEIGHT = 4;
      private static final int EXTRA_HEIGHT = 5;
      private final int height;

      public Pillar(Random random, int x, int y, int z) {
         this(x, y, z, MIN_HEIGHT + random.nextInt(EXTRA_HEIGHT));
      }

      private Pillar(int x, int y, int z, int height) {
         // Saved under the tower kind: the table has no pillar kind of its own.
         super(StructurePieceType.TOWER, 0, new BoundingBox2(x, y, z, x + WIDTH - 1, y + height - 1, z + WIDTH - 1));
         // The column is square, so it faces one plain way; SOUTH counts local x and z up from the
         // box's min corner.
         this.setDirection(Direction3.SOUTH);
         this.height = height;
      }

      public Pillar(ServerLevel level, CompoundTag tag) {
         super(StructurePieceType.TOWER, tag);
         this.height = tag.getInt("Height");
      }

      @Override
      public void addAdditionalData(ServerLevel level, CompoundTag tag) {
         tag.putInt("Height", this.height);
      }

      @Override
      public boolean postProcessChunk(StreamSource level, FeatureLookup features, ChunkGenerator generator, Random random, BoundingBox2 box, ColumnPos chunkPos, BlockPos pos) {
         BlockState stone = Blocks2.STONE.defaultBlockState();
         this.generateBox(level, box, 0, 0, 0, WIDTH - 1, this.height - 1, WIDTH - 1, stone, stone, false);
         // The foot goes down through air and water to the floor.
         for(int x = 0; x < WIDTH; ++x) {
            for(int z = 0; z < WIDTH; ++z) {
               this.fillColumnDown(level, stone, x, -1, z, box);
            }
         }

         return true;
      }
   }
}
