/*
 * Trade listing that offers one enchanted book carrying the given effect in exchange for one
 * emerald, with 0.05 as the price multiplier.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class EnchantedBookTrade implements TradeListing {
    private final float priceMultiplier;
    public final int maxUses;
    public final int price;
    public final MobEffect enchantment;

    public EnchantedBookTrade(final MobEffect enchantment, final int price, final int maxUses) {
        this.enchantment = enchantment;
        this.price = price;
        this.maxUses = maxUses;
        this.priceMultiplier = 0.05f;
    }

    @Nullable
    @Override
    public MerchantOffer getOffer(final Entity trader, final Random random) {
        final ItemStack book;
        // price is passed as the third argument to addEffect; the offer itself always costs
        // one emerald.
        SuspiciousStew.addEffect(book = new ItemStack(Items.ENCHANTED_BOOK, 1), this.enchantment, this.price);
        // The offer gets the fixed value 12, the configured maxUses and the fixed 0.05 multiplier.
        // The random argument is not used, so every offer from one listing is the same.
        return new MerchantOffer(new ItemStack(Items.EMERALD, 1), book, 12, this.maxUses, this.priceMultiplier);
    }
}
