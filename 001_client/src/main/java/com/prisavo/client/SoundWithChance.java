/*
 * Holds a sound config and a per-tick chance as an immutable pair, with a codec that reads and
 * writes them under the keys "sound" and "tick_chance".
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiFunction;

public final class SoundWithChance {

   private final ConfigHolder sound;
   private final double tickChance;
   /**
    * fieldOf makes both keys required. Decoding builds the object through the two-argument
    * constructor, and encoding reads the two fields back.
    */
   public static final Codec CODEC = RecordCodecBuilder.create((instance) -> instance.group(ConfigHolder.CODEC.fieldOf("sound").forGetter((soundWithChance3) -> {
      return ((SoundWithChance)soundWithChance3).sound;
   }), Codec.DOUBLE.fieldOf("tick_chance").forGetter((soundWithChance2) -> {
      return ((SoundWithChance)soundWithChance2).tickChance;
   })).apply(instance, (BiFunction<ConfigHolder, Double, SoundWithChance>)SoundWithChance::new));

   public ConfigHolder getSound() {
      return this.sound;
   }

   public double getTickChance() {
      return this.tickChance;
   }

   /**
    * Any double is stored unchanged as tickChance; nothing here checks its range.
    */
   public SoundWithChance(final ConfigHolder sound, final double tickChance) {
      this.sound = sound;
      this.tickChance = tickChance;
   }
}
