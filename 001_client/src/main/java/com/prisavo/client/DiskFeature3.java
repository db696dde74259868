/*
 * Fills stacked, roughly circular layers of the disk block, starting at the given position and
 * going down one block per layer. The radius starts at 4 to 6 and drops by 0.5 or 1.5 each layer
 * until it is 0.5 or less.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class DiskFeature3 extends FeatureBase {

    public DiskFeature3(final Codec codecIn) {
        super(codecIn);
    }

    @Override
    public boolean place(final GenerationContext context) {
        final StreamSource level = context.getLevel();
        final Random rand = context.getRandom();
        final BlockPos entry = context.getPosition();

        float radius = rand.nextInt(3) + 4;
        int y = 0;
        // each layer shrinks the radius and moves one block down
        while (radius > 0.5F) {
            for(int k = MathUtils.floor(-radius); k <= MathUtils.ceil(radius); ++k) {
                for(int l = MathUtils.floor(-radius); l <= MathUtils.ceil(radius); ++l) {
                    // Testing against (radius+1)² squares off the edge: at radius 4, cell (4,3)
                    // gives 16+9 = 25 ≤ 25 and is filled.
                    if(k * k + l * l <= (radius + 1.0F) * (radius + 1.0F)) {
                        this.setBlock(level, entry.offsetBy(k, y, l), BlockRegistry.diskBlock.defaultState());
                    }
                }
            }

            double shrink = rand.nextInt(2) + 0.5D;
            --y;
            radius = (float) (radius - shrink);
        }

        return true;
    }

}
