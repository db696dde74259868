/*
 * Reads item-carrying particle data, either from command text after the particle name or from a
 * network buffer's item stack.
 */
package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class ExpressionArgument implements CommandArgumentParser2 {
    @Override
    public ItemParticleData parse(ParticleType context, StringReader reader) throws CommandSyntaxException {
        // A space must separate the particle name from the item text; expect throws
        // CommandSyntaxException otherwise.
        reader.expect(' ');
        ItemArgumentParser parser = new ItemArgumentParser(reader, false).parse();
        // The parsed item and its NBT are turned into the stack that the particle data carries.
        return new ItemParticleData(context, new ItemPredicateArgument(parser.getItem(), parser.getNbt()).createStack(1, false));
    }

    @Override
    public ItemParticleData parseContext(ParticleType context, ExtendedByteBuf buffer) {
        return new ItemParticleData(context, buffer.readItemStack());
    }
}
