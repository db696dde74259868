/*
 * Runs the parent disk placement only when the snapshot at the target position is in the water
 * fluid tag; otherwise it places nothing and returns false.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class BlockTagRule extends DiskFeature {
    @Override
    public boolean place(GenerationContext gen) {
        if (!gen.getLevel().getSnapshot(gen.getPosition()).isInTag(FluidTags.water)) {
            return false;
        } else {
            return super.place(gen);
        }
    }

    public BlockTagRule(Codec codec) {
        super(codec);
    }
}
