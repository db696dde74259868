/*
 * Criterion instance for the player-hurt-entity trigger that pairs a damage predicate with an
 * entity condition list. The static factories fill the parts they are not given with the EMPTY
 * constants. matches checks the damage first and only then evaluates the entity conditions against
 * the loot context. toJson adds both parts to the parent's JSON under "damage" and "entity".
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public final class DamageSourcePredicate extends AbstractCriterionInstance {
   private final DamagePredicate damage;
   private final ConditionList entityPredicate;

   public DamageSourcePredicate(ConditionList pComposite, DamagePredicate pDamage, ConditionList pEntity) {
      // Binds this instance to PlayerHurtEntityTrigger.ID and hands the composite list to the
      // parent.
      super(PlayerHurtEntityTrigger.ID, pComposite);
      this.damage = pDamage;
      this.entityPredicate = pEntity;
   }

   public static DamageSourcePredicate forDamage(DamagePredicate damage) {
      return new DamageSourcePredicate(ConditionList.EMPTY, damage, ConditionList.EMPTY);
   }

   public static DamageSourcePredicate forEntity(EntityPredicate entity) {
      return new DamageSourcePredicate(ConditionList.EMPTY, DamagePredicate.EMPTY, ConditionList.fromValue(entity));
   }

   public static DamageSourcePredicate forDamageAndEntity(DamagePredicate pDamagePredicate, EntityPredicate pEntityPredicate) {
      return new DamageSourcePredicate(ConditionList.EMPTY, pDamagePredicate, ConditionList.fromValue(pEntityPredicate));
   }

   public static DamageSourcePredicate forDamageType(DamagePredicateBuilder builder) {
      return new DamageSourcePredicate(ConditionList.EMPTY, builder.build(), ConditionList.EMPTY);
   }

   public static DamageSourcePredicate forDamageTypeAndEntity(DamagePredicateBuilder builder, EntityPredicate entity) {
      return new DamageSourcePredicate(ConditionList.EMPTY, builder.build(), ConditionList.fromValue(entity));
   }

   public static DamageSourcePredicate any() {
      return new DamageSourcePredicate(ConditionList.EMPTY, DamagePredicate.EMPTY, ConditionList.EMPTY);
   }

   public boolean matches(ServerSidePlayer pPlayer, LootContext3 pLootContext, DamageSource pSource, float pAmount, float pBlocked, boolean pWasBlocked) {
      // Short-circuits: if the damage predicate fails, the entity conditions are never tested;
      // otherwise the result is the entity test alone.
      return !this.damage.matches(pPlayer, pSource, pAmount, pBlocked, pWasBlocked) ? false : this.entityPredicate.test(pLootContext);
   }

   @Override
   public JsonObject toJson(GsonSerializer pContext) {
      // Starts from the parent's JSON, so its fields stay alongside the two added here.
      JsonObject jsonobject = super.toJson(pContext);
      jsonobject.add("damage", this.damage.serialize());
      jsonobject.add("entity", this.entityPredicate.toJson(pContext));
      return jsonobject;
   }
}
