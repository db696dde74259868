package com.prisavo.client;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

import javax.annotation.Nullable;

/**
 * Stand-in, with ItemRenderer, for the host engine's model baker, which is not rebuilt: a model
 * without quads, what a block state or an item reads since no model is baked. It is neither solid
 * nor see-through, has no overrides, and its particle sprite (getCategory) is looked up when read,
 * so an atlas stitched later is seen.
 */
public final class MissingModel implements PlacementRule2 {
    private final Supplier<AtlasSprite> particle;

    public MissingModel(Supplier<AtlasSprite> particle) {
        this.particle = particle;
    }

    @Override
    public boolean canInteract() {
        return false;
    }

    @Override
    public boolean isSolid() {
        return false;
    }

    @Override
    public AtlasSprite getCategory() {
        return this.particle.get();
    }

    @Override
    public boolean hasTickable() {
        return false;
    }

    @Override
    public VariantSelector getBlockType() {
        return VariantSelector.EMPTY;
    }

    @Override
    public boolean isReplaceable() {
        return false;
    }

    @Override
    public List pickPlacements(@Nullable BlockState state, @Nullable Direction3 side, Random rand) {
        return Collections.emptyList();
    }
}
