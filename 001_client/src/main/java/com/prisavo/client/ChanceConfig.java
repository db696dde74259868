/*
 * Immutable holder for one integer chance, with a codec that reads and writes it as a single
 * "chance" field.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class ChanceConfig implements Defaults {
   public final int chance;
   public static final Codec<ChanceConfig> CODEC = Codec.INT.fieldOf("chance").xmap(ChanceConfig::new, (config) -> {
      return config.chance;
   }).codec();

   public ChanceConfig(int pChance) {
      this.chance = pChance;
   }
}
