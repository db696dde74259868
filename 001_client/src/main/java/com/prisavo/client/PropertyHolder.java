/*
 * Holds one owner's property values and a precomputed table of sibling holders that each differ in
 * exactly one value. withProperty and cycleProperty return a holder from that table instead of
 * building a new one. populateNeighbours must therefore run once, with a map from full value maps
 * to holders, before a holder is asked for a changed value. dispatchCodec encodes a holder by its
 * owner under "Name", with its values under "Properties" only when it has any.
 */
package com.prisavo.client;

import com.google.common.collect.ArrayTable;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.google.common.collect.Table;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

public abstract class PropertyHolder<S> {
   public final MapCodec codec;
   private static final Function ENTRY_TO_STRING = new EntryToStringFunction();
   public static final String NAME_KEY = "Name";
   public final Object owner;
   /**
    * Null until populateNeighbours runs; withProperty reads it whenever the requested value
    * differs from the current one.
    */
   private Table neighbours;
   private final ImmutableMap properties;
   public static final String PROPERTIES_KEY = "Properties";

   public boolean hasProperty(Property2 property) {
      return this.properties.containsKey(property);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.owner);
      // Brackets appear only when there are properties, so a holder with none prints as its owner
      // alone.
      if (!this.getProperties().isEmpty()) {
         builder.append('[');
         builder.append((String)this.getProperties().entrySet().stream().map(ENTRY_TO_STRING).collect(Collectors.joining(",")));
         builder.append(']');
      }

      return builder.toString();
   }

   public <T extends Comparable<T>> Optional<T> getOptionalValue(Property2<T> property) {
      Comparable value = (Comparable) this.properties.get(property);
      // Returns empty for a property this holder lacks, where getValue throws.
      return value == null ? Optional.empty() : Optional.of((T) property.getValueClass().cast(value));
   }

   public S cycleProperty(Property2 property) {
      // For possible values [1, 2, 3] and current value 3, nextInCollection wraps to 1, and
      // withProperty returns the matching neighbour.
      return this.withProperty(property, (Comparable) nextInCollection(property.getPossibleValues(), this.getValue(property)));
   }

   public ImmutableMap getProperties() {
      return this.properties;
   }

   /**
    * Returns the same map as getProperties.
    */
   public ImmutableMap getValues() {
      return this.properties;
   }

   public S setValue(Property2 property, Comparable value) {
      return this.withProperty(property, value);
   }

   private Map copyWithValue(Property2 property, Comparable value) {
      // The copy serves as the lookup key into holdersByValues. Map equality compares entries, so
      // a HashMap copy can match an ImmutableMap key with the same contents.
      Map copy = Maps.newHashMap(this.properties);
      copy.put(property, value);
      return copy;
   }

   // Returns the element following the given one, wrapping around to the first element.
   public static Object nextInCollection(Collection values, Object current) {
      Iterator iterator = values.iterator();

      while(iterator.hasNext()) {
         if (iterator.next().equals(current)) {
            return iterator.hasNext() ? iterator.next() : values.iterator().next();
         }
      }

      // Reached only when current is absent; the iterator is exhausted, so next() throws
      // NoSuchElementException.
      return iterator.next();
   }

   public static Codec dispatchCodec(Codec baseCodec, final Function lookup) {
      return baseCodec.dispatch("Name", new Function<PropertyHolder, Object>() {
         public Object apply(PropertyHolder holder) {
            return holder.owner;
         }
      }, new Function<Object, Codec<PropertyHolder>>() {
         public Codec apply(Object key) {
            PropertyHolder holder = (PropertyHolder)lookup.apply(key);
            // Holders without properties encode as a unit codec with no "Properties" field; others
            // nest their map codec under "Properties".
            return (Codec)(holder.getProperties().isEmpty() ? Codec.unit(holder) : holder.codec.fieldOf("Properties").codec());
         }
      });
   }

   public <T extends Comparable<T>> T getValue(Property2<T> property) {
      Comparable value = (Comparable) this.properties.get(property);
      if (value == null) {
         throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this.owner);
      } else {
         return (T) property.getValueClass().cast(value);
      }
   }

   public S withProperty(Property2 property, Comparable value) {
      Comparable current = (Comparable) this.properties.get(property);
      if (current == null) {
         throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this.owner);
      } else if (current == value) {
         return (S) this;
      } else {
         // Null when the value is not among the property's possible values, since no cell was
         // stored for it.
         Object neighbour = this.neighbours.get(property, value);
         if (neighbour == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this.owner + ", it is not an allowed value");
         } else {
            return (S) neighbour;
         }
      }
   }

   public PropertyHolder(Object owner, ImmutableMap properties, MapCodec codec) {
      this.owner = owner;
      this.properties = properties;
      this.codec = codec;
   }

   // Builds the lookup of holders that differ from this one by a single property value.
   public void populateNeighbours(Map holdersByValues) {
      // A second call throws, so the table is built exactly once per holder.
      if (this.neighbours != null) {
         throw new IllegalStateException();
      } else {
         Table table = HashBasedTable.create();
         Iterator entries = this.properties.entrySet().iterator();

         while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            Property2 property = (Property2)entry.getKey();
            Iterator values = property.getPossibleValues().iterator();

            while(values.hasNext()) {
               Comparable value = (Comparable)values.next();
               // The current value is skipped, so the table only maps to other holders.
               if (value != entry.getValue()) {
                  table.put(property, value, holdersByValues.get(this.copyWithValue(property, value)));
               }
            }
         }

         // A non-empty table is copied into an ArrayTable, which keeps cells in an array indexed
         // by row and column keys.
         this.neighbours = table.isEmpty() ? table : ArrayTable.create(table);
      }
   }

   public Collection getPropertyNames() {
      // Returns a read-only view of the Property2 keys this holder carries.
      return Collections.unmodifiableCollection(this.properties.keySet());
   }
}
