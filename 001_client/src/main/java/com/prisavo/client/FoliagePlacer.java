/*
 * Places tree foliage by scattering leaf blocks at random offsets around the attachment point,
 * rather than filling a shape, and defines how its settings are read and written. The codec
 * extends the base radius and offset fields with a foliage height and an attempt count. placeAt
 * combines the attempt count with the radius and height passed in by the caller.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;
import java.util.function.BiConsumer;

public final class FoliagePlacer extends SpreadPlacement {

   private final IntProvider foliageHeight;
   private final int leafPlacementAttempts;
   /**
    * Field order matters: buildCodec yields radius and offset, then foliage_height (1 to 512) and
    * leaf_placement_attempts (0 to 256), matching the four lambda parameters in order.
    */
   public static final Codec CODEC = RecordCodecBuilder.<FoliagePlacer>create((instance) -> {
      return buildCodec(instance).and(instance.group(IntProvider.createBoundedCodec(1, 512).fieldOf("foliage_height").forGetter((placer) -> {
         return placer.foliageHeight;
      }), Codec.intRange(0, 256).fieldOf("leaf_placement_attempts").forGetter((placer) -> {
         return placer.leafPlacementAttempts;
      }))).apply(instance, (Function4) (radius, offset, height, attempts) -> new FoliagePlacer((IntProvider) radius, (IntProvider) offset, (IntProvider) height, ((Integer) attempts).intValue()));
   });

   public FoliagePlacer(IntProvider radius, IntProvider offset, IntProvider foliageHeight, int leafPlacementAttempts) {
      super(radius, offset);
      this.foliageHeight = foliageHeight;
      this.leafPlacementAttempts = leafPlacementAttempts;
   }

   @Override
   public FoliagePlacerType getType() {
      return FoliagePlacerType.TYPE;
   }

   @Override
   public void placeAt(PoiManager reader, BiConsumer blockSetter, Random random, TreeConfig config, int maxHeight, LevelSlot attachment, int height, int radius, int offset) {
      BlockPos blockpos = attachment.getLevel();
      MutableVec3 mutablePos = blockpos.mutable();

      // With 0 attempts nothing is placed, and several attempts can land on the same position.
      for(int i = 0; i < this.leafPlacementAttempts; ++i) {
         // Each axis offset is the difference of two draws, so with radius 3 it lies in -2..2 and
         // clusters near 0. Radius and height must be positive, or Random.nextInt throws
         // IllegalArgumentException.
         mutablePos.addInts(blockpos, random.nextInt(radius) - random.nextInt(radius), random.nextInt(height) - random.nextInt(height), random.nextInt(radius) - random.nextInt(radius));
         this.placeBlock(reader, blockSetter, random, config, mutablePos);
      }

   }

   @Override
   public int pickOffset(Random random, int height, TreeConfig config) {
      // Ignores height and config; the foliage height comes from the configured provider alone.
      return this.foliageHeight.sample(random);
   }

   @Override
   public boolean shouldPlace(Random random, int dx, int y, int dz, int radius, boolean large) {
      return false;
   }
}
