/*
 * Trade listing that always builds the same offer from stored values. The offer holds a stack of
 * outputCount emeralds and a stack of inputCount of inputStack's item, and passes minCount,
 * maxCount and chance through to MerchantOffer. The trader and random arguments are not read.
 */
package com.prisavo.client;

import java.util.Random;

public final class RandomItemOutput
implements TradeListing {

    private final int outputCount;
    private final ItemStack inputStack;
    private final int inputCount;
    private final int minCount;
    private final int maxCount;
    private final float chance;

    /**
     * Fixes the third count to 12, so the last argument becomes maxCount; chance defaults to 0.05
     * through the six-argument constructor.
     */
    public RandomItemOutput(Item item, int n, int n2, int n3) {
        this(new ItemStack(item), n, n2, 12, n3);
    }

    public RandomItemOutput(Item item, int n, int n2, int n3, int n4) {
        this(new ItemStack(item), n, n2, n3, n4);
    }

    public RandomItemOutput(ItemStack stack, int n, int n2, int n3, int n4) {
        this(stack, n, n2, n3, n4, 0.05f);
    }

    public RandomItemOutput(CustomBlock block, int n, int n2, int n3, int n4) {
        this(new ItemStack(block), n, n2, n3, n4);
    }

    public RandomItemOutput(ItemStack stack, int n, int n2, int n3, int n4, float f) {
        this.inputStack = stack;
        this.outputCount = n;
        this.inputCount = n2;
        this.minCount = n3;
        this.maxCount = n4;
        this.chance = f;
    }

    @Override
    public MerchantOffer getOffer(Entity trader, Random random) {
        // Only the item of inputStack is reused; the new stack takes inputCount as its count.
        return new MerchantOffer(new ItemStack(ItemRegistry.EMERALD, this.outputCount), new ItemStack(this.inputStack.getItem(), this.inputCount), this.minCount, this.maxCount, this.chance);
    }
}
