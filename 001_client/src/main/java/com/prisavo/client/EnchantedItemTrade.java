/*
 * Villager trade that sells a freshly enchanted copy of one item for emeralds, with a price that
 * rises with the rolled enchantment level.
 */
package com.prisavo.client;

import java.util.Random;

public final class EnchantedItemTrade implements TradeListing {
    private final ItemStack item;
    private final int baseCount;
    private final int maxXp;
    private final int minXp;
    private final float priceMultiplier;

    public EnchantedItemTrade(Item itemIn, int baseCountIn, int minXpIn, int maxXpIn, float multiplierIn) {
        this.item = new ItemStack(itemIn);
        this.baseCount = baseCountIn;
        this.minXp = minXpIn;
        this.maxXp = maxXpIn;
        this.priceMultiplier = multiplierIn;
    }

    public EnchantedItemTrade(Item itemIn, int baseCountIn, int minXpIn, int maxXpIn) {
        // Defaults the price multiplier to 0.05.
        this(itemIn, baseCountIn, minXpIn, maxXpIn, 0.05F);
    }

    @Override
    public MerchantOffer getOffer(Entity trader, Random rand) {
        // Enchantment level is 5 to 19, and the emerald price is baseCount plus that level, capped
        // at 64: baseCount 10 and level 12 cost 22 emeralds.
        int i = 5 + rand.nextInt(15);
        ItemStack itemstack = EnchantmentHelper.enchantItem(rand, new ItemStack(this.item.getItem()), i, false);
        int j = Math.min(this.baseCount + i, 64);
        ItemStack itemstack1 = new ItemStack(Items.EMERALD, j);
        return new MerchantOffer(itemstack1, itemstack, this.minXp, this.maxXp, this.priceMultiplier);
    }
}
