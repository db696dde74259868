/*
 * Describes one element of a vertex layout: its usage kind, data type, id and component count,
 * with total set to the type's entry size times the count. The index and name are mutable and set
 * after construction. writeEntry and setSlot pass this key's id on to the usage kind.
 */
package com.prisavo.client;

public final class EntryKey {

   private final ElementUsage kind;
   private final ElementType data;
   private final int id;
   private final int count;
   private final int total;
   private int index;
   private String name;

   public EntryKey(int id, ElementType data, ElementUsage kind, int count) {
      index = -1;
      // Only id 0 is accepted unless the kind is UV; any other id throws.
      if (isValid(id, kind)) {
         this.kind = kind;
         this.data = data;
         this.id = id;
         this.count = count;
         total = data.getEntrySize() * this.count;
      } else {
         throw new IllegalStateException(SpriteCacheRegistry.decodeLiteral(""));
      }
   }

   public final boolean isNullKind() {
      return kind == ElementUsage.PADDING;
   }

   public final int getSize() {
      return count;
   }

   public final int getCount() {
      return count;
   }

   /**
    * The channel argument is ignored, so every channel gets the same index.
    */
   public int getIndexFor(int channel) {
      return index;
   }

   public void setIndex(int index) {
      this.index = index;
   }

   public void writeEntry(int start, long buffer, int channel) {
      kind.write(count, data.getBits(), channel, buffer, id, start);
   }

   private boolean isValid(int id, ElementUsage kind) {
      return id == 0 || kind == ElementUsage.UV;
   }

   public String getName() {
      return name;
   }

   /**
    * Mutates this key and returns it for chaining; no copy is made.
    */
   public EntryKey withName(String name) {
      this.name = name;
      return this;
   }

   public final int getTotal() {
      return total;
   }

   public final ElementType getData() {
      return data;
   }

   public void setSlot(int slot) {
      kind.assign(id, slot);
   }

   public final ElementUsage getKind() {
      return kind;
   }

   public final int getId() {
      return id;
   }

   public int getIndex() {
      return index;
   }

   @Override
   public String toString() {
      // Without a name, the count, kind name and type name are joined with no separator.
      return name != null ? name : count + "" + kind.getName() + "" + data.getName();
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (obj != null && this.getClass() == obj.getClass()) {
         EntryKey key = (EntryKey) obj;
         // equals and hashCode use only count, id, data and kind, so the mutable index and name
         // never change a key's identity in hashed collections.
         if (count != key.count) {
              return false;
          } else if (id != key.id) {
             return false;
         } else if (data != key.data) {
             return false;
         } else {
             return kind == key.kind;
          }
      } else {
          return false;
      }
   }

   @Override
   public int hashCode() {
      int hash = data.hashCode();
      hash = 31 * hash + kind.hashCode();
      hash = 31 * hash + id;
      hash = 31 * hash + count;
      return hash;
   }
}
