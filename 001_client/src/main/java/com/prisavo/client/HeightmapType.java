package com.prisavo.client;

/**
 * Where a sediment piece sits in the height of the world; saved under its serialized name.
 */
public enum HeightmapType implements StringRepresentable {
   ON_LAND_SURFACE("on_land_surface"),
   ON_OCEAN_FLOOR("on_ocean_floor"),
   IN_NETHER("in_nether");

   private final String serializedName;

   private HeightmapType(String serializedName) {
      this.serializedName = serializedName;
   }

   @Override
   public String getSerializedName() {
      return this.serializedName;
   }

   /**
    * An unknown name throws IllegalArgumentException.
    */
   public static HeightmapType byName(String name) {
      for (HeightmapType type : values()) {
         if (type.getSerializedName().equals(name)) {
            return type;
         }
      }
      throw new IllegalArgumentException("Unknown vertical placement: " + name);
   }
}
