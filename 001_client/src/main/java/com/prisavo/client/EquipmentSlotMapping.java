/*
 * Maps the ordinals of the four armour slots in EquipmentSlot to case numbers: HEAD 1, CHEST 2,
 * LEGS 3, FEET 4. Any other slot keeps the default 0.
 */
package com.prisavo.client;

public final class EquipmentSlotMapping {
   public static final int[] $SwitchMap$com$prisavo$client$EquipmentSlot = new int[EquipmentSlot.values().length];

   static {
      // Each entry is guarded on its own, so a constant missing from EquipmentSlot at run time
      // leaves only that entry at 0 and does not stop class initialisation.
      try {
         $SwitchMap$com$prisavo$client$EquipmentSlot[EquipmentSlot.HEAD.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prisavo$client$EquipmentSlot[EquipmentSlot.CHEST.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prisavo$client$EquipmentSlot[EquipmentSlot.LEGS.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prisavo$client$EquipmentSlot[EquipmentSlot.FEET.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
   }
}
