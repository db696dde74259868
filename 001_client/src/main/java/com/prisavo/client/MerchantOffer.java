/*
 * Holds one trade: up to two price stacks, a result stack, a use count measured against maxUses,
 * and the demand, specialPrice and priceMultiplier that shift the first price. getAdjustedBuyItem
 * works out the effective first price. canAfford compares the offered stacks with that price and
 * with buyB, and tryPurchase then takes payment from those stacks. createTag writes every field
 * under the same keys the CompoundTag constructor reads back.
 */
package com.prisavo.client;

public final class MerchantOffer
{
    private int demand;
    private int uses;
    private int xp = 1;
    private int specialPrice;
    private float priceMultiplier;
    private final ItemStack buy;
    private final ItemStack buyB;
    private final ItemStack sell;
    private final int maxUses;
    private boolean rewardExp = true;

    public MerchantOffer(CompoundTag tag)
    {
        this.buy = ItemStack.fromTag(tag.getCompound("buy"));
        this.buyB = ItemStack.fromTag(tag.getCompound("buyB"));
        this.sell = ItemStack.fromTag(tag.getCompound("sell"));
        this.uses = tag.getInt("uses");
        // An optional key keeps its default when hasTagType fails: maxUses 4, rewardExp true, xp
        // 1, priceMultiplier 0.
        if(tag.hasTagType("maxUses", 99))
        {
            this.maxUses = tag.getInt("maxUses");
        }
        else
        {
            this.maxUses = 4;
        }

        if(tag.hasTagType("rewardExp", 1))
        {
            this.rewardExp = tag.getBoolean("rewardExp");
        }

        if(tag.hasTagType("xp", 3))
        {
            this.xp = tag.getInt("xp");
        }

        if(tag.hasTagType("priceMultiplier", 5))
        {
            this.priceMultiplier = tag.getFloat("priceMultiplier");
        }

        this.specialPrice = tag.getInt("specialPrice");
        this.demand = tag.getInt("demand");
    }

    public ItemStack getAdjustedBuyItem(){
        int i = buy.getCount();
        ItemStack stack = buy.copy();
        // Demand surcharge is floor(count * demand * priceMultiplier), never below 0, so negative
        // demand cannot lower the price. Example: count 10, demand 4 and multiplier 0.05 give 2,
        // and with specialPrice -3 the price becomes 10 + 2 - 3 = 9.
        int j = Math.max(0, MathUtils.floorFloatToInt((float)(i * demand) * priceMultiplier));
        // The total is clamped between 1 and the item's stack size, and only the copy is changed.
        stack.setCount(MathUtils.clampInt(i + j + specialPrice, 1, buy.getItem().getStackSize()));
        return stack;
    }

    public int getDemand()
    {
        return demand;
    }

    public int getSpecialPrice()
    {
        return specialPrice;
    }

    public MerchantOffer(ItemStack buyItem2, ItemStack buyItem2b, ItemStack sellItem2, int uses, int maxUses2, int xp, float priceMultiplier) {
        this(buyItem2, buyItem2b, sellItem2, uses, maxUses2, xp, priceMultiplier, 0);
    }

    public float getPriceMultiplier()
    {
        return priceMultiplier;
    }

    /**
     * Returns a reference to the ItemStack representing the second item required for this offer.
     */
    public ItemStack getBuyB() {
        return this.buyB;
    }

    public int getUses()
    {
        return this.uses;
    }

    public void clearUses()
    {
        this.uses = 0;
    }

    public void updateDemand()
    {
        // Equals demand + 2 * uses - maxUses: with maxUses 12, 8 uses raise demand by 4 and 3 uses
        // lower it by 6. It reads the current uses, so the result depends on whether clearUses has
        // already run.
        this.demand = this.demand + this.uses - (this.maxUses - this.uses);
    }

    public CompoundTag createTag()
    {
        CompoundTag compoundtag = new CompoundTag();
        // Keys match those read by the CompoundTag constructor.
        compoundtag.put("buy", this.buy.save(new CompoundTag()));
        compoundtag.put("sell", this.sell.save(new CompoundTag()));
        compoundtag.put("buyB", this.buyB.save(new CompoundTag()));
        compoundtag.putInt("uses", this.uses);
        compoundtag.putInt("maxUses", this.maxUses);
        compoundtag.putBoolean("rewardExp", this.rewardExp);
        compoundtag.putInt("xp", this.xp);
        compoundtag.putFloat("priceMultiplier", this.priceMultiplier);
        compoundtag.putInt("specialPrice", this.specialPrice);
        compoundtag.putInt("demand", this.demand);
        return compoundtag;
    }

