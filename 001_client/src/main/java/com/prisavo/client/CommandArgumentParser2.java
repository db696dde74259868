/*
 * Deprecated contract for producing a Source for a ParticleType, either from an ExtendedByteBuf or
 * by parsing Brigadier reader text, which may throw CommandSyntaxException.
 */
package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

@Deprecated
public interface CommandArgumentParser2 {
    Source parseContext(ParticleType context, ExtendedByteBuf buffer);
    Source parse(ParticleType context, StringReader reader) throws CommandSyntaxException;
}
