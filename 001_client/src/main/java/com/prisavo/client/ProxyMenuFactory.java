package com.prisavo.client;

public final class ProxyMenuFactory extends GroundPathNavigator {
    public ProxyMenuFactory(EquippedMob entityLiving, Level level) {
        super(entityLiving, level);
    }

    @Override
    public PathFinder2 createNodeEvaluator(int maxNodes) {
        moveControl = new LeafCullingBlock();
        return new PathFinder2(moveControl, maxNodes);
    }
}
