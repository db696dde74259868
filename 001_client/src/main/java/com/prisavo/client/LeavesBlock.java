package com.prisavo.client;

/**
 * The leaves of trees, as a kind of block: structure pieces do not count them as support
 * (PillarCorridorPiece.canSupportBelow). The leaves blocks are made as this kind.
 */
public class LeavesBlock extends CustomBlock {
    public LeavesBlock(BehaviorBuilder properties) {
        super(properties);
    }
}
