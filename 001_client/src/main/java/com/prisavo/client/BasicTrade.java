package com.prisavo.client;

import java.util.Random;

/**
 * The plainest trade: the trader takes a count of one item and gives one emerald for it.
 */
public final class BasicTrade implements TradeListing {
    private final Item item;
    private final int count;
    private final int maxUses;
    private final int xp;

    /**
     * The item may be given as a block: its item is the one traded.
     */
    public BasicTrade(ResultSupplier item, int count, int maxUses, int xp) {
        this.item = item.getBlockType();
        this.count = count;
        this.maxUses = maxUses;
        this.xp = xp;
    }

    @Override
    public MerchantOffer getOffer(Entity trader, Random random) {
        // Trader and random are ignored, so every offer is the same. The price multiplier is the
        // 0.05 the other trades default to.
        return new MerchantOffer(new ItemStack(this.item, this.count), new ItemStack(ItemRegistry.EMERALD), this.maxUses, this.xp, 0.05F);
    }
}
