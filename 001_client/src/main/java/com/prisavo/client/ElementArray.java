/*
 * Describes a fixed count of indexed fields of one element type on a reflected owner. One
 * ReflectedField is made per index when the owner is present and the type is known. Reads and
 * writes go through ClientEnv with this array and an index.
 */
package com.prisavo.client;

public final class ElementArray {
   private ReflectedClass owner;
   private Class elementType;
   private ReflectedField[] elements;
   private int count;
   
   public ElementArray(ReflectedClass o, Class et, int c) {
      this.owner = o;
      this.elementType = et;
      this.count = c;
      // If the owner is absent or the type is null, elements stays null and isComplete returns
      // false, while getCount still reports c.
      if (o.isPresent() && et != null) {
         this.elements = new ReflectedField[c];

         for(int i = 0; i < this.elements.length; ++i) {
            this.elements[i] = new ReflectedField(o, et, i);
         }
      }

   }

/**
 * True only when the fields were created and every one of them exists; a count of zero counts as
 * complete.
 */
public boolean isComplete() {
      if (this.elements == null) {
         return false;
      } else {
         for(int i = 0; i < this.elements.length; ++i) {
            if (!this.elements[i].exists()) {
               return false;
            }
         }

         return true;
      }
   }

   public int getCount() {

      return this.count;
   }

   public ReflectedField getElement(int n) {
      // Indexes outside 0 to length minus one give null rather than an exception.
      return n >= 0 && n < this.elements.length ? this.elements[n] : null;
   }

   public void setValue(Object intf, int index, Object o) {
ClientEnv.setElementValue(intf, this, index, o);   }

   public Object getValue(Object intf, int index) {
      return ClientEnv.getElementValue(intf, this, index);
   }

   public ReflectedClass getOwner() {
      return this.owner;
   }

   public Class getElementType() {
      return this.elementType;
}
}
