/*
 * Named activity constants, each built once through create, which registers it in
 * Registries.ACTIVITY_REGISTRY under its lower-case name and keeps what the registry returns. Two
 * instances are equal when their names are equal, and the hash comes from the name alone.
 */
package com.prisavo.client;

public final class Activity {
   public static final Activity MEET;
   public static final Activity ADMIRE_ITEM;
   public static final Activity RAM;
   public static final Activity AVOID;
   public static final Activity PANIC;
   public static final Activity PLAY;
   public static final Activity PRE_RAID;
   private final int hash;
   /**
    * Static initializers run in the order they appear in the text. Registration therefore goes
    * core, idle, work, guard and action first, then the static block's constants in the order they
    * are listed there.
    */
   public static final Activity CORE = create("core");
   public static final Activity LONG_JUMP;
   public static final Activity RIDE;
   public static final Activity HIDE;
   public static final Activity FIGHT;
   public static final Activity REST;
   public static final Activity IDLE = create("idle");
   private final String name;
   public static final Activity CELEBRATE;
   public static final Activity PLAY_DEAD;
   public static final Activity RAID;
   public static final Activity WORK = create("work");
   // The soldier brain's own activities (SoldierBrainTasks adds and selects them); plain names.
   public static final Activity GUARD = create("guard");
   public static final Activity ACTION = create("action");

   static {
      PLAY = create("play");
      REST = create("rest");
      MEET = create("meet");
      PANIC = create("panic");
      RAID = create("raid");
      PRE_RAID = create("pre_raid");
      HIDE = create("hide");
      FIGHT = create("fight");
      CELEBRATE = create("celebrate");
      ADMIRE_ITEM = create("admire_item");
      AVOID = create("avoid");
      RIDE = create("ride");
      PLAY_DEAD = create("play_dead");
      LONG_JUMP = create("long_jump");
      RAM = create("ram");
   }

   /**
    * The constructor is private and this is its only caller, so every instance made here passes
    * through the registry. The value returned by register is cast back to Activity.
    */
   private static Activity create(String name) {
      return (Activity)Registries.register(Registries.ACTIVITY_REGISTRY, name, new Activity(name));
   }

   @Override
   public int hashCode() {
      return hash;
   }

   /**
    * Caches name.hashCode() so hashCode agrees with the name-based equals. A null name throws
    * here.
    */
   private Activity(String name) {
      super();
      this.name = name;
      hash = name.hashCode();
   }

   public String getName() {
      return name;
   }

   @Override
   public String toString() {
      return this.getName();
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (other != null && this.getClass() == other.getClass()) {
         Activity activity = (Activity)other;
         result = name.equals(activity.name);
      } else {
         result = false;
      }

      return result;
   }
}
