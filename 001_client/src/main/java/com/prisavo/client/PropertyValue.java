/*
 * Pairs a Property2 with one of its allowed values, throwing IllegalArgumentException at
 * construction when the value is not in getPossibleValues. Equality requires the same property
 * instance and an equal value, and hashCode combines both hashes with factor 31, so equal pairs
 * hash alike. toString renders the pair as name=serialized value.
 */
package com.prisavo.client;

/**
 * 属性值
 */
public final class PropertyValue {
   private final Property2 property;
   private final Comparable value;

   public PropertyValue(Property2<?> property, Comparable value) {
      if (!property.getPossibleValues().contains(value)) {
         throw new IllegalArgumentException("Value " + value + " does not belong to property " + property);
      } else {
         this.property = property;
         this.value = value;
      }
   }

   /**
    * 获取这个属性的key
    */
   public Property2<?> getProperty() {
      return this.property;
   }

   @Override
   public String toString() {
      return this.property.getName() + "=" + this.property.serializeValue(this.value);
   }

   public Comparable getValue() {
      return this.value;
   }

   @Override
   public int hashCode() {
      return 31 * this.property.hashCode() + this.value.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PropertyValue)) {
         return false;
      } else {
         PropertyValue propertyvalue = (PropertyValue)other;
         // The property is compared by reference, so two distinct Property2 objects never match
         // even if they describe the same values.
         return this.property == propertyvalue.property && this.value.equals(propertyvalue.value);
      }
   }
}
