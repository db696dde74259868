package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.AbstractList;
import java.util.List;

/**
 * List view whose add and set make owner the parent of each inserted entry; remove does not
 * notify. Elements must be ListEntryBase or the casts throw.
 */
public final class NotifyingEntryList extends AbstractList {
   public final AbstractEntryList owner;
   private final List backingList = Lists.newArrayList();

   public ListEntryBase setAndNotify(int index, ListEntryBase entry) {
      ListEntryBase previous = (ListEntryBase)this.backingList.set(index, entry);
      this.owner.setParent(entry);
      return previous;
   }

   public void addAndNotify(int index, ListEntryBase entry) {
      this.backingList.add(index, entry);
      this.owner.setParent(entry);
   }

   @Override
   public ListEntryBase remove(int index) {
      return (ListEntryBase)this.backingList.remove(index);
   }

   @Override
   public ListEntryBase get(int index) {
      return (ListEntryBase)this.backingList.get(index);
   }

   @Override
   public int size() {
      return this.backingList.size();
   }

   public NotifyingEntryList(AbstractEntryList owner) {
      super();
      this.owner = owner;
   }

   /**
    * AbstractList.add(Object) appends through here, so appends notify too.
    */
   @Override
   public void add(int index, Object entry) {
      this.addAndNotify(index, (ListEntryBase)entry);
   }

   @Override
   public Object set(int index, Object entry) {
      return this.setAndNotify(index, (ListEntryBase)entry);
   }
}
