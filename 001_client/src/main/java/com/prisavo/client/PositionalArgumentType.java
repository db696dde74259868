/*
 * Builds vibration particle options from either a network buffer or command text; the text form
 * gives source x y z, destination x y z and an arrival time in ticks.
 */
package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class PositionalArgumentType implements CommandArgumentParser2 {

    @Override
    public VibrationInfo parseContext(ParticleType ctx, ExtendedByteBuf extendedByteBuf) {
        VibrationPath source = VibrationPath.read(extendedByteBuf);
        return new VibrationInfo(source);
    }

    @Override
    public VibrationInfo parse(ParticleType ctx, StringReader reader) throws CommandSyntaxException {
        // Every value, including the first, must be preceded by a single space, as in " 1 64 2 5
        // 64 8 20"; the doubles are narrowed to float before becoming block positions.
        reader.expect(' ');
        float srcX = (float) reader.readDouble();
        reader.expect(' ');
        float srcY = (float) reader.readDouble();
        reader.expect(' ');
        float srcZ = (float) reader.readDouble();
        reader.expect(' ');

        float destX = (float) reader.readDouble();
        reader.expect(' ');
        float destY = (float) reader.readDouble();
        reader.expect(' ');
        float destZ = (float) reader.readDouble();
        reader.expect(' ');
        int arrivalInTicks = reader.readInt();

        BlockPos src = new BlockPos(srcX, srcY, srcZ);
        BlockPos dest = new BlockPos(destX, destY, destZ);
        return new VibrationInfo(new VibrationPath(src, new OptionalPosHolder(dest), arrivalInTicks));
    }
}
