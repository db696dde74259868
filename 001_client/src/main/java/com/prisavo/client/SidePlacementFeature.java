/*
 * Places one vine at an air position, attached on the first side, in Direction3.values() order and
 * skipping DOWN, for which VineBlock.canConnectTo accepts the neighbour. It returns false if the
 * position is not air or no side qualifies.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class SidePlacementFeature
extends FeatureBase {
    public SidePlacementFeature(Codec codec) {
        super(codec);
    }

    @Override
    public boolean place(GenerationContext featurePlaceContext) {
        StreamSource structureWorldAccess = featurePlaceContext.getLevel();
        BlockPos blockPos = featurePlaceContext.getPosition();
        featurePlaceContext.getConfig();
        if (!structureWorldAccess.isAirAt(blockPos)) {
            return false;
        }
        for (Direction3 direction : Direction3.values()) {
            if (direction == Direction3.DOWN || !VineBlock.canConnectTo(structureWorldAccess, blockPos.offset(direction), direction)) continue;
            // Only that one face property is set to true, then the loop ends.
            structureWorldAccess.setBlock(blockPos, Blocks2.VINE.defaultBlockState().withProperty(VineBlock.getDirectionProperty(direction), true), 2);
            return true;
        }
        return false;
    }
}
