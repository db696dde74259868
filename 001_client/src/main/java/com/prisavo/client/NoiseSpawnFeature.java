package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class NoiseSpawnFeature extends Feature3 {

   @Override
   public ChunkEntityFactory getFactory() {
      // Each call builds a new NoiseSpawn through its constructor reference.
      return NoiseSpawn::new;
   }

   public NoiseSpawnFeature(Codec codec) {
      super(codec);
   }
}
