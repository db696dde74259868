/*
 * Base class for enchantments. It stores the rarity, the item category and the equipment slots the
 * enchantment applies to. Its defaults, which subclasses override, are a max level of 1, no damage
 * bonus or protection, and neither curse nor treasure. Costs come from the level. The display name
 * is translated text, red for curses and gray otherwise. The description id is built from the
 * registry key on first use and then cached.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;

import javax.annotation.Nullable;

public abstract class Enchantment {

    public final EnchantmentCategory category;
    private final Rarity rarity;
    @Nullable
    public String descriptionId;
    private final EquipmentSlot[] applicableSlots;

    public boolean isTradeable() {
        return true;
    }

    public Map getSlotItems(LivingEntity entity) {
        // Enum map keyed by slot. Only applicable slots that hold a non-empty stack get an entry,
        // so an entity with nothing in those slots yields an empty map.
        Map map = Maps.newEnumMap(EquipmentSlot.class);
        EquipmentSlot[] slots;
        int length = (slots = this.applicableSlots).length;

        for(int i = 0; i < length; ++i) {
            EquipmentSlot equipmentSlot = slots[i];
            ItemStack itemStack = entity.getItemBySlot(equipmentSlot);
            if (!itemStack.isEmpty6()) {
                map.put(equipmentSlot, itemStack);
            }
        }

        return map;
    }

    public float getDamageBonus(int level, Category group) {
        return 0.0F;
    }

    public int getMinCost(int level) {
        return this.getMaxCost(level) + 5;
    }

    public boolean isDiscoverable() {
        return true;
    }

    public int getMinLevel() {
        return 1;
    }

    public TextNode getFullName(int level) {
        TextBuilder mutableComponent = new TranslatableComponent(this.getName());
        int runLevel;
        if (this.isCurse()) {
            runLevel = level;
            mutableComponent.addModifier(ChatColor.RED);
        } else {
            mutableComponent.addModifier(ChatColor.GRAY);
            runLevel = level;
        }

        // The level suffix is left out only when both the level and the max level are 1.
        if (runLevel != 1 || this.getMaxLevel() != 1) {
            // The suffix translation key is built from the level, e.g. level 3 gives
            // "enchantment.level.3".
            mutableComponent.addText(" ").append(new TranslatableComponent("enchantment.level." + level));
        }

        return mutableComponent;
    }

    public String getDescriptionId() {
        if (this.descriptionId == null) {
            this.descriptionId = Util.makeDescriptionId("enchantment", Registries.ENCHANTMENT.getKey(this));
        }

        return this.descriptionId;
    }

    public boolean isDifferentFrom(Enchantment other) {
        // By default only the identical instance counts as a conflict, so every other enchantment
        // is compatible.
        return this != other;
    }

    public boolean isTreasure() {
        return false;
    }

    public int getDamageProtection(int level, DamageSource source) {
        return 0;
    }

    public boolean canEnchant(ItemStack stack) {
        return this.category.canEnchant(stack.getItem());
    }

    public int getMaxCost(int level) {
        // Grows by 10 per level, e.g. level 3 gives 1 + 30 = 31.
        return 1 + level * 10;
    }

    public int getMaxLevel() {
        return 1;
    }

    public String getName() {
        return this.getDescriptionId();
    }

    public void onPlayerHit(LivingEntity user, Entity target, int level) {
    }
    public void onTargetHit(LivingEntity user, Entity target, int level) {
    }

    public final boolean isCompatibleWith(Enchantment other) {
        // Both directions must agree. If either class overrides isDifferentFrom to reject the
        // other, the pair is incompatible whichever one asks.
        return this.isDifferentFrom(other) && other.isDifferentFrom(this);
    }

    public Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] applicableSlots) {
        this.rarity = rarity;
        this.category = category;
        this.applicableSlots = applicableSlots;
    }

    public boolean isCurse() {
        return false;
    }

    /**
     * True for the enchantments that carry over when an item is stripped and give no experience for it.
     */
    public boolean isTreasureOnly() {
        return false;
    }

    @Nullable
    public static Enchantment byId(int id) {
        // Looks up by numeric registry id; the result may be null.
        return (Enchantment) Registries.ENCHANTMENT.byId(id);
    }

    public Rarity getRarity() {
        return this.rarity;
    }
}
