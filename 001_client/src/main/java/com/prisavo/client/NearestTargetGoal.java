/*
 * Look goal for a merchant that runs only while the merchant has a trading player.
 */
package com.prisavo.client;

public final class NearestTargetGoal
extends LookAtNearestEntityGoal {
    private final AbstractMerchant owner;

    @Override
    public boolean canUse() {
        if (this.owner.hasTradingPlayer()) {
            // The target comes from getCarried and is reassigned on each successful check.
            this.target = this.owner.getCarried();
            return true;
        }
        return false;
    }

    public NearestTargetGoal(AbstractMerchant abstractMerchantEntity) {
        super(abstractMerchantEntity, Player.class, 8.0f);
        this.owner = abstractMerchantEntity;
    }
}
