package com.prisavo.client;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Function;

/**
 * Reads a literal "block" followed by a position argument named argumentName + "Pos".
 */
public final class BlockPosArgumentType implements CommandHandler2 {
    public final String argumentName;

    @Override
    public PayloadCodec executeCommand(CommandContext context) throws CommandSyntaxException {
        // Using the given argument name query the position.
        BlockPos blockPos = BlockPosArgument.getBlockPos(context, this.argumentName + "Pos");
        BlockEntity entry;
        // If there is no entry registered at said location, throw the associated error.
        if ((entry = ((CommandSourceStack) context.getSource()).getDimensionValue().findEntry(blockPos)) == null) throw BlockPosException.ERROR_NO_BLOCK.create();
        // Otherwise wrap the entry together with its position.
        return new BlockPosException(entry, blockPos);
    }

    @Override
    public ArgumentBuilder decorateArgument(ArgumentBuilder builder, Function decorator) {
        // Create the block argument using a blockPos argument of the same name appended with "Pos".
        final LiteralArgumentBuilder block1 = Commands.literal("block");
        // This name must match the one read in executeCommand, or that lookup cannot find the
        // argument.
        final RequiredArgumentBuilder arg = Commands.argument(this.argumentName + "Pos", BlockPosArgument.blockPos());
        // The decorator wraps the position argument, so whatever it adds follows the position, not
        // the literal.
        block1.then((ArgumentBuilder) decorator.apply(arg));
        return builder.then(block1);
    }

    public BlockPosArgumentType(String string2) {
        this.argumentName = string2;
    }
}
