/*
 * Both methods ignore the reader or buffer and return the given ParticleType cast to
 * FixedCodecProvider. The cast throws ClassCastException if the type does not implement that
 * interface.
 */
package com.prisavo.client;

import com.mojang.brigadier.StringReader;

public final class PassthroughArgumentParser implements CommandArgumentParser2 {

   @Override
   public FixedCodecProvider parse(ParticleType commandSourceStack, final StringReader stringReader) {
      return (FixedCodecProvider) commandSourceStack;
   }

   @Override
   public FixedCodecProvider parseContext(ParticleType commandSourceStack, final ExtendedByteBuf friendlyByteBuf) {
      return (FixedCodecProvider) commandSourceStack;
   }
}
