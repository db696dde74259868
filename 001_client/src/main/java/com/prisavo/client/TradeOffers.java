/*
 * Trade listing that offers one emerald for an item chosen by the trader's villager type, with a
 * fixed use limit and multiplier. The constructor rejects a map that lacks any registered villager
 * type, so getOffer's lookup has an entry for each registered type.
 */
package com.prisavo.client;

import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

public final class TradeOffers implements TradeListing {
    private final Map tradesByProfession;

    private final int priceMultiplier;
    private final int xpReward;
    private final int maxUses;

    @Override
    @Nullable
    public MerchantOffer getOffer(final Entity trader, final Random random) {
        // A trader that is not Targeted gets no offer (null).
        if (!(trader instanceof Targeted)) return null;
        final Targeted villager = (Targeted) trader;
        // The traded item's stack size comes from xpReward.
        final ItemStack buy = new ItemStack((ResultSupplier) this.tradesByProfession.get(villager.getVillagerData().getType()), this.xpReward);
        return new MerchantOffer(buy, new ItemStack(ItemRegistry.emerald), this.maxUses, this.priceMultiplier, 0.05f);
    }

    public TradeOffers(final int xpReward, final int maxUses, final int priceMultiplier, final Map tradesByProfession) {
        Registries.villagerTypes.stream().filter(p -> !tradesByProfession.containsKey(p)).findAny().ifPresent(p -> {
            throw new IllegalStateException("Missing trade for villager type: " + Registries.villagerTypes.getKey(p));
        });
        this.tradesByProfession = tradesByProfession;
        this.xpReward = xpReward;
        this.maxUses = maxUses;
        this.priceMultiplier = priceMultiplier;
    }
}
