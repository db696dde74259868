package com.prisavo.client;

public final class ConditionalBuilder extends LootFunctionBuilder {

    private boolean treasureAllowed;
    private final Bound source;

    public ConditionalBuilder(Bound source) { this.source = source; }

    /**
     * Conditions and the treasure flag are read only here, so enableTreasure must precede build.
     */
    @Override public ResultConsumerFunction build() { return new ConditionalFunction(super.getConditions(), this.source, this.treasureAllowed); }

    @Override public ConditionalBuilder self() { return this; }

    public ConditionalBuilder enableTreasure() { this.treasureAllowed = true; return this; }

    /** The same flag as enableTreasure: EnchantmentHelper.enchantItem may pick treasure enchantments. */
    public ConditionalBuilder allowTreasure() { return this.enableTreasure(); }
}
