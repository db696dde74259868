package com.prisavo.client;

/**
 * While a player trades with the merchant, the merchant looks at that player.
 */
public final class TraderFocusGoal extends LookAtNearestEntityGoal {
    /**
     * How far the trading player may stand and still be looked at (a plain value: the code gives
     * none).
     */
    private static final float RANGE = 8.0F;
    private final AbstractMerchant trader;

    public TraderFocusGoal(AbstractMerchant trader) {
        super(trader, Player.class, RANGE);
        this.trader = trader;
    }

    @Override
    public boolean canUse() {
        if (this.trader.hasTradingPlayer()) {
            this.target = this.trader.getCarried();
            return true;
        }
        return false;
    }
}
