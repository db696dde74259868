package com.prisavo.client;

/**
 * How a slab fills its block: the top half, both halves, or the bottom half.
 */
public enum SlabType implements StringRepresentable {
   TOP("top"),
   DOUBLE("double"),
   BOTTOM("bottom");

   private final String name;

   SlabType(String name) {
      this.name = name;
   }

   @Override
   public String toString() {
      return this.name;
   }

   @Override
   public String getSerializedName() {
      return this.name;
   }
}
