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
}
