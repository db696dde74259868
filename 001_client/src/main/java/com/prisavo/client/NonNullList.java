package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang3.Validate;

/**
 * A list that rejects null in set and add. defaultValue, when present, is what clear writes into
 * each slot.
 */
public final class NonNullList extends AbstractList<Object> {
   @Nullable
   private final Object defaultValue;
   private final List<Object> elements;

   public static NonNullList withCapacity(int size) {
      // The capacity is only a sizing hint; the list starts empty and can grow.
      return new NonNullList(Lists.newArrayListWithCapacity(size), (Object)null);
   }

   @SafeVarargs
   public static NonNullList of(Object defaultValue, Object... es) {
      // Arrays.asList is fixed-size and writes through to es, so add and remove throw
      // UnsupportedOperationException.
      return new NonNullList(Arrays.asList(es), defaultValue);
   }

   public NonNullList(List<Object> delegate, @Nullable Object initialElement) {
      this.elements = delegate;
      this.defaultValue = initialElement;
   }

   @Override
   @Nonnull
   public Object get(int index) {
      return this.elements.get(index);
   }

   @Override
   public Object set(int index, Object element) {
      Validate.notNull(element);
      return this.elements.set(index, element);
   }

   @Override
   public void add(int index, Object element) {
      Validate.notNull(element);
      this.elements.add(index, element);
   }

   @Override
   public Object remove(int index) {
      return this.elements.remove(index);
   }

   @Override
   public int size() {
      return this.elements.size();
   }

   @Override
   public void clear() {
      if (this.defaultValue == null) {
         super.clear();
      } else {
         // With a default value, clear keeps the size and overwrites every slot instead of
         // removing.
         for(int i = 0; i < this.size(); ++i) {
            this.set(i, this.defaultValue);
         }
      }

   }

   public static NonNullList filled(int size, Object defaultValue) {
      // filled is also backed by Arrays.asList, so its size cannot change.
      Validate.notNull(defaultValue);
      Object[] objects = new Object[size];
      Arrays.fill(objects, defaultValue);
      return new NonNullList(Arrays.asList(objects), defaultValue);
   }

   public static NonNullList create() {
      return new NonNullList(Lists.newArrayList(), (Object)null);
   }
}
