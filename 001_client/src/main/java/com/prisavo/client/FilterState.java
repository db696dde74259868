/*
 * Mutable pair of flags, open and filtering, with value-based equals and hashCode and a copy
 * method for taking snapshots.
 */
package com.prisavo.client;

public final class FilterState {
   /**
    * The fields are public and mutable. Because hashCode depends on them, a FilterState must not
    * be changed while it is a map key or set member.
    */
   public boolean open;
   public boolean filtering;


   public FilterState copy() {
      return new FilterState(this.open, this.filtering);
   }

   @Override
   public String toString() {
      return "[open=" + this.open + ", filtering=" + this.filtering + ']';
   }

   @Override
   public boolean equals(Object that) {
      if (this == that) {
         return true;
      } else if (that instanceof FilterState) {
         FilterState other = (FilterState)that;
         return this.open == other.open && this.filtering == other.filtering;
      } else {
         return false;
      }
   }

   public FilterState(boolean open, boolean filtering) {
      this.open = open;
      this.filtering = filtering;
   }

   @Override
   public int hashCode() {
      // Gives a distinct hash for each of the four flag combinations: 0, 1, 31 and 32.
      return 31 * (this.open?1:0) + (this.filtering?1:0);
   }
}
