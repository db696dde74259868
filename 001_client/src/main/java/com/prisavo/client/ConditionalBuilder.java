package com.prisavo.client;

public final class ConditionalBuilder extends Factory2 {

    private boolean tryEnabled;
    private final Bound source;

    public ConditionalBuilder(Bound source) { this.source = source; }

    /**
     * Conditions and the try flag are read only here, so enableTry must precede build.
     */
    @Override public ResultConsumerFunction build() { return new ConditionalFunction(super.getConditions(), this.source, this.tryEnabled); }

    @Override public ConditionalBuilder self() { return this; }

    public ConditionalBuilder enableTry() { this.tryEnabled = true; return this; }

    /** The same flag as enableTry: EnchantmentHelper.enchantItem may pick treasure enchantments. */
    public ConditionalBuilder allowTreasure() { return this.enableTry(); }
}
