/*
 * Stops the goal for a Mercenary whose attacking flag is set, clearing that flag first; otherwise
 * the parent goal decides.
 */
package com.prisavo.client;

public final class MerchantCancelHandler extends AlertNearbyGoal {
    public MerchantCancelHandler(Mercenary a) {
        super(a);
    }

    @Override
    public boolean canContinueToUse() {
        if (this.mob instanceof Mercenary warrior) {
            if (warrior.attacking) {
                warrior.setAttackingFlag(false);
                return false;
            }
        }

        return super.canContinueToUse();
    }
}
