/*
 * Names the two vertical surfaces a placement can attach to, each with a direction, a signed unit
 * step and the lowercase name used in serialized data, which CODEC maps back to a constant with
 * byName.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.function.Function;

public enum SurfaceType implements StringRepresentable {
   CEILING(Direction3.UP, 1, "ceiling"),
   FLOOR(Direction3.DOWN, -1, "floor");

   private final int step;
   public static final Codec CODEC = StringRepresentable.createEnumCodec(SurfaceType::values, (Function<String, SurfaceType>) SurfaceType::byName);
   private final Direction3 direction;
   private final String serializedName;

   /**
    * Ceiling gives 1 and floor gives -1; getOffset returns the same value.
    */
   public int getStep() {
      return this.step;
   }

   /**
    * The step under the name placement reads it by: subtracted from the bound found, it puts a
    * position just below a ceiling or just above a floor.
    */
   public int getOffset() {
      return this.step;
   }

   private SurfaceType(Direction3 direction, int step, String serializedName) {
      this.direction = direction;
      this.step = step;
      this.serializedName = serializedName;
   }

   public Direction3 getDirection() {
      return this.direction;
   }

   @Override
   public String getSerializedName() {
      return this.serializedName;
   }

   /**
    * Linear, case-sensitive match on the serialized name; an unmatched or null name throws
    * IllegalArgumentException instead of returning null.
    */
   public static SurfaceType byName(String name) {
      SurfaceType[] types = values();
      int count = types.length;

      int index;
      for(index = 0; index < count; ++index) {
         SurfaceType type = types[index];
         if (type.getSerializedName().equals(name)) {
            return type;
         }
      }

      throw new IllegalArgumentException("Unknown Surface type: " + name);
   }
}
