/*
 * Two lookup tables from enum ordinal to case number. EquipmentSlot maps HEAD to 1, CHEST to 2,
 * LEGS to 3 and FEET to 4. EquipmentType maps HAND to 1 and ARMOR to 2. Every other ordinal stays
 * 0, and each entry sits in its own try block so that one missing constant leaves the others set.
 */
package com.prisavo.client;

public final class SlotSwitchMap {
   public static final int[] $SwitchMap$com$prisavo$client$EquipmentType;
   public static final int[] $SwitchMap$com$prisavo$client$EquipmentSlot = new int[EquipmentSlot.values().length];

   static {
      try {
         $SwitchMap$com$prisavo$client$EquipmentSlot[EquipmentSlot.HEAD.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prisavo$client$EquipmentSlot[EquipmentSlot.CHEST.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prisavo$client$EquipmentSlot[EquipmentSlot.LEGS.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prisavo$client$EquipmentSlot[EquipmentSlot.FEET.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      // This table has no field initializer, so it must be created here before its entries are
      // written.
      $SwitchMap$com$prisavo$client$EquipmentType = new int[EquipmentType.values().length];

      try {
         $SwitchMap$com$prisavo$client$EquipmentType[EquipmentType.HAND.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prisavo$client$EquipmentType[EquipmentType.ARMOR.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
