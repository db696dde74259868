/*
 * Places a TipBlock growth with argument 8 at the position only if that spot is air and the block
 * beneath has the required behaviour. It returns whether it generated.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class PatchFeature4 extends FeatureBase
{
    public PatchFeature4(Codec codec)
    {
        super(codec);
    }
    
    @Override
    public boolean place(GenerationContext context)
    {
        StreamSource level = context.getLevel();
        BlockPos pos = context.getPosition();
        Random random = context.getRandom();
        // Both checks must pass; otherwise nothing is changed.
        if ((level.isAirAt(pos)) && (level.getState(pos.down()).isBehaviour(Blocks2.requiredBlock)))
        {
            TipBlock.generate(level, pos, random, 8);
            return true;
        } else return false;
    }
}
