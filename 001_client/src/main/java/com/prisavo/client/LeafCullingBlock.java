/*
 * Walk-node evaluator that turns leaf nodes into open nodes so paths can pass through leaves;
 * every other node type keeps the parent's adjustment.
 */
package com.prisavo.client;

public final class LeafCullingBlock extends WalkNodeEvaluator {
    @Override
    public PathType adjustPathType(BestPathSearch pLevel, boolean pCanOpenDoors, boolean pCanEnterDoors, BlockPos pPos, PathType pNodeType) {
        if (pNodeType == PathType.LEAVES) {
            return PathType.OPEN;
        }

        return super.adjustPathType(pLevel, pCanOpenDoors, pCanEnterDoors, pPos, pNodeType);
    }
}
