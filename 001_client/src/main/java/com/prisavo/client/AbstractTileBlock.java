package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Base of the blocks that keep a block entity.
 */
public abstract class AbstractTileBlock extends CustomBlock implements BlockEntityProvider {
    public AbstractTileBlock(BehaviorBuilder properties) {
        super(properties);
    }

    /**
     * A block made with the properties of the given block (copied).
     */
    public AbstractTileBlock(BlockBehaviour properties) {
        super(properties);
    }

    /**
     * Gives the ticker only when the block entity at hand is of the type it was written for; an
     * entity of another type gets no ticker.
     */
    @Nullable
    public static QuadAction getBlockEntityIfSide(BlockEntityType actualType, BlockEntityType expectedType, QuadAction ticker) {
        return expectedType == actualType ? ticker : null;
    }
}
