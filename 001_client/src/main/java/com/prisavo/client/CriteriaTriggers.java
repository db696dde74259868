package com.prisavo.client;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * One shared instance of each advancement trigger that the game's code fires.
 */
public final class CriteriaTriggers {
   public static final KillingBlowCriterion ENTITY_KILLED_PLAYER = new KillingBlowCriterion(new ResourceLocation("entity_killed_player"));
   public static final KillingBlowCriterion playerKilledEntity = new KillingBlowCriterion(new ResourceLocation("player_killed_entity"));
   public static final TameAnimalTrigger TAME_ANIMAL = new TameAnimalTrigger();
   public static final BreedAnimalsTrigger thisCriterion = new BreedAnimalsTrigger();
   public static final TameAnimalTrigger SUMMONED_ENTITY = new TameAnimalTrigger(new ResourceLocation("summoned_entity"));
   public static final ItemConsumedTrigger CONSUME_ITEM = new ItemConsumedTrigger();
   public static final ConstructBeaconAbility continueCriterion = new ConstructBeaconAbility();
   public static final EffectsChangedTrigger effectsChanged = new EffectsChangedTrigger();
   public static final ContainerLootTrigger forCriterion = new ContainerLootTrigger();
   public static final HiveDestroyedTrigger importCriterion = new HiveDestroyedTrigger();
   public static final ItemDurabilityTrigger intCriterion = new ItemDurabilityTrigger();
   public static final EnchantedItemTrigger floatCriterion = new EnchantedItemTrigger();
   public static final LevitationTrigger levitation = new LevitationTrigger();
   public static final LocationTrigger location = new LocationTrigger(new ResourceLocation("location"));
   public static final EnterBlockTrigger onBlockSteppedOn = new EnterBlockTrigger();
   public static final EnterBlockTrigger craftCriterion = new EnterBlockTrigger(new ResourceLocation("slowed_by_block"));
   public static final LocationTrigger sleptInBed = new LocationTrigger(new ResourceLocation("slept_in_bed"));
   public static final LocationTrigger voluntaryExile = new LocationTrigger(new ResourceLocation("voluntary_exile"));
   // Id plain from the name LocationTrigger2 reads it under.
   public static final LocationTrigger heroOfTheVillage = new LocationTrigger(new ResourceLocation("hero_of_the_village"));
   public static final NetherTravelTrigger netherTravel = new NetherTravelTrigger();
   public static final DimensionChangeTrigger changedDimension = new DimensionChangeTrigger();
   public static final TickTrigger tick = new TickTrigger();
   public static final EyeThrownTrigger abstractCriterion = new EyeThrownTrigger();
   public static final ItemUsedOnBlockTrigger itemUsedOnBlock = new ItemUsedOnBlockTrigger();
   /**
    * A block placed by a player, with the item it came from; its id is taken from the name
    * IgniteItem gives it.
    */
   public static final ItemUsedOnBlockTrigger voidCriterion = new ItemUsedOnBlockTrigger(new ResourceLocation("placed_block"));
   public static final VillagerTradeTrigger protectedCriterion = new VillagerTradeTrigger();
   public static final ShotCrossbowTrigger constCriterion = new ShotCrossbowTrigger();
   public static final CrossbowKillsTrigger crossbowKills = new CrossbowKillsTrigger();
   public static final FilledBucketTrigger defaultCriterion = new FilledBucketTrigger();
   public static final FishingRodHookedTrigger nativeCriterion = new FishingRodHookedTrigger();
   public static final TargetHitTrigger trueCriterion = new TargetHitTrigger();
   public static final CuredZombieVillagerTrigger tickCriterion = new CuredZombieVillagerTrigger();
   public static final ItemUsedOnEntityCriterion nullCriterion = new ItemUsedOnEntityCriterion();
   public static final InventoryChangedTrigger INVENTORY_CHANGED = new InventoryChangedTrigger();
   public static final StartedRidingCriterion START_RIDING_TRIGGER = new StartedRidingCriterion();
   public static final ThrownItemPickedUpByEntityTrigger THROWN_ITEM_PICKED_UP_BY_ENTITY = new ThrownItemPickedUpByEntityTrigger();

   /**
    * The triggers above by id, for reading advancement files.
    */
   private static final Map<ResourceLocation, TriggerRegistry> BY_ID = new HashMap<>();

   static {
      for (Object trigger : new Object[]{
         ENTITY_KILLED_PLAYER, playerKilledEntity, TAME_ANIMAL, thisCriterion, SUMMONED_ENTITY, CONSUME_ITEM,
         continueCriterion, effectsChanged, forCriterion, importCriterion, intCriterion, floatCriterion,
         levitation, location, onBlockSteppedOn, craftCriterion, sleptInBed, voluntaryExile, heroOfTheVillage, netherTravel,
         changedDimension, tick, abstractCriterion, itemUsedOnBlock, voidCriterion, protectedCriterion,
         constCriterion, crossbowKills, defaultCriterion, nativeCriterion, trueCriterion, tickCriterion,
         nullCriterion, INVENTORY_CHANGED, START_RIDING_TRIGGER, THROWN_ITEM_PICKED_UP_BY_ENTITY}) {
         BY_ID.put(((TriggerRegistry) trigger).getId(), (TriggerRegistry) trigger);
      }
   }

   @Nullable
   public static TriggerRegistry byId(ResourceLocation id) {
      return BY_ID.get(id);
   }
}
