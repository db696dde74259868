package com.prisavo.client;

public final class ProxyMenuFactory extends GroundPathNavigator {
    public ProxyMenuFactory(EquippedMob entityLiving, Level level) {
        super(entityLiving, level);
    }

    @Override
    public Navigation2 createNodeEvaluator(int maxNodes) {
        moveControl = new LeafCullingBlock();
        return new Navigation2(moveControl, maxNodes);
    }
}
