package com.prisavo.client;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

public interface PlacementRule2 extends Placeable2 {
    // Each name below has a twin in Placeable2; a model gives one of each pair and the other reads it.
    default boolean canInteract() { return this.isPassable(); }
    default boolean isSolid() { return this.isFullyOpaque(); }
    default DisplayTransforms getDefaultVariant(){
        return this.getShape();
    }
    default AtlasSprite getCategory() { return this.getMaterialProperty(); }
    default boolean hasTickable() { return this.isTranslucent(); }
    default VariantSelector getBlockType() { return this.getRenderType(); }
    @Override
    default boolean isPassable() { return this.canInteract(); }
    @Override
    default boolean isFullyOpaque() { return this.isSolid(); }
    @Override
    default DisplayTransforms getShape() { return DisplayTransforms.DEFAULT; }
    @Override
    default AtlasSprite getMaterialProperty() { return this.getCategory(); }
    @Override
    default boolean isTranslucent() { return this.hasTickable(); }
    @Override
    default VariantSelector getRenderType() { return this.getBlockType(); }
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
