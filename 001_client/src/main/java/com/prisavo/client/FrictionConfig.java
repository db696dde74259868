package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * A placement setting made of one float, the friction value it is built with.
 */
public final class FrictionConfig implements Defaults {
   public final float friction;
   public static final Codec<FrictionConfig> CODEC = Codec.FLOAT.fieldOf("friction").xmap(FrictionConfig::new, (config) -> {
      return config.friction;
   }).codec();

   public FrictionConfig(float friction) {
      this.friction = friction;
   }
}
