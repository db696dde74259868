/*
 * Block position tagged with an id, a priority capped at 10 and a group index. equals and hashCode
 * use only the id, and ordering sorts by priority and then by id, so two entries compare as equal
 * only when their ids match.
 */
package com.prisavo.client;

public final class PrioritizedEntry implements Comparable {
   private final int id;
   private final BlockPos pos;
   private int priority;
   private int group;

   public int getId() {
      return this.id;
   }

   @Override
   public int hashCode() {
      return Integer.hashCode(this.id);
   }

   public int getGroup() {
      return this.group;
   }

   public BlockPos getPos() {
      return this.pos;
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (object != null && this.getClass() == object.getClass()) {
         PrioritizedEntry entry = (PrioritizedEntry)object;
         return this.id == entry.id;
      } else {
         return false;
      }
   }

   /**
    * Example: priorities 3 and 3 with ids 5 and 2 fall back to the ids and give a positive result,
    * placing this entry after the other.
    */
   public int comparePriorityThenId(PrioritizedEntry other) {
      return this.priority != other.priority ? Integer.compare(this.priority, other.priority) : Integer.compare(this.id, other.id);
   }

   public PrioritizedEntry(int id, BlockPos pos) {
      this.id = id;
      this.pos = pos;
   }

   public void setGroup(int index) {
      this.group = index;
   }

   public int getPriority() {
      return this.priority;
   }

   public void setPriority(int priority) {
      if (priority > 10) {
         priority = 10;
      }

      this.priority = priority;
   }

   @Override
   public int compareTo(Object object) {
      return this.comparePriorityThenId((PrioritizedEntry)object);
   }
}