    public boolean hasUses()
    {
        if(this.uses > 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean tryPurchase(ItemStack firstPayment, ItemStack secondPayment)
    {
        if(!this.canAfford(firstPayment, secondPayment))
        {
            return false;
        }
        else
        {
            // Takes the adjusted first price, not the base count, from the first stack; the second
            // stack shrinks only when buyB is non-empty.
            firstPayment.shrink(this.getAdjustedBuyItem().getCount());
            if(!this.getBuyB().isEmpty6()){
                secondPayment.shrink(this.getBuyB().getCount());
            }
            return true;
        }
    }
    public MerchantOffer(ItemStack requestedItem, ItemStack offeredItem, int maxUses, int xp, float priceMultiplier){
        // Chains to the six-argument form with an empty second price, then on to uses 0 and demand
        // 0.
        this(requestedItem, ItemStack.EMPTY, offeredItem, maxUses, xp, priceMultiplier);
    }

    public boolean shouldRewardExp()
    {
        return this.rewardExp;
    }

    public int getMaxUses()
    {
        return this.maxUses;
    }

    public ItemStack getSell()
    {
        return this.sell;
    }

    public void setUsesToMax()
    {
        this.uses = this.maxUses;
    }

    public MerchantOffer(ItemStack buyItem1, ItemStack buyItem2, ItemStack sellItem1, int uses, int maxUses, int xp, float priceMultiplier, int demand)
    {
        // On this path rewardExp keeps its initial value true and specialPrice starts at 0.
        this.buy = buyItem1;
        this.buyB = buyItem2;
        this.sell = sellItem1;
        this.uses = uses;
        this.maxUses = maxUses;
        this.xp = xp;
        this.priceMultiplier = priceMultiplier;
        this.demand = demand;
    }

    public int getXp()
    {
        return xp;
    }

    public MerchantOffer(ItemStack buyItem1, ItemStack buyItem2, ItemStack sellItem1, int maxUses, int xp, float priceMultiplier){
        this(buyItem1, buyItem2, sellItem1, 0, maxUses, xp, priceMultiplier);
    }

    public void resetSpecialPrice()
    {
        this.specialPrice = 0;
    }

    public ItemStack copySell(){
        return sell.copy();
    }

    public boolean isMaxedOut(){
        if(this.uses >= this.maxUses)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public void addSpecialPrice(int specialPriceDiff)
    {
        this.specialPrice += specialPriceDiff;
    }

    public ItemStack getBuy(){
        return buy;
    }

    private boolean matchesPrice(ItemStack first, ItemStack second)
    {
        // Two empty stacks match, which lets an empty second payment satisfy an empty buyB.
        if(second.isEmpty6() && first.isEmpty6())
        {
            return true;
        }
        else
        {
            // Works on a copy, so the caller's stack is left unchanged.
            first = first.copy();
            if(first.getItem().hasMaxDamage())
            {
                first.setDamageValue(first.getDamageValue());
            }
            if(ItemStack.isSameItemStack(first, second))
            {
                // Only the required stack's tag decides: when it has one, the offered stack needs
                // a tag that compareNbt(required, offered, false) accepts, and an untagged
                // requirement ignores any tag on the offered stack.
                if(second.hasTag())
                {
                    if(!first.hasTag())
                    {
                        return false;
                    }
                    else
                    {
                        return NbtUtils.compareNbt(second.getTag(), first.getTag(), false);
                    }
                }
                else
                {
                    return true;
                }
            }
            else
            {
                return false;
            }
        }
    }

    public void setSpecialPrice(int specialPriceIn)
    {
        this.specialPrice = specialPriceIn;
    }

    public void incrementUses()
    {
        this.uses++;
    }

    public boolean canAfford(ItemStack first, ItemStack second)
    {
        // The first stack must match the adjusted price and hold at least its count, and the
        // second must match buyB and hold at least buyB's count. Example: with an adjusted price
        // of 9, an offered first stack of 8 fails.
        if(!this.matchesPrice(first, this.getAdjustedBuyItem()) || first.getCount() < this.getAdjustedBuyItem().getCount()){
            return false;
        }
        else if(this.matchesPrice(second, buyB) && second.getCount() >= buyB.getCount()){
            return true;
        }
        else{
            return false;
        }
    }
}
