/*
 * Wraps one FillLevel given at construction, alongside the constant name "villager" and a shared
 * VillagerHatSerializer INSTANCE.
 */
package com.prisavo.client;

public final class VillagerHolder {
   public static final String NAME = "villager";
   public static final VillagerHatSerializer INSTANCE = new VillagerHatSerializer();
   private final FillLevel holder;

   public VillagerHolder(FillLevel holder) {
      this.holder = holder;
   }

   public FillLevel getHolder() {
      return this.holder;
   }
}
