package com.prisavo.client;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

/**
 * The face culling the block compile applies when the render context asks for it
 * (CompileContext.isPresentCheck): a face against an occluding neighbour, or against the same
 * see-through block, is hidden, and the model of a block that occludes nothing is not taken as
 * fully opaque.
 */
public final class CullingUtil {
    private CullingUtil() {
    }

    /** Whether the face of state that touches neighbour is hidden by it. */
    public static boolean isCulled(BlockState neighbour, BlockState state) {
        if (neighbour.canOcclude()) {
            return true;
        }
        // Two equal see-through blocks (a run of one glass kind) draw no face between them.
        return neighbour == state && !state.canOcclude();
    }

    /** The model of state as the compile draws it: an occluding block keeps its model as it is. */
    public static PlacementRule2 cull(PlacementRule2 rule, BlockState state) {
        if (state.canOcclude() || !rule.isFullyOpaque()) {
            return rule;
        }
        return new PlacementRule2() {
            @Override
            public boolean isSolid() {
                return false;
            }

            @Override
            public boolean isFullyOpaque() {
                return false;
            }

            @Override
            public boolean canInteract() {
                return rule.isPassable();
            }

            @Override
            public boolean isPassable() {
                return rule.isPassable();
            }

            @Override
            public DisplayTransforms getShape() {
                return rule.getShape();
            }

            @Override
            public AtlasSprite getCategory() {
                return rule.getMaterialProperty();
            }

            @Override
            public AtlasSprite getMaterialProperty() {
                return rule.getMaterialProperty();
            }

            @Override
            public boolean hasTickable() {
                return rule.isTranslucent();
            }

            @Override
            public boolean isTranslucent() {
                return rule.isTranslucent();
            }

            @Override
            public VariantSelector getBlockType() {
                return rule.getRenderType();
            }

            @Override
            public VariantSelector getRenderType() {
                return rule.getRenderType();
            }

            @Override
            public boolean isReplaceable() {
                return rule.isReplaceable();
            }

            @Override
            public List pickPlacements(@Nullable BlockState placingWater, @Nullable Direction3 upDirection, Random rand) {
                return rule.pickPlacements(placingWater, upDirection, rand);
            }

            @Override
            public EmptyMarker2 getModelData(LightingLevel level, BlockPos pos, BlockState blockState, EmptyMarker2 modelData) {
                return rule.getModelData(level, pos, blockState, modelData);
            }

            @Override
            public List getQuadsWithData(@Nullable BlockState blockState, @Nullable Direction3 side, Random rand, EmptyMarker2 modelData) {
                return rule.getQuadsWithData(blockState, side, rand, modelData);
            }
        };
    }
}
