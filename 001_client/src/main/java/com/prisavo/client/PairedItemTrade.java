package com.prisavo.client;

import java.util.Random;

/**
 * A trade that takes a number of one item together with emeralds and gives a number of another item.
 */
public final class PairedItemTrade implements TradeListing {
    private final Item fromItem;
    private final int fromCount;
    private final Item toItem;
    private final int toCount;
    private final int emeraldCost;
    private final int maxUses;
    private final int xp;
    // The same price multiplier EnchantedItemTrade takes by default.
    private final float priceMultiplier = 0.05F;

    public PairedItemTrade(Item fromItem, int fromCount, Item toItem, int toCount, int emeraldCost, int maxUses, int xp) {
        this.fromItem = fromItem;
        this.fromCount = fromCount;
        this.toItem = toItem;
        this.toCount = toCount;
        this.emeraldCost = emeraldCost;
        this.maxUses = maxUses;
        this.xp = xp;
    }

    @Override
    public MerchantOffer getOffer(Entity trader, Random random) {
        return new MerchantOffer(new ItemStack(Items.EMERALD, this.emeraldCost), new ItemStack(this.fromItem, this.fromCount), new ItemStack(this.toItem, this.toCount), this.maxUses, this.xp, this.priceMultiplier);
    }
}
