package com.prisavo.client;

/**
 * Armor item that is also Dyeable; everything else comes from ArmorItem.
 */
public final class FireImmuneNavigation2 extends ArmorItem implements Dyeable {

   public FireImmuneNavigation2(ArmorMaterial material, EquipmentSlot slot, ItemProperties properties) {
      super(material, slot, properties);
   }
}
