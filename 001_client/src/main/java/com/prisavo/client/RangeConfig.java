/*
 * Immutable holder for three ints, target, size and offset, with a Codec that maps them to fields
 * of those names.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class RangeConfig {
   private final int target;
   private final int size;
   private final int offset;
   /**
    * The getters in group must follow the constructor's parameter order, because apply passes the
    * decoded values to RangeConfig::new by position. size is decoded with SizeCodec.CODEC rather
    * than Codec.INT.
    */
   public static final Codec CODEC = RecordCodecBuilder.create((instance) -> instance.group(Codec.INT.fieldOf("target").forGetter(RangeConfig::getTarget), SizeCodec.CODEC.fieldOf("size").forGetter(RangeConfig::getSize), Codec.INT.fieldOf("offset").forGetter(RangeConfig::getOffset)).apply(instance, RangeConfig::new));

   public int getOffset() {
      return this.offset;
   }

   public int getTarget() {
      return this.target;
   }

   public int getSize() {
      return this.size;
   }

   public RangeConfig(int target, int size, int offset) {
      this.target = target;
      this.size = size;
      this.offset = offset;
   }
}
