/*
 * Reads a vector and then a float into a ColoredScaleEffect, either from a network buffer or from
 * command text. In command text a single space must separate the two, or expect throws a
 * CommandSyntaxException.
 */
package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class PosFloatArgumentParser implements CommandArgumentParser2 {
   @Override
    public ColoredScaleEffect parseContext(ParticleType context, ExtendedByteBuf buffer) {
      return new ColoredScaleEffect(ClampedVectorValue.readVector(buffer), buffer.readFloat());
    }

    @Override
    public ColoredScaleEffect parse(ParticleType reader, StringReader input2) throws CommandSyntaxException {
       Vector3f vector = ClampedVectorValue.parseVector(input2);
       input2.expect(' ');
       float n = input2.readFloat();
        return new ColoredScaleEffect(vector, n);
   }
}
