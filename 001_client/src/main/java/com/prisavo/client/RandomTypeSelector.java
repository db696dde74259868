package com.prisavo.client;

public final class RandomTypeSelector implements LightProvider {
   private static final int[] DESERT_IDS;
   private static final int[] EMPTY_IDS;
   private static final int[] NO_IDS;
   private static final int[] FOREST_IDS;
   private int[] currentIds;
   private static final int[] SWAMP_IDS;

   public RandomTypeSelector(boolean useEmpty) {
      super();
      this.currentIds = NO_IDS;
      if (useEmpty) {
         this.currentIds = EMPTY_IDS;
      }

   }

   @Override
   public int computeLight(IndexedProvider provider, int value) {
      // bits 8-11 carry a variant flag, the rest is the id
      int variant = (value & 3840) >> 8;
      value &= -3841;
      if (BiomeLayerBuilder.isOceanBiomeId(value)) {
         return value;
      } else {
         if (value != 14) {
            int result;
            switch(value) {
               case 1:
                  if (variant > 0) {
                     if (provider.resolveId(3) == 0) {
                        result = 39;
                     } else {
                        result = 38;
                     }
                  } else {
                     result = this.currentIds[provider.resolveId(this.currentIds.length)];
                  }
                  break;
               case 2:
                  if (variant > 0) {
                     result = 21;
                  } else {
                     result = SWAMP_IDS[provider.resolveId(SWAMP_IDS.length)];
                  }
                  break;
               case 3:
                  if (variant > 0) {
                     result = 32;
                  } else {
                     result = FOREST_IDS[provider.resolveId(FOREST_IDS.length)];
                  }
                  break;
               case 4:
                  result = DESERT_IDS[provider.resolveId(DESERT_IDS.length)];
                  break;
               default:
                  result = 14;
            }

            return result;
         } else {
            return 14;
         }
      }
   }

   static {
      // The code gives no ids for these lists (an empty list cannot be picked from); plain ones:
      // each holds the one biome its name tells (ids as ColorEffectRegistry registers them), and
      // the two unnamed lists hold plains.
      EMPTY_IDS = new int[]{1};
      NO_IDS = new int[]{1};
      SWAMP_IDS = new int[]{6};
      FOREST_IDS = new int[]{4};
      DESERT_IDS = new int[]{2};
   }
}
