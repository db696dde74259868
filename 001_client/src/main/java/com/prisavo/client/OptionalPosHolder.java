/*
 * A BLOCK-type position source that always reports its stored position, whatever level is passed
 * in.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

public final class OptionalPosHolder implements TypedEntry
{
   /**
    * The "pos" field is required on decode and wrapped in an Optional. Encoding calls
    * Optional.get, which throws on an empty holder.
    */
   public static final Codec CODEC39 = RecordCodecBuilder.<OptionalPosHolder>create((instance) -> instance.group(
           BlockPos.CODEC.fieldOf("pos").xmap(Optional::of, Optional::get).forGetter((holder) -> holder.pos)
   ).apply(instance, OptionalPosHolder::new));
   public final Optional<BlockPos> pos;

   @Override
   public PositionSourceType getType() {
      return PositionSourceType.BLOCK;
   }

   @Override
   public Optional findFor(Level level) {
      return this.pos;
   }

   public OptionalPosHolder(Optional pos)
   {
      this.pos = pos;
   }

   public OptionalPosHolder(BlockPos pos)
   {
      this(Optional.of(pos));
   }
}
