package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * Kind of PoolElement. PoolElement.CODEC writes it under "element_type" and reads the element
 * with the codec of that kind.
 */
public enum PoolElementType implements StringRepresentable {
   SINGLE("single_pool_element", SinglePoolElement.CODEC),
   EMPTY("empty_pool_element", EmptyPoolElement.CODEC);

   public static final Codec<PoolElementType> CODEC = StringRepresentable.createEnumCodec(PoolElementType::values, PoolElementType::byName);
   private final String name;
   private final Codec codec;

   PoolElementType(String name, Codec codec) {
      this.name = name;
      this.codec = codec;
   }

   /**
    * Returns null for an unknown name.
    */
   public static PoolElementType byName(String name) {
      for (PoolElementType type : values()) {
         if (type.name.equals(name)) {
            return type;
         }
      }
      return null;
   }

   public Codec codec() {
      return this.codec;
   }

   @Override
   public String getSerializedName() {
      return this.name;
   }
}
