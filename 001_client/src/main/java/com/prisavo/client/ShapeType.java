package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * How a pool element meets the ground: RIGID keeps the template's own heights, TERRAIN_MATCHING
 * moves each column onto the terrain surface.
 */
public enum ShapeType implements StringRepresentable {
   TERRAIN_MATCHING("terrain_matching"),
   RIGID("rigid");

   public static final Codec<ShapeType> CODEC = StringRepresentable.createEnumCodec(ShapeType::values, ShapeType::byName);
   private final String name;

   ShapeType(String name) {
      this.name = name;
   }

   /**
    * Returns null for an unknown name.
    */
   public static ShapeType byName(String name) {
      for (ShapeType type : values()) {
         if (type.name.equals(name)) {
            return type;
         }
      }
      return null;
   }

   @Override
   public String getSerializedName() {
      return this.name;
   }
}
