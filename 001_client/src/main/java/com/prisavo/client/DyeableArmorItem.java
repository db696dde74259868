package com.prisavo.client;

/**
 * Armor item that is also Dyeable; everything else comes from ArmorItem.
 */
public final class DyeableArmorItem extends ArmorItem implements Dyeable {

   public DyeableArmorItem(ArmorMaterial material, EquipmentSlot slot, ItemProperties properties) {
      super(material, slot, properties);
   }
}
