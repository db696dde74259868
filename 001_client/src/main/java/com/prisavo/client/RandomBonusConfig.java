package com.prisavo.client;

/**
 * A count made of a base and a bonus that is added with the given chance (0 never, 1 always).
 */
public final class RandomBonusConfig implements Defaults {
   public final int base;
   public final float chance;
   public final int bonus;

   public RandomBonusConfig(int base, float chance, int bonus) {
      this.base = base;
      this.chance = chance;
      this.bonus = bonus;
   }
}
