package com.prisavo.client;

/**
 * A horse-like mount that can wear armour (ArmorLayerRenderer draws it). The armour is the item in
 * the chest equipment slot, the one hasChest reads.
 */
public abstract class ArmoredEntity extends AbstractHorse {
    public ArmoredEntity(final EntityType type, final Level level) {
        super(type, level);
    }

    /** The worn armour item (empty when none is worn). */
    public ItemStack getArmorItem() {
        return this.getItemBySlot(EquipmentSlot.CHEST);
    }
}
