package com.prisavo.client;

/**
 * The aquifer a noise chunk is filled through when the settings turn aquifers on: open (non-solid)
 * space takes the fluid of its cell up to that cell's fluid level and air above it. Each cell is
 * 16 blocks wide and SEGMENT_SIZE blocks tall; the fluid level noise sets its level, the floodedness
 * noise whether it is open to the sea level, and the barrier noise keeps thin walls solid.
 */
public final class ChunkTask implements TaskSource {
   /** Cell width in blocks (plain value). */
   private static final int CELL_WIDTH = 16;
   /** Floodedness above this joins the cell to the sea level (plain value). */
   private static final double FLOODED = 0.4;
   /** Barrier noise above this keeps open space next to solid ground solid (plain value). */
   private static final double BARRIER = 0.7;
   /** How near zero a density counts as next to solid ground (plain value). */
   private static final double NEAR_SOLID = 0.1;

   private final DualNoiseSampler barrierNoise;
   private final DualNoiseSampler fluidLevelNoise;
   private final DualNoiseSampler floodednessNoise;
   private final SpawnData settings;
   private final int minY;
   private final int height;
   private boolean fluidChosen;

   public ChunkTask(ColumnPos pos, DualNoiseSampler barrierNoise, DualNoiseSampler fluidLevelNoise, DualNoiseSampler floodednessNoise, SpawnData settings, NoiseRouter router, int minY, int height) {
      this.barrierNoise = barrierNoise;
      this.fluidLevelNoise = fluidLevelNoise;
      this.floodednessNoise = floodednessNoise;
      this.settings = settings;
      this.minY = minY;
      this.height = height;
   }

   /** True after a fluid was chosen, so the caller schedules it to flow. */
   @Override
   public boolean isRequired() {
      return this.fluidChosen;
   }

   @Override
   public BlockState chooseState(BlockStateLookup lookup, int bx, int by, int bz, double depth) {
      this.fluidChosen = false;
      if (depth > 0.0) {
         return lookup.getBlockStateAt(bx, by, bz);
      }
      if (depth > -NEAR_SOLID && this.barrierNoise.sample(bx, by, bz) > BARRIER) {
         return this.settings.getDefaultBlock();
      }
      if (by < this.fluidLevel(bx, by, bz)) {
         this.fluidChosen = true;
         return this.settings.getDefaultFluid();
      }
      return Blocks2.AIR.defaultBlockState();
   }

   /** The fluid level of the cell holding the block: the sea level, or a level inside the cell. */
   private int fluidLevel(int bx, int by, int bz) {
      int cellX = Math.floorDiv(bx, CELL_WIDTH);
      int cellY = Math.floorDiv(by - this.minY, SEGMENT_SIZE);
      int cellZ = Math.floorDiv(bz, CELL_WIDTH);
      int seaLevel = this.settings.getSeaLevel();
      if (this.floodednessNoise.sample(cellX, cellY, cellZ) > FLOODED) {
         return seaLevel;
      }
      int bottom = this.minY + cellY * SEGMENT_SIZE;
      // Noise in [-1, 1] spreads the level over the cell, below the sea level and the chunk top.
      double level = (this.fluidLevelNoise.sample(cellX, cellY, cellZ) + 1.0) * 0.5 * SEGMENT_SIZE;
      return Math.min(Math.min(bottom + (int) level, seaLevel), this.minY + this.height);
   }
}
