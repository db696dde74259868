/*
 * Reads a gradient tint in its binary or text form: a start vector, a float scale, then an end
 * vector, built into a GradientTint in that order.
 */
package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class VectorFloatArgumentType implements CommandArgumentParser2 {
   @Override
   public GradientTint parseContext(ParticleType context, ExtendedByteBuf buf) {
      Vector3f from = ClampedVectorValue.readVector(buf);
      float scale = buf.readFloat();
      Vector3f to = ClampedVectorValue.readVector(buf);
      return new GradientTint(from, to, scale);
   }

   @Override
   public GradientTint parse(ParticleType context, StringReader reader) throws CommandSyntaxException {
      Vector3f from = ClampedVectorValue.parseVector(reader);
      // The text form needs exactly one space between the start vector and the scale.
      reader.expect(' ');
      float scale = reader.readFloat();
      Vector3f to = ClampedVectorValue.parseVector(reader);
      return new GradientTint(from, to, scale);
   }
}
