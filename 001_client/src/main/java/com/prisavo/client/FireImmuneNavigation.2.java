package com.prisavo.client;

/**
 * Armor item that is also Dyeable; everything else comes from ArmorItem.
 */
public final class FireImmuneNavigation extends ArmorItem implements Dyeable {

   public FireImmuneNavigation(ArmorMaterial material, EquipmentSlot slot, ItemProperties properties) {
      super(material, slot, properties);
   }
}
