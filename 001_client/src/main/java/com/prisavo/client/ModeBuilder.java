/*
 * Fluent builder for an EquipmentPredicate with six ItemPredicate slots. Each setter stores its
 * value and returns this, so calls can be chained. Every slot starts as ItemPredicate.ANY. build
 * can be called repeatedly, and each call creates a predicate from the current values.
 */
package com.prisavo.client;

public final class ModeBuilder {
    public ModeBuilder setBackgroundMode(ItemPredicate backgroundMode) {
        this.backgroundMode = backgroundMode;
        return this;
    }

    public ModeBuilder setBorderMode(ItemPredicate borderMode) {
        this.borderMode = borderMode;
        return this;
    }

    public ModeBuilder setTextMode(ItemPredicate textMode) {
        this.textMode = textMode;
        return this;
    }

    /**
     * Sets the three fields that have no initializer, so all six slots default to ANY.
     */
    public ModeBuilder() {
        shadowMode = ItemPredicate.ANY;
        borderMode = ItemPredicate.ANY;
        fillMode = ItemPredicate.ANY;
    }

    public ModeBuilder setOutlineMode(ItemPredicate outlineMode) {
        this.outlineMode = outlineMode;
        return this;
    }

    public EquipmentPredicate build() {
        // Arguments are passed in the order outline, text, background, shadow, border, fill, which
        // differs from the field order.
        return new EquipmentPredicate(outlineMode, textMode, backgroundMode, shadowMode, borderMode, fillMode);
    }

    public ModeBuilder setFillMode(ItemPredicate fillMode) {
        this.fillMode = fillMode;
        return this;
    }

    public static ModeBuilder builder() {
        return new ModeBuilder();
    }

    private ItemPredicate textMode = ItemPredicate.ANY;
    private ItemPredicate backgroundMode = ItemPredicate.ANY;
    private ItemPredicate outlineMode = ItemPredicate.ANY;
    private ItemPredicate shadowMode;
    private ItemPredicate borderMode;
    private ItemPredicate fillMode;

    public ModeBuilder setShadowMode(ItemPredicate shadowMode) {
        this.shadowMode = shadowMode;
        return this;
    }
}
