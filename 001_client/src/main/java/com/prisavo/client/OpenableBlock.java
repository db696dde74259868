package com.prisavo.client;

/**
 * A block that opens and closes (its state holds OPEN). Path finding treats an open one as having
 * no collision shape (MoveHelper.getNodeState).
 */
public interface OpenableBlock {
    BooleanProperty OPEN = BlockStateProperties.OPEN;
}
