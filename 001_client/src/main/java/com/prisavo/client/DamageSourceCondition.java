/*
 * Loot condition that passes when the context holds an origin and a damage source and the wrapped
 * EntityFlags matches both with the context's level info.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

public final class DamageSourceCondition implements Condition {
   public final EntityFlags condition;

   public DamageSourceCondition(EntityFlags condition) {
      this.condition = condition;
   }

   @Override
   public RegistrySerializerHolder getSource() {
      return LootParamSets.DAMAGE;
   }

   public boolean testContext(LootContext3 context) {
      DamageSource damageSource = (DamageSource)context.findParam(ComponentKeys.DAMAGE_SOURCE);
      Vector3 origin;
      // A missing origin or damage source yields false without ever calling matches.
      return (origin = (Vector3)context.findParam(ComponentKeys.ORIGIN)) != null && damageSource != null && this.condition.matches(context.getLevelInfo(), origin, damageSource);
   }

   public static Provider supplierOf(EntityFlagsBuilder builder) {
      // build() runs on each provider call, so each supplied condition gets its own EntityFlags.
      return () -> new DamageSourceCondition(builder.build());
   }

   @Override
   public Set getDependencies() {
      // Lists the same two parameters that testContext reads.
      return ImmutableSet.of(ComponentKeys.ORIGIN, ComponentKeys.DAMAGE_SOURCE);
   }

   @Override
   public boolean test(Object context) {
      return this.testContext((LootContext3)context);
   }
}
