/*
 * Move-to-block goal for a Fox that may start only while the fox reports its gate open and the
 * parent goal's own start checks also pass.
 */
package com.prisavo.client;

public final class GatedGoal3 extends MoveToBlockGoal {

    public final Fox gate;

    public GatedGoal3(Fox villager, double speedModifier) {
        super(villager, speedModifier);
        this.gate = villager;
    }

    @Override
    public boolean canUse() {
        return !this.gate.isGateClosed() && super.canUse();
    }

}
