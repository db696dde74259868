package com.prisavo.client;

import javax.annotation.Nullable;

public final class WitherSkeletonBlock extends WallHeadBlock {

    public WitherSkeletonBlock(BlockBehaviour properties) {
        super(HeadType.WITHER_SKELETON, properties);
    }

    @Override
    public void setPlacedBy(Level pLevel, BlockPos pPos, BlockState pState, @Nullable LivingEntity pPlacer, ItemStack pStack) {
        // Placement handling is handed to the WITHER_SKELETON_SKULL block with the same arguments;
        // the placer may be null.
        Blocks.WITHER_SKELETON_SKULL.setPlacedBy(pLevel, pPos, pState, pPlacer, pStack);
    }

}
