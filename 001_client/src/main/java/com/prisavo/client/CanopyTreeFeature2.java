/*
 * Generates a randomized canopy-like mass of blocks around a column at the settings' spawn height.
 * place draws every random parameter up front and fills layers above the base. Each layer is
 * either a rotated ellipse or a noisy circle. It then decorates the canopy, fills layers downward
 * for a random depth, and may add an offset second set of layers through addBranches. tryPlaceLeaf
 * decides each cell and hands the log-or-config-state choice to placeBranchBlock. The distance
 * helpers return a negative value inside the shape. One Random is consumed throughout, so
 * reordering calls changes the shape produced for a given seed.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class CanopyTreeFeature2 extends FeatureBase {
   public CanopyTreeFeature2(Codec codec) {
      super(codec);
   }

   @Override
   public boolean place(GenerationContext context) {
      BlockPos origin = context.getPosition();
      StreamSource level = context.getLevel();
      // Only X and Z come from the origin; the height comes from the settings' spawn height.
      BlockPos basePos = new BlockPos(origin.getX(), context.getSettings().getSpawnHeight(), origin.getZ());
      Random random = context.getRandom();
      // True about 30% of the time; it gates every log placement in placeBranchBlock.
      boolean placeLogs = random.nextDouble() > 0.7D;
      // The config is cast to StateHolder; its state is placed wherever placeBranchBlock does not
      // choose a log.
      BlockState state = ((StateHolder) context.getConfig()).state;
      double angle = random.nextDouble() * 2.0D * Math.PI;
      // Ranges from 7 to 11. It is the ellipse radius and also sizes the decoration extent and the
      // addBranches layers.
      int baseRadius = 11 - random.nextInt(5);
      // Ranges from 3 to 5 and feeds the ellipse's second axis through adjustRadius.
      int minorRadius = 3 + random.nextInt(3);
      boolean elliptic = random.nextDouble() > 0.7D;
      int defaultRadius = 11;
      // Elliptic heights run 6 to 11 and the others 3 to 17; the 10% bonus below adds 7 to 25
      // more, so the maximum is 42.
      int height = elliptic ? random.nextInt(6) + 6 : random.nextInt(15) + 3;
      if (!elliptic && random.nextDouble() > 0.9D) {
         height += random.nextInt(19) + 7;
      }

      // Capped at 18, e.g. height 10 plus a roll of 9 gives 19, which becomes 18.
      int depth = Math.min(height + random.nextInt(11), 18);
      // Capped at 11; with height 3 and rolls of 0 and 4 it comes out as -1.
      int width = Math.min(height + random.nextInt(7) - random.nextInt(5), 11);
      int radius = elliptic ? baseRadius : 11;

      // The half-open bounds cover -radius through radius-1 on each horizontal axis.
      for(int x = -radius; x < radius; ++x) {
         for(int z = -radius; z < radius; ++z) {
            for(int y = 0; y < height; ++y) {
               // Elliptic layers use the deterministic computeRadius; the other branch calls
               // computeCanopyHeight, which draws fresh random values for every cell.
               int layerRadius = elliptic ? this.computeRadius(y, height, width) : this.computeCanopyHeight(random, y, height, width);
               // Only x is filtered here for non-elliptic layers; the circular test on both axes
               // happens in noiseDistance.
               if (elliptic || x < layerRadius) {
                  this.tryPlaceLeaf(level, random, basePos, height, x, y, z, layerRadius, radius, elliptic, minorRadius, angle, placeLogs, state);
               }
            }
         }
      }

      // Runs after the upper layers exist and before the lower ones are placed.
      this.decorateCanopy(level, basePos, width, height, elliptic, baseRadius);

      // layers below the base position
      for(int x = -radius; x < radius; ++x) {
         for(int z = -radius; z < radius; ++z) {
            for(int y = -1; y > -depth; --y) {
               // Elliptic lower layers shrink with y squared, e.g. radius 10, depth 18, y -6 gives
               // 10 × (1 - 36/144) = 7.5, rounded up to 8.
               int scaledRadius = elliptic ? MathUtils.ceilToInt((float)radius * (1.0F - (float)Math.pow((double)y, 2.0D) / ((float)depth * 8.0F))) : radius;
               // -y is passed so the helper sees a positive distance below the base.
               int layerRadius = this.computeRandomRadius(random, -y, depth, width);
               if (x < layerRadius) {
                  // depth is passed as the height, so depthBelowTop in placeBranchBlock becomes
                  // depth - y, which exceeds depth for these negative y.
                  this.tryPlaceLeaf(level, random, basePos, depth, x, y, z, layerRadius, scaledRadius, elliptic, minorRadius, angle, placeLogs, state);
               }
            }
         }
      }

      // Elliptic shapes get the extra layers 90% of the time, others 30%.
      boolean branch = elliptic ? random.nextDouble() > 0.1D : random.nextDouble() > 0.7D;
      if (branch) {
         this.addBranches(random, level, width, height, basePos, elliptic, baseRadius, angle, minorRadius);
      }

      return true;
   }

   /**
    * Picks a horizontal center offset and an angle, then stacks layers upward for height - 3 rows
    * and downward for a random count through placeLeafLayer. Upper rows place VINE and lower rows
    * OAK_LEAVES.
    */
   private void addBranches(Random random, WorldAccessor2 level, int width, int height, BlockPos origin, boolean elliptic, int radius, double angle, int minorRadius) {
      int ellipticFlag = elliptic ? 1 : 0;
      int signX = random.nextBoolean() ? -1 : 1;
      int signZ = random.nextBoolean() ? -1 : 1;
      // Math.max keeps each nextInt bound at least 1, since nextInt rejects non-positive bounds.
      // For width 11 the first roll gives 0 to 2, and the alternative gives 6 minus 0 to 4, so 2
      // to 6.
      int offsetX = random.nextInt(Math.max(width / 2 - 2, 1));
      if (random.nextBoolean()) {
         offsetX = width / 2 + 1 - random.nextInt(Math.max(width - width / 2 - 1, 1));
      }

      int offsetZ = random.nextInt(Math.max(width / 2 - 2, 1));
      if (random.nextBoolean()) {
         offsetZ = width / 2 + 1 - random.nextInt(Math.max(width - width / 2 - 1, 1));
      }

      if (ellipticFlag != 0) {
         // Elliptic shapes ignore both earlier rolls and use one shared offset of 0 to radius - 6
         // on both axes.
         offsetZ = offsetX = random.nextInt(Math.max(radius - 5, 1));
      }

      BlockPos center = new BlockPos(signX * offsetX, 0, signZ * offsetZ);
      // Elliptic shapes turn the second set of layers a quarter turn from the main ellipse.
      double branchAngle = ellipticFlag != 0 ? angle + (Math.PI / 2D) : random.nextDouble() * 2.0D * Math.PI;

      // the layer index advances once per iteration, inside the call
      int y;
      for(y = 0; y < height - 3; ) {
         int layerRadius = this.computeCanopyHeight(random, y, height, width);
         this.placeLeafLayer(layerRadius, y++, origin, level, false, branchAngle, center, radius, minorRadius);
      }

      // The stop condition draws a new nextInt(5) on every test, so the lower end moves from check
      // to check.
      for(y = -1; y > -height + random.nextInt(5); ) {
         int layerRadius = this.computeRandomRadius(random, -y, height, width);
         this.placeLeafLayer(layerRadius, y--, origin, level, true, branchAngle, center, radius, minorRadius);
      }

   }

   private void placeLeafLayer(int layerRadius, int y, BlockPos origin, WorldAccessor2 level, boolean below, double angle, BlockPos center, int radius, int minorRadius) {
      // The parameter is overwritten: it becomes the scan half-size and the ellipse X radius, e.g.
      // layerRadius 5 and radius 9 give 5 + 1 + 3 = 9.
      radius = layerRadius + 1 + radius / 3;
      // The Z radius is min(layerRadius - 3, 3) + minorRadius / 2 - 1; with layerRadius 5 and
      // minorRadius 4 that is 2 + 2 - 1 = 3.
      layerRadius = Math.min(layerRadius - 3, 3) + minorRadius / 2 - 1;

      for(int i = -radius; i < radius; ++i) {
         for(int j = -radius; j < radius; ++j) {
            double distance = this.ellipseDistance(i, j, center, radius, layerRadius, angle);
            if (distance < 0.0D) {
               BlockPos pos = origin.offsetBy(i, y, j);
               BlockState state = level.getState(pos);
               // Only dirt, trunk logs and grass blocks are overwritten here.
               if (isTreeReplaceable(state) || state.isBehaviour(Blocks2.TRUNK_LOG)) {
                  if (below) {
                     this.setBlock(level, pos, Blocks2.OAK_LEAVES.defaultBlockState());
                  } else {
                     this.setBlock(level, pos, Blocks2.VINE.defaultBlockState());
                     // After placing a vine, it also puts a vine on the block above if that block
                     // is air.
                     this.placeVineBelow(level, pos);
                  }
               }
            }
         }
      }

   }

   /**
    * Scans an inclusive box, using radius for elliptic shapes and width / 2 otherwise, from y 0 up
    * to height. It only touches cells that are air or replaceable. A cell whose block below has
    * air material gets a vine there and directly above. A replaceable cell gets a vine when at
    * least 3 of its 4 horizontal neighbours are not replaceable.
    */
   private void decorateCanopy(WorldAccessor2 level, BlockPos origin, int width, int height, boolean elliptic, int radius) {
      int extent = elliptic ? radius : width / 2;

      for(int x = -extent; x <= extent; ++x) {
         for(int z = -extent; z <= extent; ++z) {
            for(int y = 0; y <= height; ++y) {
               BlockPos pos = origin.offsetBy(x, y, z);
               BlockState state = level.getState(pos);
               if (isTreeReplaceable(state) || state.isBehaviour(Blocks2.AIR)) {
                  // The level is cast to BestPathSearch for isAir, so the accessor passed in must
                  // implement that type.
                  if (this.isAir((BestPathSearch) level, pos)) {
                     this.setBlock(level, pos, Blocks2.VINE.defaultBlockState());
                     this.setBlock(level, pos.up(), Blocks2.VINE.defaultBlockState());
                  } else if (isTreeReplaceable(state)) {
                     BlockState[] neighbours = new BlockState[]{level.getState(pos.west()), level.getState(pos.east()), level.getState(pos.adjacentNorth()), level.getState(pos.south())};
                     int solidCount = 0;

                     for(BlockState neighbour : neighbours) {
                        if (!isTreeReplaceable(neighbour)) {
                           ++solidCount;
                        }
                     }

                     if (solidCount >= 3) {
                        this.setBlock(level, pos, Blocks2.VINE.defaultBlockState());
                     }
                  }
               }
            }
         }
      }

   }

   private void tryPlaceLeaf(WorldAccessor2 level, Random random, BlockPos origin, int height, int x, int y, int z, int layerRadius, int radius, boolean elliptic, int minorRadius, double angle, boolean placeLogs, BlockState state) {
      // Elliptic shapes test the rotated ellipse with radius as the X axis and adjustRadius's
      // result as the Z axis. Other shapes test the noisy circle of layerRadius.
      double distance = elliptic ? this.ellipseDistance(x, z, BlockPos.ORIGIN, radius, this.adjustRadius(y, height, minorRadius), angle) : this.noiseDistance(x, z, BlockPos.ORIGIN, layerRadius, random);
      if (distance < 0.0D) {
         BlockPos pos = origin.offsetBy(x, y, z);
         // Cells with distance above this threshold count as near the edge: above -0.5 for
         // ellipses, above -6 to -8 for circles.
         double threshold = elliptic ? -0.5D : (double)(-6 - random.nextInt(3));
         // A cell is placed unless it is near the edge and a 10% roll hits. The roll is drawn only
         // for near-edge cells because of short-circuiting, which changes how much randomness each
         // cell consumes.
         if (!(distance > threshold) || !(random.nextDouble() > 0.9D)) {
            // height - y is how far the cell sits below the top layer.
            this.placeBranchBlock(pos, level, random, height - y, height, elliptic, placeLogs, state);
         }
      }

   }

   private void placeVineBelow(WorldAccessor2 level, BlockPos pos) {
      // Checks the block above the given position, not below.
      if (level.getState(pos.up()).isBehaviour(Blocks2.AIR)) {
         this.setBlock(level, pos.up(), Blocks2.VINE.defaultBlockState());
      }

   }

   private double ellipseDistance(int x, int z, BlockPos center, int radiusX, int radiusZ, double angle) {
      double rotatedX = (double)(x - center.getX()) * Math.cos(angle) - (double)(z - center.getZ()) * Math.sin(angle);
      double rotatedZ = (double)(x - center.getX()) * Math.sin(angle) + (double)(z - center.getZ()) * Math.cos(angle);
      // Rotates the offset from center by angle and applies the ellipse equation minus 1, so the
      // result is negative inside and 0 on the boundary. For example, x 3, z 0, angle 0 and
      // radiusX 6 give 0.25 - 1 = -0.75.
      return Math.pow(rotatedX / (double)radiusX, 2.0D) + Math.pow(rotatedZ / (double)radiusZ, 2.0D) - 1.0D;
   }

   private int adjustRadius(int y, int height, int radius) {
      int adjusted = radius;
      // Only the top three layers shrink: with height 10 and radius 5, y 9 gives 5 - 3 = 2 and y 7
      // gives 5 - 1 = 4.
      if (y > 0 && height - y <= 3) {
         adjusted = radius - (4 - (height - y));
      }

      return adjusted;
   }

   private int computeRadius(int y, int height, int width) {
      float f = 1.0F;
      // Computes ceil((1 - y²/height) × width / 2), e.g. height 9, width 10, y 2 gives (5/9) × 5 ≈
      // 2.78, rounded up to 3. Once y² exceeds height the result is negative.
      return MathUtils.ceilToInt((1.0F - (float)Math.pow((double)y, 2.0D) / ((float)height * 1.0F)) * (float)width / 2.0F);
   }

   private int computeCanopyHeight(Random random, int y, int height, int width) {
      // factor falls in (2.5, 3.5], so the parabolic falloff varies per call.
      float factor = 3.5F - random.nextFloat();
      // For example, height 10, width 10, factor 3 and y 3 give (1 - 9/30) × 10 = 7, and 7 / 2 =
      // 3.5 rounds up to 4.
      float scaled = (1.0F - (float)Math.pow((double)y, 2.0D) / ((float)height * factor)) * (float)width;
      // Tall shapes, above a threshold of 15 to 19, switch to a linear falloff with a steeper
      // factor. Rows below 3 to 8 count as half their y, which widens the base.
      if (height > 15 + random.nextInt(5)) {
         int effectiveY = y < 3 + random.nextInt(6) ? y / 2 : y;
         scaled = (1.0F - (float)effectiveY / ((float)height * factor * 0.4F)) * (float)width;
      }

      return MathUtils.ceilToInt(scaled / 2.0F);
   }

   private int computeRandomRadius(Random random, int y, int height, int width) {
      float factor = 1.0F + random.nextFloat() / 2.0F;
      // factor lies in [1, 1.5); with factor 1, height 16, width 10 and y 4, 0.75 × 5 = 3.75
      // rounds up to 4.
      float scaled = 1.0F - (float)y / ((float)height * factor);
      return MathUtils.ceilToInt(scaled * (float)width / 2.0F);
   }

   private boolean isAir(BestPathSearch level, BlockPos pos) {
      // Tests the block below pos.
      return level.getState(pos.down()).getMaterial() == Material.air;
   }

   private void placeBranchBlock(BlockPos pos, WorldAccessor2 level, Random random, int depthBelowTop, int height, boolean elliptic, boolean placeLogs, BlockState state) {
      int ellipticFlag = elliptic ? 1 : 0;
      BlockState current = level.getState(pos);
      // Only air, trunk log, bedrock and oak leaves cells are overwritten; anything else is left
      // as is.
      if (current.getMaterial() == Material.air || current.isBehaviour(Blocks2.TRUNK_LOG) || current.isBehaviour(Blocks2.BEDROCK) || current.isBehaviour(Blocks2.OAK_LEAVES)) {
         // Only elliptic shapes draw this roll, and they lose the log option 5% of the time.
         boolean allowLog = !(ellipticFlag != 0 && !(random.nextDouble() > 0.05D));
         int divisor = ellipticFlag != 0 ? 3 : 2;
         // A log needs placeLogs, a cell that is not leaves, a cell near enough the top, and
         // allowLog. With height 10 and a non-elliptic shape, the depth limit is 6 plus 0 to 4.
         // The nextInt call is reached only if the earlier tests pass.
         boolean placeLog = placeLogs && !current.isBehaviour(Blocks2.OAK_LEAVES) && (double)depthBelowTop <= (double)height * 0.6D + (double)random.nextInt(Math.max(1, height / divisor)) && allowLog;
         if (placeLog) {
            this.setBlock(level, pos, Blocks2.TRUNK_LOG.defaultBlockState());
         } else {
            this.setBlock(level, pos, state);
         }
      }

   }

   private static boolean isTreeReplaceable(BlockState state) {
      // Dirt, trunk logs and grass blocks count as replaceable.
      return state.isBehaviour(Blocks2.DIRT) || state.isBehaviour(Blocks2.TRUNK_LOG) || state.isBehaviour(Blocks2.GRASS_BLOCK);
   }

   private double noiseDistance(int x, int z, BlockPos center, int radius, Random random) {
      // Subtracts radius squared from the squared distance, then adds a jitter of 2/radius to
      // 8/radius. Exact boundary cells therefore land outside; for radius 5, x 3 and z 4, 9 + 16 -
      // 25 = 0 plus the jitter is positive.
      return (double)(10.0F * MathUtils.clampFloat(random.nextFloat(), 0.2F, 0.8F) / (float)radius) + Math.pow((double)(x - center.getX()), 2.0D) + Math.pow((double)(z - center.getZ()), 2.0D) - Math.pow((double)radius, 2.0D);
   }
}
