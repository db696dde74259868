package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class NoiseSpawnFeature extends Feature3 {

   @Override
   public ChunkEntityFactory getFactory() {
      // Each call builds a new ResourceNode (the start no other feature builds) through its
      // constructor reference.
      return ResourceNode::new;
   }

   public NoiseSpawnFeature(Codec codec) {
      super(codec);
   }
}
