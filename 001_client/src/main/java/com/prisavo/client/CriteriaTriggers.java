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
   public static final BreedAnimalsTrigger animalsBred = new BreedAnimalsTrigger();
   public static final TameAnimalTrigger SUMMONED_ENTITY = new TameAnimalTrigger(new ResourceLocation("summoned_entity"));
   public static final ItemConsumedTrigger CONSUME_ITEM = new ItemConsumedTrigger();
   public static final ConstructBeaconAbility beaconConstructed = new ConstructBeaconAbility();
   public static final EffectsChangedTrigger effectsChanged = new EffectsChangedTrigger();
   public static final ContainerLootTrigger containerLootGenerated = new ContainerLootTrigger();
   public static final HiveDestroyedTrigger hiveDestroyed = new HiveDestroyedTrigger();
   public static final ItemDurabilityTrigger itemDurabilityChanged = new ItemDurabilityTrigger();
   public static final EnchantedItemTrigger itemEnchanted = new EnchantedItemTrigger();
   public static final LevitationTrigger levitation = new LevitationTrigger();
   public static final LocationTrigger location = new LocationTrigger(new ResourceLocation("location"));
   public static final EnterBlockTrigger onBlockSteppedOn = new EnterBlockTrigger();
   public static final EnterBlockTrigger slowedByBlock = new EnterBlockTrigger(new ResourceLocation("slowed_by_block"));
   public static final LocationTrigger sleptInBed = new LocationTrigger(new ResourceLocation("slept_in_bed"));
   public static final LocationTrigger voluntaryExile = new LocationTrigger(new ResourceLocation("voluntary_exile"));
   public static final LocationTrigger heroOfTheVillage = new LocationTrigger(new ResourceLocation("hero_of_the_village"));
   public static final NetherTravelTrigger netherTravel = new NetherTravelTrigger();
   public static final DimensionChangeTrigger changedDimension = new DimensionChangeTrigger();
   public static final TickTrigger tick = new TickTrigger();
   public static final EyeThrownTrigger eyeThrown = new EyeThrownTrigger();
   public static final ItemUsedOnBlockTrigger itemUsedOnBlock = new ItemUsedOnBlockTrigger();
   /**
    * A block placed by a player, with the item it came from.
    */
   public static final ItemUsedOnBlockTrigger placedBlock = new ItemUsedOnBlockTrigger(new ResourceLocation("placed_block"));
   public static final VillagerTradeTrigger villagerTrade = new VillagerTradeTrigger();
   public static final ShotCrossbowTrigger shotCrossbow = new ShotCrossbowTrigger();
   public static final CrossbowKillsTrigger crossbowKills = new CrossbowKillsTrigger();
   public static final FilledBucketTrigger filledBucket = new FilledBucketTrigger();
   public static final FishingRodHookedTrigger fishingRodHooked = new FishingRodHookedTrigger();
   public static final TargetHitTrigger targetHit = new TargetHitTrigger();
   public static final CuredZombieVillagerTrigger curedZombieVillager = new CuredZombieVillagerTrigger();
   public static final ItemUsedOnEntityCriterion playerInteractedWithEntity = new ItemUsedOnEntityCriterion();
   public static final InventoryChangedTrigger INVENTORY_CHANGED = new InventoryChangedTrigger();
   public static final StartedRidingCriterion START_RIDING_TRIGGER = new StartedRidingCriterion();
   public static final ThrownItemPickedUpByEntityTrigger THROWN_ITEM_PICKED_UP_BY_ENTITY = new ThrownItemPickedUpByEntityTrigger();

   /**
    * The triggers above by id, for reading advancement files.
    */
   private static final Map<ResourceLocation, TriggerRegistry> BY_ID = new HashMap<>();

   static {
      for (Object trigger : new Object[]{
         ENTITY_KILLED_PLAYER, playerKilledEntity, TAME_ANIMAL, animalsBred, SUMMONED_ENTITY, CONSUME_ITEM,
         beaconConstructed, effectsChanged, containerLootGenerated, hiveDestroyed, itemDurabilityChanged, itemEnchanted,
         levitation, location, onBlockSteppedOn, slowedByBlock, sleptInBed, voluntaryExile, heroOfTheVillage, netherTravel,
         changedDimension, tick, eyeThrown, itemUsedOnBlock, placedBlock, villagerTrade,
         shotCrossbow, crossbowKills, filledBucket, fishingRodHooked, targetHit, curedZombieVillager,
         playerInteractedWithEntity, INVENTORY_CHANGED, START_RIDING_TRIGGER, THROWN_ITEM_PICKED_UP_BY_ENTITY}) {
         BY_ID.put(((TriggerRegistry) trigger).getId(), (TriggerRegistry) trigger);
      }
   }

   @Nullable
   public static TriggerRegistry byId(ResourceLocation id) {
      return BY_ID.get(id);
   }
}
