/*
 * Immutable record of an item's descriptive fields, usage limits and use action, read through
 * getters. Both shorter constructors delegate to the full one with maxDamage and stackSize set to
 * 1, and the shortest also uses Rotation3.NONE as the rarity.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public final class ItemSettings {
    private final String name;
    private final String id;
    private final Rotation3 rarity;
    private final int weight;
    private final String description;
    private final boolean enabled;
    private final int stackSize;
    private final long cooldown;
    private final int maxDamage;
    /**
     * Raw Consumer; apply hands it the TestContext, so its declared argument type is not checked
     * at compile time.
     */
    private final Consumer onUse;

    public ItemSettings(String id, String name, String description, Rotation3 rarity, int weight, long cooldown, boolean enabled, Consumer onUse) {
        // The full constructor takes maxDamage before stackSize, and both are 1 here.
        this(id, name, description, rarity, weight, cooldown, enabled, 1, 1, onUse);
    }
    public ItemSettings(String id, String name, String description,  Rotation3 rarity, int weight, long cooldown, boolean enabled, int maxDamage, int stackSize, Consumer onUse) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.rarity = rarity;
        this.weight = weight;
        this.enabled = enabled;
        this.maxDamage = maxDamage;
        this.stackSize = stackSize;
        this.onUse = onUse;
        this.cooldown = cooldown;
    }

    public ItemSettings(String id, String name, String description, int weight, long cooldown, boolean enabled, Consumer onUse) {
        this(id, name, description, Rotation3.NONE, weight, cooldown, enabled, 1, 1, onUse);
    }

    public long getCooldown() {
        return cooldown;
    }
    public int getStackSize() {
        return stackSize;
    }
    public int getMaxDamage() {
        return maxDamage;
    }
    public Rotation3 getRarity() {
        return rarity;
    }
    public boolean isEnabled() {
        return enabled;
    }
    public int getWeight() {
        return weight;
    }
    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getDescription() {        
        return description;
    }
    @Override
    public String toString() {
        // Returns the display name, not the id.
        return name;
    }

    public boolean isStackable() {        
        // True only for a stack size above 1, so items made by the shorter constructors report
        // false.
        return this.stackSize > 1;
    }

    public void apply(TestContext context) {
        this.onUse.accept(context);
    }
}
