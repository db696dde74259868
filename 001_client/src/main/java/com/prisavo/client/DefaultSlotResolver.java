package com.prisavo.client;

public enum DefaultSlotResolver implements LightProvider {
   INSTANCE;
   @Override
   public int computeLight(IndexedProvider visitor, int value) {
      // Water-biome values pass through; any other value becomes visitor.resolveId(299999) + 2.
      return BiomeLayerBuilder.isWaterBiome(value) ? value 
            : visitor.resolveId(299999) + 2;
   }
}
