/*
 * Holds an immutable ambient sound setting made of a sound holder, a tick delay, a block search
 * extent and an offset. It also defines a Codec that reads and writes these four values under the
 * keys sound, tick_delay, block_search_extent and offset.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class AmbientSoundConfig {

   /**
    * Every field uses fieldOf, so decoding fails when any of the four keys is absent. The getters
    * cast the encoded object to AmbientSoundConfig, so encoding any other type throws
    * ClassCastException.
    */
   public static final Codec CODEC = RecordCodecBuilder.create((codecBuilderInstance) -> {
      // The apply step receives boxed values in group order and unboxes the Integer and Double
      // arguments before calling the constructor.
      return codecBuilderInstance.group(
                      ConfigHolder.CODEC.fieldOf("sound").forGetter((Object config) -> ((AmbientSoundConfig) config).sound),
                      Codec.INT.fieldOf("tick_delay").forGetter((Object config) -> ((AmbientSoundConfig) config).tickDelay),
                      Codec.INT.fieldOf("block_search_extent").forGetter((Object config) -> ((AmbientSoundConfig) config).blockSearchExtent),
                      Codec.DOUBLE.fieldOf("offset").forGetter((Object config) -> ((AmbientSoundConfig) config).offset))
              .apply(codecBuilderInstance, (Function4) (sound, tickDelay, blockSearchExtent, offset) -> new AmbientSoundConfig((ConfigHolder) sound, ((Integer) tickDelay).intValue(), ((Integer) blockSearchExtent).intValue(), ((Double) offset).doubleValue()));
   });
   /**
    * Fallback instance: the AMBIENT_CAVE sound with a tick delay of 6000, a search extent of 8 and
    * an offset of 2.0.
    */
   public static final AmbientSoundConfig DEFAULT = new AmbientSoundConfig(SoundEventKeys.AMBIENT_CAVE, 6000, 8, 2.0D);
   private final ConfigHolder sound;
   private final int tickDelay;
   private final int blockSearchExtent;
   private final double offset;

   public ConfigHolder getSound() {
      return sound;
   }

   public int getTickDelay() {
      return tickDelay;
   }

   public int getBlockSearchExtent() {
      return blockSearchExtent;
   }

   public double getOffset() {
      return offset;
   }

   public AmbientSoundConfig(ConfigHolder sound, int tickDelay, int blockSearchExtent, double offset) {
      this.sound = sound;
      this.tickDelay = tickDelay;
      this.blockSearchExtent = blockSearchExtent;
      this.offset = offset;
   }
}
