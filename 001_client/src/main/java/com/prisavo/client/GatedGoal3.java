package com.prisavo.client;

public final class GatedGoal3 extends MoveToBlockGoal {

    public final Mob4 gate;

    public GatedGoal3(Mob4 villager, double speedModifier) {
        super(villager, speedModifier);
        this.gate = villager;
    }

    @Override
    public boolean canUse() {
        return !this.gate.isGateClosed() && super.canUse();
    }

}
