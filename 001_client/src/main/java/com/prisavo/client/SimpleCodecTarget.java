/*
 * A feature whose place does nothing and always reports success; the constructor only hands the
 * codec to FeatureBase.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class SimpleCodecTarget extends FeatureBase {

   @Override
   public boolean place(final GenerationContext context) {
      return true;
   }

   public SimpleCodecTarget(final Codec codec) {
      super(codec);
   }
}
