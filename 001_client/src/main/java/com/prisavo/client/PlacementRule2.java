package com.prisavo.client;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

public interface PlacementRule2 extends Placeable2 {
    boolean canInteract();
    boolean isSolid();
    default DisplayTransforms getDefaultVariant(){
        return DisplayTransforms.DEFAULT;
    }
    ExtraPoint getCategory();
    boolean hasTickable();
    VariantSelector getBlockType();
    boolean isReplaceable();
    List pickPlacements(@Nullable BlockState placingWater, @Nullable Direction3 upDirection, Random rand);

    /** The data the quads of this block are picked with; a model that keeps none hands the given data back. */
    default EmptyMarker2 getModelData(LightingLevel level, BlockPos pos, BlockState state, EmptyMarker2 modelData) {
        return modelData;
    }

    /** The quads picked with that data; a model that keeps none picks them as pickPlacements does. */
    default List getQuadsWithData(@Nullable BlockState state, @Nullable Direction3 side, Random rand, EmptyMarker2 modelData) {
        return this.pickPlacements(state, side, rand);
    }
}
