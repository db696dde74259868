/*
 * Collects one attribute instance per attribute in a map and hands that map to an AttributeMap
 * when build is called. Each instance gets a callback that throws once the builder is locked, and
 * build sets that lock before creating the map. Calls made after build therefore fail when an
 * instance invokes its callback.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.function.Consumer;

public final class AttributeBuilder {
   private boolean locked;
   private final Map attributes = Maps.newHashMap();

   /**
    * Despite its name, this always makes a new instance and puts it in the map, so a second call
    * for the same attribute replaces the earlier instance and its base value.
    */
   private AttributeInstance getOrCreateInstance(NamedValue attribute) {
      AttributeInstance attributeinstance = new AttributeInstance(attribute, (Consumer<AttributeInstance>) (instance) -> {
         if (this.locked) {
            throw new UnsupportedOperationException("Tried to change value for default attribute instance: " + Registries.ATTRIBUTE.getKey(attribute));
         }
      });
      this.attributes.put(attribute, attributeinstance);
      return attributeinstance;
   }

   public AttributeBuilder setBaseValue(NamedValue attribute, double baseValue) {
      this.getOrCreateInstance(attribute).setBaseValue(baseValue);
      return this;
   }

   /**
    * The form the mobs' attribute tables call: sets the attribute's base value.
    */
   public AttributeBuilder add(NamedValue attribute, double baseValue) {
      return this.setBaseValue(attribute, baseValue);
   }

   public AttributeMap build() {
      this.locked = true;
      return new AttributeMap(this.attributes);
   }

   /**
    * Registers the attribute with whatever base value a fresh instance starts with, replacing any
    * instance added before.
    */
   public AttributeBuilder addAttribute(NamedValue attribute) {
      this.getOrCreateInstance(attribute);
      return this;
   }
}
