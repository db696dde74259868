/*
 * Ground navigator whose node evaluator is a new LeafCullingBlock, stored in the inherited
 * moveControl field and wrapped in an AStarPathFinder limited to maxNodes.
 */
package com.prisavo.client;

public final class ProxyMenuFactory extends GroundPathNavigator {
    public ProxyMenuFactory(EquippedMob entityLiving, Level level) {
        super(entityLiving, level);
    }

    @Override
    public AStarPathFinder createNodeEvaluator(int maxNodes) {
        moveControl = new LeafCullingBlock();
        return new AStarPathFinder(moveControl, maxNodes);
    }
}
