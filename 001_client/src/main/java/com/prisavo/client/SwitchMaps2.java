/*
 * Lookup tables from enum ordinals to small case numbers, one for StructureBlockMode and one for
 * Rotation3; ordinals not listed stay 0.
 */
package com.prisavo.client;

public final class SwitchMaps2 {

   public static final int[] rotations;
   public static final int[] structureBlockModes = new int[StructureBlockMode.values().length];

   static {
      // Each entry is guarded separately, so a missing enum constant leaves only its own slot at
      // 0.
      try {
         structureBlockModes[StructureBlockMode.SAVE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         structureBlockModes[StructureBlockMode.LOAD.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         structureBlockModes[StructureBlockMode.CORNER.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         structureBlockModes[StructureBlockMode.DATA.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      // Rotations are numbered NONE 1, CLOCKWISE_180 2, COUNTERCLOCKWISE_90 3, CLOCKWISE_90 4,
      // which is not angle order.
      rotations = new int[Rotation3.values().length];

      try {
         rotations[Rotation3.NONE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         rotations[Rotation3.CLOCKWISE_180.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         rotations[Rotation3.COUNTERCLOCKWISE_90.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         rotations[Rotation3.CLOCKWISE_90.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

   }
}
