/*
 * Fluent builder for item settings, where each setter stores one value and returns the same
 * instance so calls can be chained. Damage and stacking exclude each other: setting damage forces
 * a stack size of 1, and setting a stack size after a positive damage throws.
 */
package com.prisavo.client;

public final class ItemProperties {

    public Item containerItem;
    public boolean fireResistant;
    public ItemGroup tab;
    public ItemRarity rarity = ItemRarity.COMMON;
    public int maxStackSize = 64;
    public FoodProperties food;
    public int damage;

    public ItemProperties fireResistant() {
        this.fireResistant = true;
        return this;
    }

    public ItemProperties tab(ItemGroup tab) {
        this.tab = tab;
        return this;
    }

    public ItemProperties rarity(ItemRarity rarity) {
        this.rarity = rarity;
        return this;
    }

    public ItemProperties food(FoodProperties food) {
        this.food = food;
        return this;
    }

    public ItemProperties damage(int damage) {
        // Once damage is nonzero, later calls are ignored. While it is still zero, any call, even
        // damage(0), goes through setDamage and forces maxStackSize to 1.
        return this.damage == 0 ? this.setDamage(damage) : this;
    }

    public ItemProperties maxStackSize(int maxStackSize) {
        if (this.damage > 0) {
            throw new RuntimeException("Unable to have damage AND stack.");
        } else {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }

    public ItemProperties containerItem(Item containerItem) {
        this.containerItem = containerItem;
        return this;
    }

    public ItemProperties setDamage(int damage) {
        this.damage = damage;
        this.maxStackSize = 1;
        return this;
    }

}
