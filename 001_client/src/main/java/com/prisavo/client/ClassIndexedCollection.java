/*
 * Keeps a master list of objects along with a per-class index over it. The bucket for baseType is
 * the master list itself. lookupByType builds a bucket for a subtype the first time it is asked
 * for, by filtering the master list, and caches it in the map. add and remove then update every
 * bucket whose class accepts the object, which keeps the cached buckets in step with the master
 * list. Reads go through unmodifiable views, except getAll, which returns the live master list.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class ClassIndexedCollection extends AbstractCollection {
   
   /**
    * Maps a class to the list of stored objects that are instances of it; the entry for baseType
    * is the very same list object as all.
    */
   private final Map buckets = Maps.newHashMap();
   private final List all = Lists.newArrayList();
   private final Class baseType;
   
   public List getAll() {
      return all;
   }
   
   @Override
   public boolean contains(Object obj) {
      // Searches the bucket for the object's own runtime class, creating that bucket if needed; a
      // null argument throws NullPointerException and a class outside baseType throws
      // IllegalArgumentException.
      return this.lookupByType(obj.getClass()).contains(obj);
   }
   
   public List snapshot() {
      return ImmutableList.copyOf(all);
   }
   
   @Override
   public boolean add(Object obj) {
      boolean changed = false;
      // Every subtype key is assignable to baseType, so an object that is not a baseType instance
      // matches no key, is stored nowhere, and false is returned.
      for (Map.Entry entry : (Set<Map.Entry>) buckets.entrySet()) {
         Map.Entry bucket;
         if (((Class) (bucket = entry).getKey()).isInstance(obj)) {
            changed |= ((List) bucket
                  .getValue()).add(obj);
         }
      }
      
      return changed;
   }
   
   public ClassIndexedCollection(Class type) {
      this.baseType = type;
      this.buckets.put(type, all);
   }
   
   @Override
   public int size() {
      return this.all.size();
   }
   
   @Override
   public boolean remove(Object obj) {
      boolean changed = false;
      
      for (Map.Entry entry : (Set<Map.Entry>) this.buckets.entrySet()) {
         Map.Entry bucket;
         if (((Class) (bucket = entry).getKey()).isInstance(obj)) {
            changed |= ((List) bucket
                  .getValue()).remove(obj);
         }
      }
      
      return changed;
   }
   
   public Collection lookupByType(Class type) {
      // With baseType Number, lookupByType(Integer.class) filters all for Integers once, and later
      // calls reuse that cached list.
      if (!this.baseType.isAssignableFrom(type)) {
         throw new IllegalArgumentException("Don't know how to search for " + type);
      } else {
         return Collections.unmodifiableCollection((List) this.buckets
               .computeIfAbsent(type, (Function<Class, List>) (candidate) -> {
            return (List) all.stream()
                  .filter(candidate::isInstance).collect(Collectors.toList());
         }));
      }
   }
   
   @Override
   public Iterator iterator() {
      return this.all.isEmpty() ? Collections.emptyIterator() 
            : Iterators.unmodifiableIterator(this.all.iterator());
   }
}
