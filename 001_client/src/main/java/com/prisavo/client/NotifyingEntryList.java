package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.AbstractList;
import java.util.List;

/**
 * List view whose add and set make owner the parent of each inserted entry; remove does not
 * notify. Elements must be CellShape or the casts throw.
 */
public final class NotifyingEntryList extends AbstractList {
   public final AbstractSelectionList owner;
   private final List backingList = Lists.newArrayList();

   public CellShape setAndNotify(int index, CellShape entry) {
      CellShape previous = (CellShape)this.backingList.set(index, entry);
      this.owner.setParent(entry);
      return previous;
   }

   public void addAndNotify(int index, CellShape entry) {
      this.backingList.add(index, entry);
      this.owner.setParent(entry);
   }

   @Override
   public CellShape remove(int index) {
      return (CellShape)this.backingList.remove(index);
   }

   @Override
   public CellShape get(int index) {
      return (CellShape)this.backingList.get(index);
   }

   @Override
   public int size() {
      return this.backingList.size();
   }

   public NotifyingEntryList(AbstractSelectionList owner) {
      super();
      this.owner = owner;
   }

   /**
    * AbstractList.add(Object) appends through here, so appends notify too.
    */
   @Override
   public void add(int index, Object entry) {
      this.addAndNotify(index, (CellShape)entry);
   }

   @Override
   public Object set(int index, Object entry) {
      return this.setAndNotify(index, (CellShape)entry);
   }
}
