/*
 * Wraps a backing list so that set and add reject null elements, and keeps an optional default
 * value that clear writes into every slot instead of emptying the list. The factory methods choose
 * the backing list. Those with no default use growable Guava lists, while filled and of use
 * fixed-size lists from Arrays.asList.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang3.Validate;

public final class NonNullList<E> extends AbstractList<E> {
   @Nullable
   private final E defaultValue;
   private final List<E> elements;

   /**
    * The capacity only presizes the growable list, and the result still starts empty.
    */
   public static <E> NonNullList<E> withCapacity(int size) {
      return new NonNullList<>(Lists.newArrayListWithCapacity(size), (E)null);
   }

   @SafeVarargs
   public static <E> NonNullList<E> of(E defaultValue, E... es) {
      return new NonNullList<>(Arrays.asList(es), defaultValue);
   }

   public NonNullList(List<E> delegate, @Nullable E initialElement) {
      this.elements = delegate;
      this.defaultValue = initialElement;
   }

   @Override
   @Nonnull
   public E get(int index) {
      return this.elements.get(index);
   }

   @Override
   public E set(int index, E element) {
      Validate.notNull(element);
      return this.elements.set(index, element);
   }

   @Override
   public void add(int index, E element) {
      Validate.notNull(element);
      this.elements.add(index, element);
   }

   @Override
   public E remove(int index) {
      return this.elements.remove(index);
   }

   @Override
   public int size() {
      return this.elements.size();
   }

   /**
    * With a default, the size is kept and each slot is overwritten, which lets the fixed-size
    * lists from filled be cleared; without one, AbstractList removes every element.
    */
   @Override
   public void clear() {
      if (this.defaultValue == null) {
         super.clear();
      } else {
         for(int i = 0; i < this.size(); ++i) {
            this.set(i, this.defaultValue);
         }
      }

   }

   public static <E> NonNullList<E> filled(int size, E defaultValue) {
      Validate.notNull(defaultValue);
      Object[] objects = new Object[size];
      Arrays.fill(objects, defaultValue);
      return new NonNullList<>(Arrays.asList((E[])objects), defaultValue);
   }

   public static <E> NonNullList<E> create() {
      return new NonNullList<>(Lists.newArrayList(), (E)null);
   }
}
