/*
 * Matches non-null mobs whose type has an entry in FireVariantMob.variantDropTable; test casts its
 * argument, so a non-null object of another type throws ClassCastException.
 */
package com.prisavo.client;

import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class KnownRecipePredicate implements Predicate {
   public boolean isKnownRecipe(@Nullable EquippedMob mob) {
      return mob != null && FireVariantMob.variantDropTable.containsKey(mob.getType());
   }

   @Override
   public boolean test(@Nullable Object obj) {
      return this.isKnownRecipe((EquippedMob)obj);
   }
}
