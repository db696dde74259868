package com.prisavo.client;

/**
 * A slime keeps afloat in water and lava as other mobs do (FloatInWaterGoal): it jumps while it is
 * in them.
 */
public final class SlimeFloatGoal extends FloatInWaterGoal {
    public SlimeFloatGoal(SlimeEntity slime) {
        super(slime);
    }
}
