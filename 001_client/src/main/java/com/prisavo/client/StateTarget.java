/*
 * Pairs a LootCondition target with a BlockState in final fields, and provides a codec for reading
 * and writing the pair.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class StateTarget {

   /**
    * Encodes as an object with the required keys "target" and "state"; decoding fails if either is
    * missing.
    */
   public static final Codec<StateTarget> CODEC = RecordCodecBuilder.create((template) -> template
           .group(
                   LootCondition.CODEC.fieldOf("target").forGetter(holder -> holder.target),
                   BlockState.CODEC.fieldOf("state").forGetter(holder -> holder.state)
           ).apply(template, StateTarget::new)
   );

   public final LootCondition target;
   public final BlockState state;

   public StateTarget(LootCondition target, BlockState state) {
      this.target = target;
      this.state = state;
   }
}
