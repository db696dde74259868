/*
 * Builds a merchant offer that sells one of a fixed item for a CURRENCY stack whose count is
 * level. The offer uses the given xp reward and use limit (12 and 1 by default) with price
 * multiplier 0.2. Dyeable items are coloured by averaging one to three random dye layers.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public final class TradeOfferFactory implements TradeListing {
   private final Item item;
   private final int level;
   private final int xpReward;
   private final int maxUses;

   public TradeOfferFactory(Item pItem, int pLevel, int xp, int totalUses) {
      this.item = pItem;
      this.level = pLevel;
      this.xpReward = xp;
      this.maxUses = totalUses;
   }

   public TradeOfferFactory(Item pItem, int pLevel) {
      this(pItem, pLevel, 12, 1);
   }

   @Override
   public MerchantOffer getOffer(Entity pTrader, Random pRand) {
      ItemStack itemstack = new ItemStack(ItemRegistry.CURRENCY, this.level);
      ItemStack itemstack1 = new ItemStack(this.item);
      if (this.item instanceof Dyeable) {
         List<ColorLayer> list = Lists.newArrayList();
         list.add(randomEnchantedBook(pRand));
         // A second colour is added with 30% chance and a third with 20%, each drawn
         // independently. That gives one to three layers, and the same colour can be drawn more
         // than once.
         if (pRand.nextFloat() > 0.7F) {
            list.add(randomEnchantedBook(pRand));
         }

         if (pRand.nextFloat() > 0.8F) {
            list.add(randomEnchantedBook(pRand));
         }

         itemstack1 = Dyeable.averageColor(itemstack1, list);
      }

      return new MerchantOffer(itemstack, itemstack1, this.xpReward, this.maxUses, 0.2F);
   }

   private static ColorLayer randomEnchantedBook(Random pRandom) {
      // Picks a dye index uniformly from 0 to 15.
      return ColorLayer.of(DyeColor.byIndex(pRandom.nextInt(16)));
   }
}
