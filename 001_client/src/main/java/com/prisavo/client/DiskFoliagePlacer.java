package com.prisavo.client;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;
import java.util.function.BiConsumer;

/**
 * Foliage placer that lays one disk per layer, from innerRadius down to innerRadius - radius
 * inclusive.
 */
public final class DiskFoliagePlacer extends LayeredTreeFeature {
   public static final Codec CODEC33 = RecordCodecBuilder.create((instance) -> {
      return buildLayeredCodec(instance).apply(instance, (Function3) (width, height, offset) -> new DiskFoliagePlacer((IntProvider) width, (IntProvider) height, ((Integer) offset).intValue()));
   });

   @Override
   public void placeAt(PoiManager region, BiConsumer placerConsumer, Random random, TreeConfig config, int y, LevelSlot levelSlot, int radius, int outerRadius, int innerRadius) {
      // Layers strictly between the top and bottom get outerRadius + 1. E.g. innerRadius 0, radius
      // 2: layers 0 and -2 use outerRadius, layer -1 uses outerRadius + 1.
      for(int i = innerRadius; i >= innerRadius - radius; --i) {
         boolean flag = i != innerRadius && i != innerRadius - radius;
         placeInArea(region, placerConsumer, random, config,
                 levelSlot.getLevel(), outerRadius + (flag ? 1 : 0), i, levelSlot.isActive());
      }

   }

   @Override
   public boolean shouldPlace(Random random, int lv, int lvl, int actualRadius, int initialLevel, boolean slotActive) {
      // True when (lv+0.5)² + (actualRadius+0.5)² > initialLevel². E.g. initialLevel 2: 1.5²+1.5²
      // = 4.5 > 4 gives true, while 0.5²+1.5² = 2.5 gives false.
      return MathUtils.squareFloat((float)lv + 0.5F) + MathUtils.squareFloat((float)actualRadius + 0.5F) > initialLevel * initialLevel;
   }

   public DiskFoliagePlacer(IntProvider width, IntProvider height, int offset) {
      super(width, height, offset);
   }

   @Override
   public FoliagePlacerType getType() {
      return FoliagePlacerType.DISK;
   }
}
