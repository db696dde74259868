/*
 * Produces a merchant offer that asks for buyCount of TRADE_ITEM plus a second item stack, and
 * pays out a sell stack. The use limit, experience and the fixed 0.05 price multiplier are stored
 * when the object is built.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class RecipeFactory implements TradeListing {
   private final ItemStack secondBuy;
   private final int secondBuyCount;
   private final int buyCount;
   private final ItemStack sell;
   private final int sellCount;
   private final int maxUses;
   private final int xp;
   private final float priceMultiplier;

   public RecipeFactory(ResultSupplier secondBuy, int secondBuyCount, Item sell, int sellCount, int maxUses, int xp) {
      // The shorter constructor sets buyCount to 1.
      this(secondBuy, secondBuyCount, 1, sell, sellCount, maxUses, xp);
   }

   public RecipeFactory(ResultSupplier secondBuy, int secondBuyCount, int buyCount, Item sell, int sellCount, int maxUses, int xp) {
      super();
      // Only the items are used later. Each getOffer call builds fresh stacks with the stored
      // counts.
      this.secondBuy = new ItemStack(secondBuy);
      this.secondBuyCount = secondBuyCount;
      this.buyCount = buyCount;
      this.sell = new ItemStack(sell);
      this.sellCount = sellCount;
      this.maxUses = maxUses;
      this.xp = xp;
      this.priceMultiplier = 0.05F;
   }

   @Override
   @Nullable
   public MerchantOffer getOffer(Entity trader, Random random) {
      return new MerchantOffer(new ItemStack(ItemRegistry.TRADE_ITEM, this.buyCount), new ItemStack(this.secondBuy.getItem(), this.secondBuyCount), new ItemStack(this.sell.getItem(), this.sellCount), this.maxUses, this.xp, this.priceMultiplier);
   }
}
