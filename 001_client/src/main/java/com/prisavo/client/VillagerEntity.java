/*
 * Implements a trading mob that keeps a synced profession record, a per-player gossip table, food
 * stock, experience and per-day restock counters, and drives its behaviour through a brain built
 * from memory keys and sensors. Save and load go through addAdditionalSaveData and
 * readAdditionalSaveData, and the profession record must be loaded before the brain is rebuilt,
 * because setBrainActivities picks its activity packages by profession. When a trade screen opens,
 * decayGossips changes each offer's price by reputation and by the hero effect, and
 * clearTradingPlayer undoes those changes. fillOffers then adds experience and may start a 40-tick
 * celebration, which updateFollowers counts down into a level-up. Restocks are gated by
 * shouldRestock and canRestock, which compare stamps against level.getSeed() and day boundaries
 * taken from getStoredDayTime, while nearby villagers trade gossip on a 1200-tick cooldown and a
 * crowd of recently woken villagers can summon a golem.
 */
package com.prisavo.client;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Dynamic;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public final class VillagerEntity extends AbstractMerchant implements ReputationHolder, Targeted {
   /**
    * Food value per item: bread 4, and potato, carrot and beetroot 1 each. getReputationScore
    * multiplies inventory counts by these values, and consumeFoodItems adds them to foodLevel one
    * item at a time.
    */
   public static final Map<Item, Integer> FOOD_POINTS = ImmutableMap.of(ItemRegistry.BREAD, 4, ItemRegistry.POTATO, 1, ItemRegistry.CARROT, 1, ItemRegistry.BEETROOT, 1);
   /**
    * Items that wantsToPickUp accepts besides the profession's specific items. Wheat and the two
    * seeds have no FOOD_POINTS entry, so holding them adds nothing to getReputationScore.
    */
   private static final Set WANTED_ITEMS = ImmutableSet.of(ItemRegistry.BREAD, ItemRegistry.POTATO, ItemRegistry.CARROT, ItemRegistry.WHEAT, ItemRegistry.WHEAT_SEEDS, ItemRegistry.BEETROOT, ItemRegistry.BEETROOT_SEEDS);
   /**
    * Together with SENSOR_TYPES this is handed to Brain.createCodecProvider in brainProvider,
    * which fixes what the brain can remember and sense.
    */
   private static final ImmutableList MEMORY_TYPES = ImmutableList.of(MemoryKey.HOME, MemoryKey.JOB_SITE, MemoryKey.POTENTIAL_JOB_SITE, MemoryKey.MEETING_POINT, MemoryKey.SECONDARY_JOB_SITE, MemoryKey.NEAREST_LIVING_ENTITIES, MemoryKey.MOBS, MemoryKey.VISIBLE_MOBS, MemoryKey.NEAREST_PLAYERS, MemoryKey.NEAREST_VISIBLE_PLAYER, MemoryKey.WALK_TARGET, MemoryKey.LOOK_TARGET, MemoryKey.NEAREST_HOSTILE, MemoryKey.HURT_BY, MemoryKey.HURT_BY_ENTITY, MemoryKey.PATH, MemoryKey.INTERACTABLE_DOORS, MemoryKey.NEAREST_ITEMS, MemoryKey.BREED_TARGET, MemoryKey.MEETING_TIME, MemoryKey.LAST_WORKED_AT_POI, MemoryKey.GOLEM_DETECTED_RECENTLY, MemoryKey.CANT_REACH_WALK_TARGET, MemoryKey.NEAREST_REPELLENT, MemoryKey.GOLEM_LAST_SEEN, MemoryKey.LAST_WOKEN, MemoryKey.LAST_SLEPT, MemoryKey.LAST_WORKED_TIME, MemoryKey.HEARD_BELL_TIME);
   private static final ImmutableList SENSOR_TYPES = ImmutableList.of(SensorType.NEAREST_PLAYERS, SensorType.NEAREST_ITEMS, SensorType.VILLAGER_HOSTILES, SensorType.VILLAGER_BABY, SensorType.SECONDARY_POIS, SensorType.GOLEM_DETECTED, SensorType.NEAREST_BED, SensorType.HOUSE, SensorType.NEAREST_TABLE);
   /**
    * Holds the test that updateMemory applies to the stored POI type, one for each of four
    * point-of-interest memory keys. Only these four keys have entries, so updateMemory must be
    * given one of them. The JOB_SITE test depends on the current profession, and
    * POTENTIAL_JOB_SITE accepts any registered type.
    */
   public static final Map INTERACTION_PREDICATES = ImmutableMap.of(MemoryKey.HOME, (BiPredicate<VillagerEntity, PoiType>)(villager, poiType) -> {
      if (poiType == PoiType.HOME) {
         return true;
      } else {
         return false;
      }
   }, MemoryKey.JOB_SITE, (BiPredicate<VillagerEntity, PoiType>)(villager, poiType) -> {
      if (villager.getVillagerData().getProfession().getPointOfInterest() == poiType) {
         return true;
      } else {
         return false;
      }
   }, MemoryKey.POTENTIAL_JOB_SITE, (BiPredicate<VillagerEntity, PoiType>)(villager, poiType) -> PoiType.IS_REGISTERED.test(poiType), MemoryKey.MEETING_POINT, (BiPredicate<VillagerEntity, PoiType>)(villager, poiType) -> {
      if (poiType == PoiType.MEETING) {
         return true;
      } else {
         return false;
      }
   });
   /**
    * Synced slot holding the profession, variant and level, read through getVillagerData.
    */
   private static final EntityData PROFESSION_DATA = EntityDataManager.defineId(VillagerEntity.class, EntityDataSerializers.villagerDataSerializer);
   @VisibleForTesting
   public static final float SPAWN_CHANCE = 0.5F;
   private static final int RESTOCK_LIMIT = 2;
   private static final long TICKS_PER_DAY = 24000L;
   private static final int DAY_LENGTH = 24000;
   public static final int FOOD_THRESHOLD = 12;
   private static final int REPUTATION_THRESHOLD = 25;
   private static final int GOSSIP_GROUP_LIMIT = 5;
   private static final int GOSSIP_SHARE_LIMIT = 10;
   private static final int GOSSIP_INTERVAL = 1200;
   private static final int MAX_SPAWN_ATTEMPTS = 10;
   /**
    * finalizeSpawn sets it for STRUCTURE spawns, and the first updateFollowers call after that
    * clears it. It is saved only while true.
    */
   private boolean assignProfessionWhenSpawned;
   /**
    * Grown by onReputationEvent, merged by shareGossipWith and pruned by updateGossipDecay.
    * getReputationOf sums it to set trade prices.
    */
   private final PlayerValueTracker gossips = new PlayerValueTracker();
   /**
    * Not saved, so it starts at 0 after loading and the first exchange is limited only by the
    * partner's stamp.
    */
   private long lastGossipTime;
   private long lastGossipDecay;
   /**
    * Only fillOffers writes this field, and only updateFollowers reads and clears it.
    */
   @Nullable
   private Player lastHurtBy;
   /**
    * recordRestock increments it and resetDailyRestocks zeroes it. canRestock allows a restock
    * only while it is below 2.
    */
   private int restocksToday;
   private long lastRestockTime;
   /**
    * Raised by each offer's xp in fillOffers and compared by canLevelUp against the requirement
    * for the current level; getStateId also returns it.
    */
   private int experience;
   /**
    * The getStoredDayTime value seen by the previous shouldRestock call. A value of 0 means there
    * was no earlier call and skips the day-change check. Not saved.
    */
   private long lastTimeChecked;
   /**
    * A byte: the arithmetic in consumeFoodItems and reduceFoodLevel narrows its results back to
    * this type.
    */
   private byte foodLevel;
   /**
    * Remaining ticks of the level-up celebration. Not saved, and counted down only while no player
    * is trading.
    */
   private int celebrateTicks;
   /**
    * Set together with celebrateTicks so that the level rises when the celebration ends, not at
    * the moment of the trade.
    */
   private boolean pendingLevelUp;
   private boolean tradeLocked;

   public VillagerEntity(EntityType entityType, Level world) {
      this(entityType, world, BiomeVariant.NONE);
   }

   /**
    * Every new villager starts with profession NONE, whatever its variant; finalizeSpawn or loaded
    * data may change both later.
    */
   public VillagerEntity(EntityType entityType, Level world, BiomeVariant variant) {
      super(entityType, world);
      ((GroundPathNavigator)this.getRootNavigation()).setCanOpenDoors(true);
      this.getRootNavigation().setCanFloat(true);
      this.setCanPickUpLoot(true);
      this.setVillagerData(this.getVillagerData().withType(variant).withProfession(VillagerProfession.NONE));
   }

   @Override
   public ResultParser brainProvider() {
      return Brain.createCodecProvider(MEMORY_TYPES, SENSOR_TYPES);
   }

   /**
    * Stamps LAST_WOKEN with level.getSeed(). wasSeenRecently measures against this stamp, so the
    * villager counts toward golem summoning for 24000 ticks after this call.
    */
   @Override
   public void onBlockBroken(BlockPos pos) {
      super.onBlockBroken(pos);
      this.brain.setMemoryNullable(MemoryKey.LAST_WOKEN, this.level.getSeed());
      this.brain.eraseMemory(MemoryKey.LOOK_TARGET);
      this.brain.eraseMemory(MemoryKey.GOLEM_LAST_SEEN);
   }

   /**
    * Runs updateMemory for exactly the four keys INTERACTION_PREDICATES covers. thunderHit and die
    * call it before the villager goes away.
    */
   private void forgetInteractions() {
      this.updateMemory(MemoryKey.HOME);
      this.updateMemory(MemoryKey.JOB_SITE);
      this.updateMemory(MemoryKey.POTENTIAL_JOB_SITE);
      this.updateMemory(MemoryKey.MEETING_POINT);
   }

   /**
    * Does nothing outside a ServerLevel, or when the memory is absent. It also stops when the dimension
    * key does not resolve, or when the stored POI fails this key's predicate.
    */
   public void updateMemory(MemoryKey memoryKey) {
      if (this.level instanceof ServerLevel) {
         ListenerHub host = ((ServerLevel)this.level).getMapData();
         this.brain.getMemoryInternal(memoryKey).ifPresent((pos) -> {
            GlobalPos globalPos = (GlobalPos)pos;
            // The memory holds a GlobalPos, so the POI may lie in another dimension. The level is
            // looked up by the stored key rather than taken from this.level, and nothing happens
            // if that key resolves to null.
            ServerLevel targetLevel = host.getLevelForKey(globalPos.getDimension());
            if (targetLevel != null) {
               PoiStorage poiStorage = targetLevel.getPoiStorage();
               Optional poiType = poiStorage.getPoiType(globalPos.getPos());
               BiPredicate predicate = (BiPredicate)INTERACTION_PREDICATES.get(memoryKey);
               if (poiType.isPresent() && predicate.test(this, (PoiType)poiType.get())) {
                  poiStorage.isValidPos(globalPos.getPos());
                  DebugPacketWriter.sendEmptyInfo(targetLevel, globalPos.getPos());
               }

            }
         });
      }
   }

   @Override
   public Brain getBrain() {
      return super.getBrain();
   }

   @Override
   public Brain makeBrain(Dynamic dynamic) {
      // Activities are attached right after parsing, so a loaded brain gets the same packages as
      // one rebuilt by updatePointOfInterest.
      Brain loaded = this.brainProvider().parse(dynamic);
      this.setBrainActivities(loaded);
      return loaded;
   }

   @Override
   public void setVillagerData(VillagerData data) {
      // Offers are dropped only when the profession changes; a change of level or variant keeps
      // them.
      if (this.getVillagerData().getProfession() != data.getProfession()) {
         this.offers = null;
      }

      this.entityData.set(PROFESSION_DATA, data);
   }

   @Override
   public VillagerData getVillagerData() {
      return (VillagerData)this.entityData.get(PROFESSION_DATA);
   }

   @Override
   public void defineSynchedData() {
      super.defineSynchedData();
      // The default record is variant NONE, profession NONE, level 1.
      this.entityData.define(PROFESSION_DATA, new VillagerData(BiomeVariant.NONE, VillagerProfession.NONE, 1));
   }

   @Override
   public void addAdditionalSaveData(CompoundTag compound) {
      super.addAdditionalSaveData(compound);
      // Codec errors go to the log. resultOrPartial still yields a partial result when the codec
      // produced one, and that partial result is written.
      VillagerData.CODEC.encodeStart(NbtOps.INSTANCE, this.getVillagerData()).resultOrPartial(LOGGER::error).ifPresent((tag) -> {
         compound.put("VillagerData", tag);
      });
      compound.putByte("FoodLevel", this.foodLevel);
      compound.put("Gossips", (Tag)this.gossips.serialize(NbtOps.INSTANCE).getValue());
      compound.putInt("Xp", this.experience);
      compound.putLong("LastRestock", this.lastRestockTime);
      compound.putLong("LastGossipDecay", this.lastGossipDecay);
      compound.putInt("RestocksToday", this.restocksToday);
      // Written only when true. On load the key is read only when present, so a false value never
      // needs storing.
      if (this.assignProfessionWhenSpawned) {
         compound.putBoolean("AssignProfessionWhenSpawned", true);
      }

   }

   @Override
   public void readAdditionalSaveData(CompoundTag compound) {
      super.readAdditionalSaveData(compound);
      // NBT tag type ids: 10 is compound, 1 is byte and 3 is int. A key stored with another type
      // is ignored, and the field keeps its current value.
      if (compound.hasTagType("VillagerData", 10)) {
         DataResult<VillagerData> result = VillagerData.CODEC.parse(new Dynamic(NbtOps.INSTANCE, compound.getTag("VillagerData")));
         // This runs setVillagerData, which clears the offers when the loaded profession differs from
         // the current one. Offers are read only afterwards, so loaded offers are not thrown away;
         // keep VillagerData before Offers.
         result.resultOrPartial(LOGGER::error).ifPresent(this::setVillagerData);
      }

      if (compound.hasTagType("Offers", 10)) {
         this.offers = new RecipeList(compound.getCompound("Offers"));
      }

      if (compound.hasTagType("FoodLevel", 1)) {
         this.foodLevel = compound.getByte("FoodLevel");
      }

      ListTag gossipList = compound.getList("Gossips", 10);
      this.gossips.load(new Dynamic(NbtOps.INSTANCE, gossipList));
      if (compound.hasTagType("Xp", 3)) {
         this.experience = compound.getInt("Xp");
      }

      this.lastRestockTime = compound.getLong("LastRestock");
      this.lastGossipDecay = compound.getLong("LastGossipDecay");
      this.setCanPickUpLoot(true);
      // updatePointOfInterest rebuilds the brain and picks packages from getVillagerData, so it
      // must stay after the VillagerData read above.
      if (this.level instanceof ServerLevel) {
         this.updatePointOfInterest((ServerLevel)this.level);
      }

      this.restocksToday = compound.getInt("RestocksToday");
      if (compound.contains("AssignProfessionWhenSpawned")) {
         this.assignProfessionWhenSpawned = compound.getBoolean("AssignProfessionWhenSpawned");
      }

   }

   @Override
   public void pickUpItem(ItemEntity itemEntity) {
      ItemStack stack = itemEntity.getItem();
      if (this.wantsToPickUp(stack)) {
         ItemStackHandler inventory = this.getInventory();
         if (!inventory.containsItem(stack)) {
            return;
         }

         this.onItemPickup(itemEntity);
         this.take(itemEntity, stack.getCount());
         ItemStack remainder = inventory.insertStack(stack);
         if (remainder.isEmpty6()) {
            itemEntity.discard();
         } else {
            stack.setCount(remainder.getCount());
         }

      }
   }

   @Override
   public boolean wantsToPickUp(ItemStack stack) {
      Item item = stack.getItem();
      return (WANTED_ITEMS.contains(item) || this.getVillagerData().getProfession().getSpecificItems().contains(item)) && this.getInventory().containsItem(stack);
   }

   @Override
   public boolean canBreed() {
      // Example: foodLevel 4 plus 2 bread (8) reaches 12, so breeding is allowed if getAge() is
      // 0.
      return this.foodLevel + this.getReputationScore() >= 12 && this.getAge() == 0;
   }

   private boolean canRestock() {
      // The first restock after a reset always passes. A second one needs more than 2400 ticks
      // since lastRestockTime. Example: with one restock at 1000, a time of 3400 fails and 3401
      // passes. A third waits for resetDailyRestocks.
      if (this.restocksToday == 0 || this.restocksToday < 2 && this.level.getSeed() > this.lastRestockTime + 2400L) {
         return true;
      }
      return false;
   }

   /**
    * A reset happens when more than 12000 ticks have passed since lastRestockTime (last 5000, now
    * 17001 resets) or when the day number has grown (lastTimeChecked 23000, day time 24500: day 0
    * becomes day 1). A reset also moves lastRestockTime to now. After a reset, canRestock passes
    * through restocksToday being 0, so the result then hangs only on hasTaskReady.
    */
   public boolean shouldRestock() {
      long restockDue = this.lastRestockTime + 12000L;
      long now = this.level.getSeed();
      boolean restockNeeded = now > restockDue;
      long gameTime = this.level.getStoredDayTime();
      // A new day since the last check also counts as due.
      if (this.lastTimeChecked > 0L) {
         long lastDay = this.lastTimeChecked / 24000L;
         long currentDay = gameTime / 24000L;
         restockNeeded |= currentDay > lastDay;
      }

      // Written on every call, so the day comparison always covers just the span since the
      // previous call.
      this.lastTimeChecked = gameTime;
      if (restockNeeded) {
         this.lastRestockTime = now;
         this.resetDailyRestocks();
      }

      return this.canRestock() && this.hasTaskReady();
   }

   private void levelUp() {
      // setVillagerData must come first, because refreshOffers reads the new level from getVillagerData.
      this.setVillagerData(this.getVillagerData().withLevel(this.getVillagerData().getLevel() + 1));
      this.refreshOffers();
   }

   @Override
   public TextNode getDisplayName() {
      // The translation key is the entity type's description id, a dot, then the path of the
      // profession's registry key.
      return new TranslatableComponent(this.getType().getDescriptionId() + "." + Registries.VILLAGER_PROFESSION.getKey(this.getVillagerData().getProfession()).getPath());
   }

   @Override
   public void handleEntityEvent(byte event) {
      // These ids match the events sent through onEntityEvent: 13 from setLastHurtByMob, 14 from
      // updateFollowers, 42 near a spawn site.
      if (event == 12) {
         this.spawnItemParticles(ParticleTypes.HEART);
      } else if (event == 13) {
         this.spawnItemParticles(ParticleTypes.ANGRY_VILLAGER);
      } else if (event == 14) {
         this.spawnItemParticles(ParticleTypes.HAPPY_VILLAGER);
      } else if (event == 42) {
         this.spawnItemParticles(ParticleTypes.SPLASH);
      } else {
         super.handleEntityEvent(event);
      }

   }

   /**
    * Replaces the offer list wholesale, the same as setOffers.
    */
   public void setRecipes(RecipeList recipes) {
      this.offers = recipes;
   }

   /**
    * updateDemand runs on each offer. recordRestock calls this once per restock, and
    * updateRestocks calls it once per missed restock.
    */
   private void updateBehaviors() {
      Iterator iterator = this.getItems().iterator();

      while(iterator.hasNext()) {
         MerchantOffer offer = (MerchantOffer)iterator.next();
         offer.updateDemand();
      }

   }

   @Override
   public void onAgeCrossed() {
      super.onAgeCrossed();
      // Rebuilds the brain on the server so its activity packages are chosen again for the new
      // state.
      if (this.level instanceof ServerLevel) {
         this.updatePointOfInterest((ServerLevel)this.level);
      }

   }

   @Override
   public void sendDebugPackets() {
      super.sendDebugPackets();
      DebugPacketWriter.onLivingEntityUpdate(this);
   }

   @Override
   public void updateFollowers() {
      // level is cast to ServerLevel here and further down, so this method must run only on the
      // server.
      this.level.getProfiler().push("villagerBrain");
      this.getBrain().tick((ServerLevel)this.level, this);
      this.level.getProfiler().pop();
      // The flag survives exactly one brain tick after a STRUCTURE spawn.
      if (this.assignProfessionWhenSpawned) {
         this.assignProfessionWhenSpawned = false;
      }

      // Example: when fillOffers sets 40, forty calls without a trading player bring it to 0. The
      // pending level-up is then applied, and regeneration is given for 200 ticks at amplifier 0.
      if (!this.hasTradingPlayer() && this.celebrateTicks > 0) {
         --this.celebrateTicks;
         if (this.celebrateTicks <= 0) {
            if (this.pendingLevelUp) {
               this.levelUp();
               this.pendingLevelUp = false;
            }

            this.addEffect(new MobEffectInstance(Effects.REGENERATION, 200, 0));
         }
      }

      // lastHurtBy is set in fillOffers and consumed here once. A TRADE reputation event and
      // event 14 fire, then it is cleared.
      if (this.lastHurtBy != null && this.level instanceof ServerLevel) {
         ((ServerLevel)this.level).notifyReputation(ReputationEventType.TRADE, this.lastHurtBy, this);
         this.level.onEntityEvent(this, (byte)14);
         this.lastHurtBy = null;
      }

      // About one call in 100 looks up the nearest site. Event 42 is sent only when that site
      // exists, is valid and is not full.
      if (!this.isNoAi() && this.random.nextInt(100) == 0) {
         FireworkSite site = ((ServerLevel)this.level).findNearestSite(this.getBlockPos());
         if (site != null && site.isValid() && !site.isFull()) {
            this.level.onEntityEvent(this, (byte)42);
         }
      }

      // A villager with no profession cannot keep a trading player.
      if (this.getVillagerData().getProfession() == VillagerProfession.NONE && this.hasTradingPlayer()) {
         this.clearTradingPlayer();
      }

      super.updateFollowers();
   }

   @Override
   public void clearTradingPlayer() {
      super.clearTradingPlayer();
      this.resetAllBehaviors();
   }

   /**
    * Undoes the special-price changes on each offer. clearTradingPlayer calls it, so the changes
    * from decayGossips last for one trading session only.
    */
   private void resetAllBehaviors() {
      Iterator iterator = this.getItems().iterator();

      while(iterator.hasNext()) {
         MerchantOffer offer = (MerchantOffer)iterator.next();
         offer.resetSpecialPrice();
      }

   }

   @Override
   public boolean canLeaveRange(double distance) {
      return false;
   }

   @Override
   @Nullable
   public ConfigHolder getDefaultDeathSound() {
      // Silent villagers make no ambient sound, and the trade sound replaces the ambient one while
      // a player is trading.
      if (this.isSilent()) {
         return null;
      } else {
         return this.hasTradingPlayer() ? SoundEventKeys.ENTITY_VILLAGER_TRADE : SoundEventKeys.ENTITY_VILLAGER_AMBIENT;
      }
   }

   @Override
   public ConfigHolder getDeathSound() {
      return SoundEventKeys.ENTITY_VILLAGER_DEATH;
   }

   @Override
   public ConfigHolder getSlotType() {
      return SoundEventKeys.ENTITY_VILLAGER_TRADE;
   }

   @Override
   public ActionResult interactWithPlayer(Player player, HandSlot hand) {
      ItemStack held = player.getItemInHand(hand);
      // Holding an emerald, or facing a villager that is untradable, busy or silent, falls through
      // to the superclass handler.
      if (!held.isItem(ItemRegistry.EMERALD) && this.isTradable() && !this.hasTradingPlayer() && !this.isSilent()) {
         if (this.isCelebrating()) {
            this.showHappyParticles();
            return ActionResult.fromBoolean(this.level.isClientSide);
         } else {
            boolean noOffers = this.getItems().isEmpty();
            // Only a main-hand click awards the talk stat and shows the no-offers feedback.
            if (hand == HandSlot.MAIN_HAND) {
               if (noOffers && !this.level.isClientSide) {
                  this.showHappyParticles();
               }

               player.awardStat(Stat.TALK_TO_VILLAGER);
            }

            // Every path here returns fromBoolean(isClientSide). Only the server opens the trade
            // screen, and only when offers is not empty.
            if (noOffers) {
               return ActionResult.fromBoolean(this.level.isClientSide);
            } else {
               if (!this.level.isClientSide && !this.offers.isEmpty()) {
                  this.onTradeCompleted(player);
               }

               return ActionResult.fromBoolean(this.level.isClientSide);
            }
         }
      } else {
         return super.interactWithPlayer(player, hand);
      }
   }

   /**
    * Prices are changed before setCarried and before the screen opens, so the screen shows the
    * adjusted prices along with the villager's level.
    */
   private void onTradeCompleted(Player player) {
      this.decayGossips(player);
      this.setCarried(player);
      this.openTradingScreen(player, this.getDisplayName(), this.getVillagerData().getLevel());
   }

   /**
    * Each offer gets two changes. The reputation change adds -floor(reputation times multiplier):
    * reputation -20 with multiplier 0.2 gives -4, so the price rises by 4, while reputation 10
    * with 0.05 floors to 0 and changes nothing. The hero change takes floor((0.3 + 0.0625 times
    * amplifier) times buy count), at least 1: amplifier 0 with 10 items takes 3 off, and with 1
    * item 0.3 floors to 0, so the minimum of 1 applies.
    */
   private void decayGossips(Player player) {
      int reputation = this.getReputationOf(player);
      if (reputation != 0) {
         Iterator iterator = this.getItems().iterator();

         while(iterator.hasNext()) {
            MerchantOffer offer = (MerchantOffer)iterator.next();
            offer.addSpecialPrice(-MathUtils.floorFloatToInt((float)reputation * offer.getPriceMultiplier()));
         }
      }

      if (player.hasEffect(Effects.HERO_OF_THE_VILLAGE)) {
         int amplifier = player.getEffect(Effects.HERO_OF_THE_VILLAGE).getAmplifier();
         Iterator iterator = this.getItems().iterator();

         while(iterator.hasNext()) {
            MerchantOffer offer = (MerchantOffer)iterator.next();
            double discount = 0.3D + 0.0625D * (double)amplifier;
            int reduction = (int)Math.floor(discount * (double)offer.getBuy().getCount());
            offer.addSpecialPrice(-Math.max(reduction, 1));
         }
      }

   }

   /**
    * True only when LAST_WOKEN lies within 24000 ticks of level.getSeed() and
    * GOLEM_DETECTED_RECENTLY holds no value. The comparison uses level.getSeed().
    */
   public boolean wantsToSpawnGolem(long time) {
      if (!this.wasSeenRecently(this.level.getSeed())) {
         return false;
      } else {
         return !this.brain.hasMemoryValue(MemoryKey.GOLEM_DETECTED_RECENTLY);
      }
   }

   /**
    * The timed readiness test ForageGoal picks villagers by: the villager's one public test on the
    * game time, wantsToSpawnGolem.
    */
   public boolean isReadyForTrade(long time) {
      return this.wantsToSpawnGolem(time);
   }

   /**
    * Example: woken at 1000, a time of 24999 gives 23999 < 24000, so true; 25000 gives false.
    * Without a LAST_WOKEN memory the result is false.
    */
   private boolean wasSeenRecently(long time) {
      Optional lastWoken = this.brain.getMemoryInternal(MemoryKey.LAST_WOKEN);
      if (lastWoken.isPresent()) {
         return time - (Long)lastWoken.get() < 24000L;
      } else {
         return false;
      }
   }

   /**
    * Both villagers must be out of cooldown, meaning the time is at least 1200 past their last
    * exchange or earlier than it. Example: after an exchange at 5000, 6199 is skipped and 6200
    * proceeds. Up to 10 entries flow one way, from other into this tracker, then both are stamped
    * and this villager tries for a golem that needs 5 ready villagers.
    */
   public void shareGossipWith(ServerLevel world, VillagerEntity other, long time) {
      if ((time < this.lastGossipTime || time >= this.lastGossipTime + 1200L) && (time < other.lastGossipTime || time >= other.lastGossipTime + 1200L)) {
         this.gossips.mergeRandomFrom(other.gossips, this.random, 10);
         this.lastGossipTime = time;
         other.lastGossipTime = time;
         this.spawnGolemIfCrowd(world, time, 5);
      }
   }

   /**
    * Example: 2 bread and 3 carrots give 2*4 + 3*1 = 11, one short of the 12 that hasLowReputation
    * and canBreed test against.
    */
   private int getReputationScore() {
      ItemStackHandler inventory = this.getInventory();
      return FOOD_POINTS.entrySet().stream().mapToInt((entry) -> {
         return inventory.countItem(entry.getKey()) * entry.getValue();
      }).sum();
   }

   /**
    * Adds up the gossip values of every type for the player's getOwnerUuid(), because the
    * predicate accepts all types.
    */
   public int getReputationOf(Player player) {
      return this.gossips.countFor(player.getOwnerUuid(), (type) -> {
         return true;
      });
   }

   public void setOffers(RecipeList offers) {
      this.offers = offers;
   }

   public void setTradeLocked(boolean locked) {
      this.tradeLocked = locked;
   }

   @Override
   public boolean isReadyForTrade() {
      return true;
   }

   /**
    * Returns the flag that setTradeLocked stores.
    */
   public boolean isRecipeBookDisabled() {
      return this.tradeLocked;
   }

   public void setExperience(int experience) {
      this.experience = experience;
   }

   public void restockTrades() {
      ConfigHolder sound = this.getVillagerData().getProfession().getSound();
      if (sound != null) {
         this.playSound(sound, this.getSoundVolume(), this.getVoicePitch());
      }

   }

   /**
    * Whether the villager is in its level-up celebration: the 40 ticks fillOffers sets in
    * celebrateTicks on a level-up and updateFollowers counts down.
    */
   private boolean isCelebrating() {
      return this.celebrateTicks > 0;
   }

   /**
    * Refreshes the trades: the restock that recordRestock makes (demand updated, uses cleared).
    * restockTrades only plays the profession sound.
    */
   public void refreshTrades() {
      this.recordRestock();
   }

   /**
    * Demand is updated before uses are cleared. The restock is stamped with level.getSeed() and
    * counted in restocksToday, which canRestock caps at 2 between resets.
    */
   public void recordRestock() {
      this.updateBehaviors();
      Iterator iterator = this.getItems().iterator();

      while(iterator.hasNext()) {
         MerchantOffer offer = (MerchantOffer)iterator.next();
         offer.clearUses();
      }

      this.lastRestockTime = this.level.getSeed();
      ++this.restocksToday;
   }

   /**
    * Returns true at the first offer whose hasUses() is true, and false for an empty list.
    */
   private boolean hasTaskReady() {
      Iterator iterator = this.getItems().iterator();

      MerchantOffer offer;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         offer = (MerchantOffer)iterator.next();
      } while(!offer.hasUses());

      return true;
   }

   @Override
   public void refreshOffers() {
      VillagerData data = this.getVillagerData();
      Int2ObjectMap levelTrades = (Int2ObjectMap)LevelConfigs.LEVEL_TABLES.get(data.getProfession());
      if (levelTrades != null && !levelTrades.isEmpty()) {
         TradeListing[] trades = (TradeListing[])levelTrades.get(data.getLevel());
         if (trades != null) {
            RecipeList offers = this.getItems();
            this.addRandomOffers(offers, trades, 2);
         }

      }
   }

   public boolean isAssignProfession() {
      return this.assignProfessionWhenSpawned;
   }

   @Override
   public void thunderHit(ServerLevel world, SnowContext lightning) {
      if (world.getDifficulty() == Difficulty.PEACEFUL) {
         super.thunderHit(world, lightning);
      } else {
         LOGGER.info("Villager {} was struck by lightning {}.", this, lightning);
         PotionDrinker converted = (PotionDrinker)EntityType.WITCH.create(world);
         converted.moveTo(this.getX(), this.getY(), this.getZ(), this.getYRot(), this.getXRot());
         converted.finalizeSpawn(world, world.getChunkFor(converted.getBlockPos()), MobSpawnReason.CONVERSION, (TagInterface)null, (CompoundTag)null);
         converted.setNoAi(this.isNoAi());
         if (this.hasCustomName()) {
            converted.setCustomName(this.getCustomName());
            converted.setCustomNameVisible(this.isCustomNameVisible());
         }

         converted.setPersistenceRequired();
         world.addEntity(converted);
         this.forgetInteractions();
         this.discard();
      }
   }

   @Override
   @Nullable
   public TagInterface finalizeSpawn(Container pLevel, LocalDifficulty pDifficulty, MobSpawnReason pReason, @Nullable TagInterface pSpawnData, @Nullable CompoundTag pDataTag) {
      // Breeding resets the profession to NONE; commands, spawn eggs, spawners and dispensers take
      // the variant from the biome. Only STRUCTURE spawns set assignProfessionWhenSpawned.
      if (pReason == MobSpawnReason.BREEDING) {
         this.setVillagerData(this.getVillagerData().withProfession(VillagerProfession.NONE));
      }

      if (pReason == MobSpawnReason.COMMAND || pReason == MobSpawnReason.SPAWN_EGG || pReason == MobSpawnReason.SPAWNER || pReason == MobSpawnReason.DISPENSER) {
         this.setVillagerData(this.getVillagerData().withType(BiomeVariant.fromOptional(pLevel.getBiomeAt(this.getBlockPos()))));
      }

      if (pReason == MobSpawnReason.STRUCTURE) {
         this.assignProfessionWhenSpawned = true;
      }

      return super.finalizeSpawn(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
   }

   @Nullable
   private PlayerCreatedGolem findSafeSpawn(ServerLevel world) {
      BlockPos origin = this.getBlockPos();

      for(int attempt = 0; attempt < 10; ++attempt) {
         int offsetX = world.random.nextInt(16) - 8;
         int offsetZ = world.random.nextInt(16) - 8;
         BlockPos spawnPos = this.findSafePosition(origin, offsetX, offsetZ);
         if (spawnPos != null) {
            PlayerCreatedGolem golem = (PlayerCreatedGolem)EntityType.IRON_GOLEM.createSpawnedEntity(world, (CompoundTag)null, (TextNode)null, (Player)null, spawnPos, MobSpawnReason.MOB_SUMMONED, false, false);
            if (golem != null) {
               if (golem.checkSpawnRules(world, MobSpawnReason.MOB_SUMMONED) && golem.canLeashTo(world)) {
                  world.addEntity(golem);
                  return golem;
               }

               golem.discard();
            }
         }
      }

      return null;
   }

   // Scans downward from six blocks above for a free block resting on a solid one.
   @Nullable
   private BlockPos findSafePosition(BlockPos origin, double offsetX, double offsetZ) {
      // The loop checks 13 pairs of blocks, from 6 above the origin down to 6 below. The lowest
      // position it can return is 6 below the origin, standing on the block 7 below. The upper
      // block must be non-occluding or replaceable, and the lower one must block motion.
      int range = 6;
      BlockPos current = origin.offsetBy(offsetX, 6.0D, offsetZ);
      BlockState currentState = this.level.getState(current);

      for(int step = 6; step >= -6; --step) {
         BlockPos above = current;
         BlockState aboveState = currentState;
         current = current.down();
         currentState = this.level.getState(current);
         if ((aboveState.isNoOcclusion() || aboveState.getMaterial().isReplaceable()) && currentState.getMaterial().blocksMotion()) {
            return above;
         }
      }

      return null;
   }

   public void spawnGolemIfCrowd(ServerLevel world, long time, int minVillagers) {
      // The search box grows 10 blocks on every side. Ready villagers are counted after limit(5),
      // so a minVillagers above 5 is never reached.
      if (this.wantsToSpawnGolem(time)) {
         BoundingBox area = this.getBoundingBox().inflate(10.0D, 10.0D, 10.0D);
         List<VillagerEntity> villagers = world.getEntitiesOfClass(VillagerEntity.class, area);
         List<VillagerEntity> ready = villagers.stream().filter((villager) -> {
            return villager.wantsToSpawnGolem(time);
         }).limit(5L).collect(Collectors.toList());
         if (ready.size() >= minVillagers) {
            PlayerCreatedGolem golem = this.findSafeSpawn(world);
            if (golem != null) {
               // Every villager in the box is passed to markGolemDetected, not only the ready
               // ones.
               villagers.forEach(GolemSensor::markGolemDetected);
            }
         }
      }
   }

   @Override
   public void die(DamageSource source) {
      LOGGER.info("Villager {} died, message: '{}'", this, source.getDeathMessage(this).getString());
      Entity killer = source.getDirectEntity();
      if (killer != null) {
         this.notifyDeathToVillagers(killer);
      }

      this.forgetInteractions();
      super.die(source);
   }

   private void notifyDeathToVillagers(Entity killer) {
      if (this.level instanceof ServerLevel) {
         // Only ReputationHolder entities in the NEAREST_LIVING_ENTITIES memory receive
         // VILLAGER_BABY_DEATH against the killer. Nothing is sent outside a ServerLevel or when
         // that memory is empty.
         Optional nearby = this.brain.getMemoryInternal(MemoryKey.NEAREST_LIVING_ENTITIES);
         if (nearby.isPresent()) {
            ServerLevel world = (ServerLevel)this.level;
            ((List)nearby.get()).stream().filter((entity) -> {
               return entity instanceof ReputationHolder;
            }).forEach((entity) -> {
               world.notifyReputation(ReputationEventType.VILLAGER_BABY_DEATH, killer, (ReputationHolder)entity);
            });
         }
      }
   }

   @Override
   public void onReputationEvent(ReputationEventType type, Entity target) {
      if (type == ReputationEventType.CURE_ZOMBIE) {
         this.gossips.add(target.getOwnerUuid(), GossipType.MAJOR_POSITIVE, 20);
         this.gossips.add(target.getOwnerUuid(), GossipType.MINOR_POSITIVE, 25);
      } else if (type == ReputationEventType.TRADE) {
         this.gossips.add(target.getOwnerUuid(), GossipType.TRADING, 2);
      } else if (type == ReputationEventType.VILLAGER_HURT) {
         this.gossips.add(target.getOwnerUuid(), GossipType.MINOR_NEGATIVE, 25);
      } else if (type == ReputationEventType.VILLAGER_BABY_DEATH) {
         this.gossips.add(target.getOwnerUuid(), GossipType.MAJOR_NEGATIVE, 25);
      }

   }

   @Override
   public int getStateId() {
      return this.experience;
   }

   @Override
   public void fillOffers(MerchantOffer offer) {
      int orbXp = 3 + this.random.nextInt(4);
      this.experience += offer.getXp();
      this.lastHurtBy = this.getCarried();
      if (this.canLevelUp()) {
         orbXp += 5;
         this.celebrateTicks = 40;
         this.pendingLevelUp = true;
      }

      if (offer.shouldRewardExp()) {
         this.level.addFreshEntity(new ExperienceOrb(this.level, this.getX(), this.getY() + 0.5D, this.getZ(), orbXp));
      }

   }

   /**
    * Levels that fail isValidLevel never level up, whatever the experience.
    */
   private boolean canLevelUp() {
      int level = this.getVillagerData().getLevel();
      return VillagerData.isValidLevel(level) && this.experience >= VillagerData.getRequiredExperience(level);
   }

   /**
    * Eats until foodLevel reaches 12 or the food runs out, then takes 12 away. Example: foodLevel
    * 5 with bread goes to 9, then 13, then stops; subtracting 12 leaves 1. Without food, foodLevel
    * just falls by 12 and can go negative.
    */
   public void eatAndDigestFood() {
      this.consumeFoodItems();
      this.reduceFoodLevel(12);
   }

   private boolean isLowFood() {
      return this.foodLevel < 12;
   }

   private void reduceFoodLevel(int amount) {
      this.foodLevel -= amount;
   }

   public boolean hasFoodItems() {
      ItemStackHandler inventory = this.getInventory();
      // Only these four items count as food here; bread and wheat are not checked.
      return inventory.containsAnyOf(ImmutableSet.of(ItemRegistry.WHEAT_SEEDS, ItemRegistry.POTATO, ItemRegistry.CARROT, ItemRegistry.BEETROOT_SEEDS));
   }

   public boolean hasLowReputation() {
      // Tests the food-stock score: below 12 is low and 24 or more is high, so scores 12 to 23 are
      // neither.
      return this.getReputationScore() < 12;
   }

   public boolean hasHighReputation() {
      return this.getReputationScore() >= 24;
   }

   @Override
   public VillagerEntity createBreedChild(ServerLevel world, AgeableMob partner) {
      double roll = this.random.nextDouble();
      BiomeVariant variant;
      if (roll < 0.5D) {
         variant = BiomeVariant.fromOptional(world.getBiomeAt(this.getBlockPos()));
      } else if (roll < 0.75D) {
         variant = this.getVillagerData().getType();
      } else {
         variant = ((VillagerEntity)partner).getVillagerData().getType();
      }

      VillagerEntity child = new VillagerEntity(EntityType.VILLAGER, world, variant);
      child.finalizeSpawn(world, world.getChunkFor(child.getBlockPos()), MobSpawnReason.BREEDING, (TagInterface)null, (CompoundTag)null);
      return child;
   }

   @Override
   public void setLastHurtByMob(@Nullable LivingEntity attacker) {
      // Any non-null attacker on the server triggers VILLAGER_HURT. Event 13 is sent only when a
      // player hits a tradable villager.
      if (attacker != null && this.level instanceof ServerLevel) {
         ((ServerLevel)this.level).notifyReputation(ReputationEventType.VILLAGER_HURT, attacker, this);
         if (this.isTradable() && attacker instanceof Player) {
            this.level.onEntityEvent(this, (byte)13);
         }
      }

      super.setLastHurtByMob(attacker);
   }

   private void showHappyParticles() {
      // Sets the merchant-level counter to 40, and aiStep lowers it by one per step. The yes sound
      // plays only on the server.
      this.setMerchantLevel(40);
      if (!this.level.isClientSide()) {
         this.playSound(SoundEventKeys.ENTITY_VILLAGER_YES, this.getSoundVolume(), this.getVoicePitch());
      }

   }

   @Override
   public void setCarried(@Nullable Player player) {
      // getCarried must be read before super replaces it; only a change from a player to null ends
      // the trade and resets prices.
      boolean stoppedTrading = this.getCarried() != null && player == null;
      super.setCarried(player);
      if (stoppedTrading) {
         this.clearTradingPlayer();
      }

   }

   /**
    * Ticks the tasks on the current brain, swaps in a copy, then attaches the activity packages to
    * that copy.
    */
   public void updatePointOfInterest(ServerLevel world) {
      Brain currentBrain = this.getBrain();
      currentBrain.tickTasks(world, this);
      this.brain = currentBrain.copy();
      this.setBrainActivities(this.getBrain());
   }

   /**
    * While celebrating, the brain gets the baby schedule and a play package; otherwise it gets the
    * default schedule and WORK, which needs JOB_SITE. MEET needs MEETING_POINT. CORE is always
    * active and IDLE is the default and starts active; the last call passes getStoredDayTime and
    * getSeed to tickActivities.
    */
   private void setBrainActivities(Brain villagerBrain) {
      VillagerProfession profession = this.getVillagerData().getProfession();
      if (this.isCelebrating()) {
         villagerBrain.setSchedule(Schedule.VILLAGER_BABY);
         villagerBrain.setActivity(Activity.PLAY, GoalPackages.getPlayPackage(0.5F));
      } else {
         villagerBrain.setSchedule(Schedule.VILLAGER_DEFAULT);
         villagerBrain.addActivityWithRequirements(Activity.WORK, GoalPackages.getWorkPackage(profession, 0.5F), ImmutableSet.of(Pair.of(MemoryKey.JOB_SITE, PresenceState.VALUE_PRESENT)));
      }

      villagerBrain.setActivity(Activity.CORE, GoalPackages.getCorePackage(profession, 0.5F));
      villagerBrain.addActivityWithRequirements(Activity.MEET, GoalPackages.getMeetPackage(profession, 0.5F), ImmutableSet.of(Pair.of(MemoryKey.MEETING_POINT, PresenceState.VALUE_PRESENT)));
      villagerBrain.setActivity(Activity.REST, GoalPackages.getRestPackage(profession, 0.5F));
      villagerBrain.setActivity(Activity.IDLE, GoalPackages.getIdlePackage(profession, 0.5F));
      villagerBrain.setActivity(Activity.PANIC, GoalPackages.getPanicPackage(profession, 0.5F));
      villagerBrain.setActivity(Activity.PRE_RAID, GoalPackages.getPreRaidPackage(profession, 0.5F));
      villagerBrain.setActivity(Activity.RAID, GoalPackages.getRaidPackage(profession, 0.5F));
      villagerBrain.setActivity(Activity.HIDE, GoalPackages.getHidePackage(profession, 0.5F));
      villagerBrain.setActiveActivitiesNotRequired(ImmutableSet.of(Activity.CORE));
      villagerBrain.setDefaultActivity(Activity.IDLE);
      villagerBrain.tryActivate(Activity.IDLE);
      villagerBrain.tickActivities(this.level.getStoredDayTime(), this.level.getSeed());
   }

   @Override
   public void stopSleeping() {
      super.stopSleeping();
      // Stamps LAST_SLEPT with level.getSeed() after the superclass wakes the entity.
      this.brain.setMemoryNullable(MemoryKey.LAST_SLEPT, this.level.getSeed());
   }

   /**
    * Wakes the villager, as stopSleeping; a bed that is needed again wakes its sleeper this way.
    */
   public void updateDailyMemory() {
      this.stopSleeping();
   }

   public PlayerValueTracker getGossips() {
      return this.gossips;
   }

   /**
    * Loads the tag into the existing tracker instead of replacing it.
    */
   public void setGossips(Tag tag) {
      this.gossips.load(new Dynamic(NbtOps.INSTANCE, tag));
   }

   /**
    * Skipped when foodLevel is already 12 or more, or when the inventory scores 0. One item is
    * removed per step, and the method returns as soon as foodLevel is no longer low, leaving the
    * rest of the stack. Items without a FOOD_POINTS entry are passed over.
    */
   private void consumeFoodItems() {
      if (this.isLowFood() && this.getReputationScore() != 0) {
         for(int slot = 0; slot < this.getInventory().getContainerSize(); ++slot) {
            ItemStack stack = this.getInventory().getItem(slot);
            if (!stack.isEmpty6()) {
               Integer points = FOOD_POINTS.get(stack.getItem());
               if (points != null) {
                  int count = stack.getCount();

                  for(int remaining = count; remaining > 0; --remaining) {
                     this.foodLevel = (byte)(this.foodLevel + points);
                     this.getInventory().removeItem(slot, 1);
                     if (!this.isLowFood()) {
                        return;
                     }
                  }
               }
            }
         }

      }
   }

   // Catches up on the restocks missed since the last reset.
   private void updateRestocks() {
      // Example: restocksToday 0 clears uses and runs updateBehaviors twice, 1 clears uses and
      // runs it once, and 2 or more does nothing.
      int missedRestocks = 2 - this.restocksToday;
      if (missedRestocks > 0) {
         Iterator iterator = this.getItems().iterator();

         while(iterator.hasNext()) {
            MerchantOffer offer = (MerchantOffer)iterator.next();
            offer.clearUses();
         }
      }

      for(int i = 0; i < missedRestocks; ++i) {
         this.updateBehaviors();
      }

   }

   /**
    * The first call only sets the stamp. After that, pruning runs once 24000 ticks have passed:
    * with a stamp of 1000, 24999 does nothing and 25000 prunes and restamps. aiStep calls this on
    * every step.
    */
   private void updateGossipDecay() {
      long now = this.level.getSeed();
      if (this.lastGossipDecay == 0L) {
         this.lastGossipDecay = now;
      } else if (now >= this.lastGossipDecay + 24000L) {
         this.gossips.pruneEmpty();
         this.lastGossipDecay = now;
      }
   }

   /**
    * updateRestocks reads restocksToday, so it must run before the count is zeroed.
    */
   private void resetDailyRestocks() {
      this.updateRestocks();
      this.restocksToday = 0;
   }

   @Override
   public void aiStep() {
      super.aiStep();
      // Counts the merchant-level counter that showHappyParticles sets down to 0, one per step.
      if (this.getMerchantLevel() > 0) {
         this.setMerchantLevel(this.getMerchantLevel() - 1);
      }

      this.updateGossipDecay();
   }

   public static AttributeBuilder createAttributes() {
      // Sets movement speed to 0.5 and follow range to 48 on top of EquippedMob's attributes.
      return EquippedMob.createAttributes().setBaseValue(Mobs.MOVEMENT_SPEED, 0.5D).setBaseValue(Mobs.FOLLOW_RANGE, 48.0D);
   }
}
