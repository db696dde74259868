package com.prisavo.client;

import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class TreasureEnchantedBookTrade implements TradeListing {
    private final int villagerLevel;

    @Override
    public MerchantOffer getOffer(Entity trader, Random rand) {
        // Only treasure enchantments qualify; an empty list makes nextInt(0) throw.
        List<Enchantment> list = ((Stream<Enchantment>) Registries.ENCHANTMENT.stream()).filter(Enchantment::isTreasure).collect(Collectors.toList());
        Enchantment enchantment = list.get(rand.nextInt(list.size()));
        int i = MathUtils.randomIntOrMin(rand, enchantment.getMinLevel(), enchantment.getMaxLevel());
        ItemStack itemstack = EnchantedBookItem.createWithEnchantment(new IndexedLevelView(enchantment, i));
        // Level 1 gives 5 to 19 emeralds and level 3 gives 11 to 45; curses are then doubled and
        // everything is capped at 64.
        int j = 2 + rand.nextInt(5 + i * 10) + 3 * i;
        if (enchantment.isCurse()) {
            j *= 2;
        }

        if (j > 64) {
            j = 64;
        }

        return new MerchantOffer(new ItemStack(ItemRegistry.EMERALD, j), new ItemStack(ItemRegistry.BOOK), itemstack, 12, this.villagerLevel, 0.2F);
    }

    public TreasureEnchantedBookTrade(int villagerLevel) {
        this.villagerLevel = villagerLevel;
    }
}
