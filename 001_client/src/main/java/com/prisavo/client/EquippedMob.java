/*
 * An abstract mob base built on LivingEntity that adds server-side AI, equipment with per-slot
 * drop chances, leashing, an optional home radius, despawn rules and saving to tags. Each server
 * AI step runs in a fixed order: the sensing cache is cleared, then target goals, goals,
 * navigation, followers, and last the move, look and jump controls. Equipment goes through
 * getItemBySlot and setItemSlot. Pickup, death drops and experience all read the drop-chance
 * arrays, where a chance above 1.0 marks a guaranteed drop. One synced flag byte holds the no-AI,
 * left-handed and aggressive bits. A leash read from a save waits in leashData until updateLeash
 * resolves it on later server ticks.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

/**
 * Subclasses add goals through registerGoals and may supply another body controller or navigator
 * by overriding the create methods that the constructor calls.
 */
public abstract class EquippedMob extends LivingEntity {

   /**
    * One synced byte shared by the no-AI, left-handed and aggressive bits. defineSynchedData
    * starts it at 0, and each setter reads the byte, flips only its own bit and writes the byte
    * back, so the other bits keep their values.
    */
   private static final EntityData MOB_FLAGS_ID = EntityDataManager.defineId(EquippedMob.class, EntityDataSerializers.byteSerializer);
   public static final float HIGH_CHANCE = 0.55F;
   public static final float MAX_HAND_DROP_CHANCE = 0.25F;
   private static final int FLAG_NO_AI = 0x01;
   private static final int FLAG_LEFT_HANDED = 0x02;
   private static final int FLAG_AGGRESSIVE = 0x04;
   private static final int NO_AI_FLAG_BIT = 0x01;
   /**
    * The starting chance for every hand and armor slot, filled in by the constructor. With no
    * looting, dropCustomDeathLoot drops such an item only on a player kill and only when the
    * random float is below 0.085, about one death in twelve.
    */
   public static final float DEFAULT_EQUIP_DROP_CHANCE = 0.085F;
   public static final float HALF_CHANCE = 0.5F;
   public static final String LEASH_TAG = "Leash";
   /**
    * The array indexes follow EquipmentSlot.getIndex(). A drop chance above 1.0 marks a guaranteed
    * drop.
    */
   private final NonNullList handItems = NonNullList.filled(2, ItemStack.EMPTY);
   /**
    * Indexed like handItems. setGuaranteedDrop writes 2.0 here, and getExperienceReward only
    * counts slots at or below 1.0.
    */
   public final float[] handDropChances = new float[2];
   private final NonNullList armorItems = NonNullList.filled(4, ItemStack.EMPTY);
   public final float[] armorDropChances = new float[4];
   /**
    * Read by pickUpNearbyItems and canTakeItem. On load it is set only when the tag holds a
    * CanPickUpLoot byte, so a save without that entry keeps the value the subclass chose.
    */
   private boolean canPickUpLoot;
   /**
    * When set, checkDespawn skips both the distance removal and the idle removal and just resets
    * noActionTime. equipItemPersistent sets it, so a mob that has equipped an item picked up from
    * the ground stays in the world.
    */
   private boolean persistenceRequired;
   /** Whether the mob moved sideways in its last AI step. */
   public boolean wasMoving;
   public static final float ARMOR_ENCHANT_CHANCE = 0.15F;
   /**
    * An override of the loot table. When it is null, getLootTable falls back to getBaseLootTable.
    * clearLootTable nulls it after the super call.
    */
   private ResourceKey deathLootTable;
   /**
    * Handed to the loot context as an optional seed. It is saved only when it is nonzero and is
    * read only together with DeathLootTable.
    */
   private long deathLootTableSeed;
   /**
    * Counts up once per base tick, starting from minus getAmbientSoundInterval. The per-tick sound
    * chance is this value out of 1000, so no sound can play until the counter has passed zero.
    */
   public int ambientSoundTime;
   /**
    * Per-node-type overrides. getPathfindingMalus uses PathType.getDefaultMalus for any type
    * missing from the map.
    */
   private final Map pathfindingMalus;
   public MovementController moveControl;
   public LookController lookControl;
   public PendingTrigger jumpControl;
   private final BodyRotationControl bodyControl;
   public PathNavigator navigation;
   public final GoalManager targetSelector;
   public final GoalManager goalSelector;
   /**
    * The current target. setTarget and setAngerTargetInternal write it. getAttackingTarget,
    * getTarget and getAngerTarget read it, and isHunting and getMaxFallDistance test it for null.
    */
   private LivingEntity lastHurtByMob;
   /**
    * The base experience. When it is positive, getExperienceReward adds 1 to 3 for each equipped
    * item that is not a guaranteed drop.
    */
   public int xpReward;
   /**
    * serverAiStep clears its cache at the start of each step, so line-of-sight answers are reused
    * only within one tick.
    */
   private final LineOfSightCache sensing;
   /**
    * On the client this can be null while leashHolderId is set; getLeashHolder then looks the
    * holder up by id when it is read.
    */
   @Nullable
   private Entity leashHolder;
   /**
    * The client-side entity id of the holder, set by setDelayedLeashHolderId. The value 0 means
    * there is no id to resolve.
    */
   private int leashHolderId;
   /**
    * A saved leash tag that has not yet become a holder. Each server tick updateLeash retries
    * restoreLeash until the tag resolves, or until the mob is past 100 ticks old, at which point
    * the lead is dropped as an item.
    */
   @Nullable
   private CompoundTag leashData;
   private BlockPos homePos;
   /**
    * The value -1 means no restriction. Example: after setHomeBounds(pos, 10), isWithinHomeRadius
    * accepts a position whose squared distance from homePos is below 100, so 9.9 blocks away
    * passes and 10 fails.
    */
   private float restrictRadius;

   /**
    * Controllers, navigation and sensing are built before registerGoals runs, so goals created
    * there can take them. createBodyControl and createNavigation are overridable and run before
    * any subclass field initialisers. Goals are registered only with a non-null level that is not
    * client side.
    */
   public EquippedMob(EntityType entityType, Level level) {
      super(entityType, level);
      pathfindingMalus = Maps.newEnumMap(PathType.class);
      homePos = BlockPos.ORIGIN;
      restrictRadius = -1.0F;
      goalSelector = new GoalManager(level.getProfilerSupplier());
      targetSelector = new GoalManager(level.getProfilerSupplier());
      lookControl = new LookController(this);
      moveControl = new MovementController(this);
      jumpControl = new PendingTrigger(this);
      bodyControl = createBodyControl();
      navigation = createNavigation(level);
      sensing = new LineOfSightCache(this);
      // Every slot starts at the default chance; subclasses change it later with setDropChance or
      // setGuaranteedDrop.
      Arrays.fill(armorDropChances, DEFAULT_EQUIP_DROP_CHANCE);
      Arrays.fill(handDropChances, DEFAULT_EQUIP_DROP_CHANCE);
      if (level != null && !level.isClientSide) {
         registerGoals();
      }
   }

   public void registerGoals() {
   }

   /**
    * The living attributes, plus a follow range of 16 and an attack knockback attribute.
    * createMobAttributes returns this same builder.
    */
   public static AttributeBuilder createAttributes() {
      return LivingEntity.createLivingAttributes().setBaseValue(Mobs.FOLLOW_RANGE, 16.0).addAttribute(Mobs.ATTACK_KNOCKBACK);
   }

   public static AttributeBuilder createMobAttributes() {
      return createAttributes();
   }

   public BodyRotationControl createBodyControl() {
      return new BodyRotationControl(this);
   }

   public LineOfSightCache getSensing() {
      return sensing;
   }

   public PathNavigator createNavigation(Level pLevel) {
      return new GroundPathNavigator(this, pLevel);
   }

   public void setPathfindingMalus(PathType pNodeType, float pMalus) {
      pathfindingMalus.put(pNodeType, pMalus);
   }

   /**
    * When riding an EquippedMob whose shouldPassengersInheritMalus returns true, the vehicle's map
    * is consulted instead of this mob's own. A type missing from the chosen map falls back to its
    * default, even if this mob set a value for it.
    */
   public float getPathfindingMalus(PathType pPathfindingType) {
      EquippedMob mob;
      if (getVehicle() instanceof EquippedMob && ((EquippedMob)getVehicle()).shouldPassengersInheritMalus()) {
         mob = (EquippedMob)getVehicle();
      } else {
         mob = this;
      }

      Float f = (Float) mob.pathfindingMalus.get(pPathfindingType);
      return f == null ? pPathfindingType.getDefaultMalus() : f;
   }

   public boolean shouldPassengersInheritMalus() {
      return false;
   }

   public LookController getLookControl() {
      return lookControl;
   }

   public MovementController getMoveControl() {
      return moveControl;
   }

   public PathNavigator getNavigation() {
      return navigation;
   }

   /**
    * Walks up through EquippedMob vehicles recursively and returns the bottom one's controller. A
    * mob riding anything else, or nothing, returns its own controller; getRootNavigation works the
    * same way.
    */
   public MovementController getRootMoveControl() {
      return isPassenger() && getVehicle() instanceof EquippedMob ? ((EquippedMob)getVehicle()).getRootMoveControl() : moveControl;
   }

   public PendingTrigger getJumpControl() {
      return jumpControl;
   }

   public PathNavigator getRootNavigation() {
      return isPassenger() && getVehicle() instanceof EquippedMob ? ((EquippedMob)getVehicle()).getRootNavigation() : navigation;
   }

   @Nullable
   public LivingEntity getAttackingTarget() {
      return lastHurtByMob;
   }

   /**
    * The field is set before the optional attack-target hook is called through ReflectorInvoker,
    * so code run by the hook already reads the new target from getTarget.
    */
   public void setAngerTargetInternal(@Nullable LivingEntity pTarget) {
      lastHurtByMob = pTarget;
      ReflectorInvoker.callVoid(ReflectorInvoker.onSetAttackTarget, this, pTarget);
   }

   @Nullable
   public LivingEntity getTarget() {
      return getAttackingTarget();
   }

   public void setTarget(@Nullable LivingEntity pTarget) {
      setAngerTargetInternal(pTarget);
   }

   public boolean canFireProjectileWeapon(DualWieldItem pWeapon) {
      return false;
   }

   public int getCooldownTicks() {
      return 40;
   }

   public int getCombatTimeout() {
      return 75;
   }

   public int getHeadRotSpeed() {
      return 10;
   }

   /**
    * The pitch limit of the head, in degrees.
    */
   public int getDefaultXpValue() {
      return 40;
   }

   public void setAutoSpinAttack() {
   }

   /**
    * Registers the flag byte after the superclass's data, with all three bits cleared.
    */
   @Override
   public void defineSynchedData() {
      super.defineSynchedData();
      entityData.define(MOB_FLAGS_ID, (byte) 0);
   }

   /**
    * Runs instead of a full tick when canSkipUpdate allows it. Example: a HostileMob at brightness
    * 0.8 gains 3 per call and at 0.3 gains 1. A HostileMob that is also an AbstractRaider gains 3
    * at any brightness.
    */
   private void tickIdleCounter() {
      noActionTime++;
      if (this instanceof HostileMob) {
         float f = getBrightness();
         boolean flag = this instanceof AbstractRaider;
         if (f > 0.5F || flag) {
            noActionTime += 2;
         }
      }
   }

   /**
    * Example: after a reset with the default interval, the counter starts at -80, so the test
    * fails for 80 ticks. It then passes with chance 1/1000, 2/1000 and so on, growing each tick
    * until a sound plays and the counter is reset. For a dead mob the && stops before the
    * increment, so the counter does not move.
    */
   @Override
   public void aiTickBase() {
      super.aiTickBase();
      level.getProfiler().push("mobBaseTick");
      if (isAlive() && random.nextInt(1000) < ambientSoundTime++) {
         resetAmbientSoundTime();
         playAmbientSound();
      }
      level.getProfiler().pop();
   }

   @Nullable
   public ConfigHolder getAmbientSound() {
      return null;
   }

   public void playAmbientSound() {
      dropDefaultLoot();
   }

   /**
    * The ambient-sound step that the ambient timer reaches through playAmbientSound; subclasses
    * override it to stay silent (a mob playing dead, a closed shell), and goals call it directly.
    */
   public void dropDefaultLoot() {
      ConfigHolder soundevent = getAmbientSound();
      if (soundevent != null) {
         playSound(soundevent, getSoundVolume(), getVoicePitch());
      }
   }

   public int getAmbientSoundInterval() {
      return 80;
   }

   private void resetAmbientSoundTime() {
      ambientSoundTime = -getAmbientSoundInterval();
   }

   /**
    * The ambient counter is pushed back below zero before the superclass death handling runs.
    */
   @Override
   public void die2(DamageSource pCause) {
      resetAmbientSoundTime();
      super.die2(pCause);
   }

   /**
    * Example: xpReward 5, a helmet at the default 0.085 and a sword marked 2.0 give 5 plus 1 to 3
    * for the helmet only, so 6 to 8 in all. A zero or negative xpReward is returned as it is, with
    * no equipment bonus.
    */
   @Override
   public int getExperienceReward(Player pPlayer) {
      if (this.xpReward > 0) {
         int i = this.xpReward;

         for(int j = 0; j < armorItems.size(); ++j) {
            if ( !((ItemStack) armorItems.get(j)).isEmpty() && this.armorDropChances[j] <= 1.0F) {
               i += 1 + this.random.nextInt(3);
            }
         }

         for(int k = 0; k < handItems.size(); ++k) {
            if ( !((ItemStack) handItems.get(k)).isEmpty() &&
                    this.handDropChances[k] <= 1.0F) {
               i += 1 + this.random.nextInt(3);
            }
         }
         return i;
      }
      return this.xpReward;
   }

   /**
    * On the client it spawns 20 poof particles around the bounding box, each with a small Gaussian
    * velocity and placed back along that velocity by ten times its size. On the server it only
    * broadcasts event 20, which handleEntityEvent turns into this same method on the clients.
    */
   public void spawnAnim() {
      if (level.isClientSide) {
         for (int i = 0; i < 20; ++i) {
            double d0 = random.nextGaussian() * 0.02;
            double d1 = random.nextGaussian() * 0.02;
            double d2 = random.nextGaussian() * 0.02;
            level.addParticle(ParticleTypes.POOF, getRandomX(1.0) - d0 * 10.0, getRandomY() - d1 * 10.0, getRandomZ(1.0) - d2 * 10.0, d0, d1, d2);
         }
      } else {
         // Event 20 makes the clients play the spawn particles.
         level.broadcastEntityEvent(this, (byte) 20);
      }
   }

   @Override
   public void handleEntityEvent(byte pId) {
      if (pId == 20) {
         spawnAnim();
         return;
      }
      super.handleEntityEvent(pId);
   }

   /**
    * A skipped tick bypasses super.tick entirely, so movement, the AI step and the leash update do
    * not run for it. Otherwise, on the server, the leash is checked every tick and the goal
    * control flags on ticks 0, 5, 10 and so on.
    */
   @Override
   public void tick() {
      // With a smooth world, far mobs only count their idle time instead of a full update.
      if (ClientState.isSmoothWorld() && canSkipUpdate()) {
         tickIdleCounter();
         return;
      }
      super.tick();
      if (!level.isClientSide) {
         updateLeash();
         if (tickCount % 5 == 0) {
            updateControlFlags();
         }
      }
   }

   /**
    * Body yaw is left to bodyControl, and the animation step is handed back unchanged.
    */
   @Override
   public float tickHeadTurn(float pYRot, float pAnimStep) {
      bodyControl.tick();
      return pAnimStep;
   }

   /**
    * Drops the leash with a broadcast but without a lead item, then sets every equipment stack's
    * count to 0, which empties those stacks in place.
    */
   @Override
   public void onRemovedFromWorld() {
      super.onRemovedFromWorld();
      dropLeash(true, false);
      getAllSlots().forEach((stack) -> {
         ((ItemStack) stack).setCount(0);
      });
   }

   @Override
   public void clearLootTable(DamageSource pDamageSource, boolean hitByPlayer) {
      super.clearLootTable(pDamageSource, hitByPlayer);
      deathLootTable = null;
   }

   @Override
   public LootContextBuilder createLootContext(boolean hitByPlayer, DamageSource pDamageSource) {
      return super.createLootContext(hitByPlayer, pDamageSource).withOptionalRandomSeed(deathLootTableSeed, random);
   }

   /**
    * This is final, so a subclass changes its default table through getBaseLootTable, while a
    * saved DeathLootTable still takes precedence.
    */
   @Override
   public final ResourceKey getLootTable() {
      return deathLootTable == null ? getBaseLootTable() : deathLootTable;
   }

   public ResourceKey getBaseLootTable() {
      return super.getLootTable();
   }

   /**
    * Besides storing the stack, this makes the slot a guaranteed drop and the mob persistent;
    * tryEquipItem uses this path for every item it accepts.
    */
   public void equipItemPersistent(EquipmentSlot pSlot, ItemStack pStack){
      setItemSlot(pSlot, pStack);
      setGuaranteedDrop(pSlot);
      persistenceRequired = true;
   }

   // A chance above 1.0 always drops the item and keeps it undamaged.
   public void setGuaranteedDrop(EquipmentSlot pSlotType){
      switch (pSlotType.getSlotType()) {
         case HAND:
            handDropChances[pSlotType.getIndex()] = 2.0F;
            break;
         case ARMOR:
            armorDropChances[pSlotType.getIndex()] = 2.0F;
      }
   }

   public void setDropChance(EquipmentSlot pSlot, float pChance) {
      switch (pSlot.getSlotType()) {
         case HAND:
            handDropChances[pSlot.getIndex()] = pChance;
            break;
         case ARMOR:
            armorDropChances[pSlot.getIndex()] = pChance;
      }
   }

   public float getDropChance(EquipmentSlot pSlot) {
      switch (pSlot.getSlotType()) {
         case HAND:
            return handDropChances[pSlot.getIndex()];
         case ARMOR:
            return armorDropChances[pSlot.getIndex()];
         default:
            return 0.0F;
      }
   }

   @Override
   public void pickUpNearbyItems() {
      super.pickUpNearbyItems();
      // Whether the mob moved sideways this step (read by canSpawnHere).
      wasMoving = getDeltaMovement().horizontalDistanceSqr() > 1.0E-7D;
      level.getProfiler().push("looting");
      boolean mobGriefing = level.getWorldData().getBoolean(GameRules.mobGriefing);
      // When the griefing event hook exists, its answer replaces the game rule in both directions.
      if(ReflectorInvoker.mobGriefingEvent.hasMethod())
         mobGriefing = ReflectorInvoker.callBoolean(ReflectorInvoker.mobGriefingEvent, level, this);
      if (!level.isClientSide && canPickUpLoot() && isAlive() && !dead && mobGriefing) {
         for (ItemEntity itemEntity : (List<ItemEntity>)level.getEntitiesOfClassDefault(ItemEntity.class, getBoundingBox().inflate(1.0, 0.0, 1.0))) {
            ItemEntity entity = itemEntity;
            if (!entity.isRemoved() && !entity.getItem().isEmpty() && !entity.hasPickupDelay() && wantsToPickUp(entity.getItem())) {
               pickUpItem(entity);
            }
         }
      }

      level.getProfiler().pop();
   }

   /**
    * The item entity is taken and discarded only when tryEquipItem accepted it, and take receives
    * the whole stack count.
    */
   public void pickUpItem(ItemEntity pItemEntity) {
      ItemStack itemstack = pItemEntity.getItem();
      if (tryEquipItem(itemstack)) {
         onItemPickup(pItemEntity);
         take(pItemEntity, itemstack.getCount());
         pItemEntity.discard();
      }
   }

   /**
    * The old item is thrown when max(r − 0.1, 0) is below the slot's chance. At the default 0.085
    * that means r below 0.185, about one swap in five. After that, the slot is guaranteed (2.0),
    * so every later swap throws the old item; an item not thrown is overwritten.
    */
   public boolean tryEquipItem(ItemStack pStack){
      EquipmentSlot slotForItem = getSlotForItem(pStack);
      ItemStack itemBySlot = getItemBySlot(slotForItem);
      if(!isBetterItem(pStack, itemBySlot) || !canHoldItem(pStack)){
         return false;
      }

      double d0 = getDropChance(slotForItem);
      if (!itemBySlot.isEmpty() && Math.max(this.random.nextFloat() - 0.1F, 0.0F) < d0) {
         throwItem2(itemBySlot);
      }
      this.equipItemPersistent(slotForItem, pStack);
      this.playEquipSound(pStack);
      return true;
   }

   /**
    * Decides whether the first stack should replace the second. An empty current slot is always
    * replaced. Any combination not matched below returns false, so for example a bow never
    * replaces a sword.
    */
   public boolean isBetterItem(ItemStack pItemStack1, ItemStack pItemStack2){
      if(pItemStack2.isEmpty()){
         return true;
      }else if(pItemStack1.getItem() instanceof SwordItem){
         if(!(pItemStack2.getItem() instanceof SwordItem)){
            return true;
         }else{
            SwordItem swordItem = (SwordItem)pItemStack1.getItem();
            SwordItem swordItem2 = (SwordItem)pItemStack2.getItem();
            if(swordItem.getAttackDamage() != swordItem2.getAttackDamage()){
               if(swordItem.getAttackDamage() > swordItem2.getAttackDamage()){
                  return true;
               }else{
                  return false;
               }
            }else{
               return isBetterItemSameType(pItemStack1, pItemStack2);
            }
         }
      }else if(pItemStack1.getItem() instanceof BowItem && pItemStack2.getItem() instanceof BowItem){
         return isBetterItemSameType(pItemStack1, pItemStack2);
      } else if(pItemStack1.getItem() instanceof CrossbowItem2 && pItemStack2.getItem() instanceof CrossbowItem2){
         return isBetterItemSameType(pItemStack1, pItemStack2);
      } else if(pItemStack1.getItem() instanceof ArmorItem){
         if(EnchantmentHelper.hasInterfaceEnchant(pItemStack2)){
            return false;
         }else if(!(pItemStack2.getItem() instanceof ArmorItem)){
            return true;
         }else {
            ArmorItem itemStack1 = (ArmorItem)pItemStack1.getItem();
            ArmorItem itemStack2 = (ArmorItem)pItemStack2.getItem();
            if(itemStack1.getArmorValue() != itemStack2.getArmorValue()) {
               if (itemStack1.getArmorValue() > itemStack2.getArmorValue()) {
                  return true;
               } else {
                  return false;
               }
            } else if(itemStack1.getToughness() !=itemStack2.getToughness()) {
               if (itemStack1.getToughness() > itemStack2.getToughness()) {
                  return true;
               } else {
                  return false;
               }
            }else{
               return isBetterItemSameType(pItemStack1, pItemStack2);
            }
         }
      }else if(pItemStack1.getItem() instanceof WeaponItem){
         if (pItemStack2.getItem() instanceof BlockItem) {
            return true;
         } else if (pItemStack2.getItem() instanceof WeaponItem) {
            WeaponItem digItem1 = (WeaponItem) pItemStack1.getItem();
            WeaponItem digItem2 = (WeaponItem) pItemStack2.getItem();
            if (digItem1.getAttackDamage() != digItem2.getAttackDamage()) {
               if (digItem1.getAttackDamage() > digItem2.getAttackDamage()) {
                  return true;
               } else {
                  return false;
               }
            } else {
               return isBetterItemSameType(pItemStack1, pItemStack2);
            }
         }
      }
      return false;
   }

   /**
    * Less damage wins first. A tagged stack also beats an untagged one, even when it carries more
    * damage. When both are tagged, the new one wins only if its tag has a key other than Damage
    * and the old one's tag has none; two stacks holding only Damage keys give false.
    */
   public boolean isBetterItemSameType(ItemStack pItemStack1, ItemStack pItemStack2){
      if (pItemStack1.getDamageValue() < pItemStack2.getDamageValue() || pItemStack1.hasTag() && !pItemStack2.hasTag()) {
         return true;
      } else if (pItemStack1.hasTag() && pItemStack2.hasTag()) {
         return pItemStack1.getTag().getAllKeys().stream().anyMatch((key) -> {
            if(key.equals("Damage")){
               return false;
            }
            return true;
         }) && !pItemStack2.getTag().getAllKeys().stream().anyMatch((key) -> {
            if(key.equals("Damage")){
               return false;
            }
            return true;
         });
      } else {
         return false;
      }
   }

   public boolean wantsToPickUp(ItemStack pStack) {
      return canHoldItem(pStack);
   }

   public boolean canHoldItem(ItemStack pStack){
      return true;
   }

   /** The same test for an item lying in the world (the item sensor filters by it). */
   public boolean canHoldItem(ItemEntity entity) {
      return canHoldItem(entity.getItem());
   }

   @Override
   public boolean canTakeItem(ItemStack pStack) {
      return getItemBySlot(getSlotForItem(pStack)).isEmpty() && canPickUpLoot();
   }

   public boolean canPickUpLoot() {
      return canPickUpLoot;
   }

   public void setCanPickUpLoot(boolean pCanPickup) {
      canPickUpLoot = pCanPickup;
   }

   /**
    * Refuses the fire, cactus and other danger nodes and walkable doors, and allows every other
    * type.
    */
   public boolean canPathfindThrough(PathType pType) {
      if(pType == PathType.DANGER_FIRE || pType == PathType.DANGER_CACTUS || pType == PathType.DANGER_OTHER){
         return false;
      }else if(pType == PathType.WALKABLE_DOOR){
         return false;
      }
      return true;
   }

   public boolean canWanderFreely() {
      return false;
   }

   /**
    * Requires that hasNonEmptyIn finds nothing in the bounding box and that isUnobstructedBy
    * accepts this mob.
    */
   public boolean canLeashTo(BlockAccess pLevel){
      return !pLevel.hasNonEmptyIn(getBoundingBox()) && pLevel.isUnobstructedBy(this);
   }

   public void setYya(float pYya) {
      yya = pYya;
   }

   public void setZza(float pZza) {
      zza = pZza;
   }

   public void setXxa(float pXxa) {
      xxa = pXxa;
   }

   /** The forward speed the move goals set: setSpeed, which also sets the forward input (zza). */
   public void setForwardSpeed(float speed) {
      this.setSpeed(speed);
   }

   /** Another name of setSpeed, as the navigation goals call it. */
   public void setSpeedModifier(float speed) {
      this.setSpeed(speed);
   }

   /**
    * Also writes the forward input, so a new speed is also how fast the mob walks forward.
    * setForwardSpeed and setSpeedModifier both end here.
    */
   @Override
   public void setSpeed(float pSpeed) {
      super.setSpeed(pSpeed);
      setZza(pSpeed);
   }

   @Override
   public boolean isPushable() {
      return canWanderFreely() && super.isPushable();
   }

   @Override
   public void jumpInLiquid(SpecialBlockProvider pFluidTag) {
      if (getRootNavigation().canFloat()) {
         super.jumpInLiquid(pFluidTag);
      } else {
         move(MoverType.SELF, getDeltaMovement().add(0.0D, 0.3D, 0.0D));
      }
   }

   public void updateFollowers() {
   }

   @Override
   public final void serverAiStep() {
      noActionTime++;
      level.getProfiler().push("sensing");
      sensing.clearCache();
      level.getProfiler().pop();
      level.getProfiler().push("targetSelector");
      targetSelector.tick();
      level.getProfiler().pop();
      level.getProfiler().push("goalSelector");
      goalSelector.tick();
      level.getProfiler().pop();
      level.getProfiler().push("navigation");
      navigation.tick();
      level.getProfiler().pop();
      level.getProfiler().push("mob tick");
      updateFollowers();
      level.getProfiler().pop();
      level.getProfiler().push("controls");
      level.getProfiler().push("move");
      moveControl.tick();
      level.getProfiler().popPush("look");
      lookControl.tick();
      level.getProfiler().popPush("jump");
      jumpControl.tick();
      level.getProfiler().pop();
      level.getProfiler().pop();
      sendDebugPackets();
   }

   public void sendDebugPackets() {
      DebugPacketWriter.onGoalSelectorUpdate(level, this, goalSelector);
   }

   /**
    * Clears the goal selector and the brain's behaviors. The target selector keeps its goals.
    */
   public void removeFreeWill() {
      goalSelector.clearGoals();
      getBrain().removeAllBehaviors();
   }

   /**
    * Each entry is read only when the tag holds it with the expected type, so a missing entry
    * leaves the current value in place. leashData is only stored here and becomes a holder later
    * through updateLeash.
    */
   @Override
   public void readAdditionalSaveData(CompoundTag pCompound) {
      super.readAdditionalSaveData(pCompound);
      if (pCompound.hasTagType("CanPickUpLoot", 1)) {
         setCanPickUpLoot(pCompound.getBoolean("CanPickUpLoot"));
      }

      persistenceRequired = pCompound.getBoolean("PersistenceRequired");
      if (pCompound.hasTagType("ArmorItems", 9)) {
         ListTag listtag = pCompound.getList("ArmorItems", 10);

         for(int i = 0; i < armorItems.size(); ++i) {
            armorItems.set(i, ItemStack.fromTag(listtag.getCompound(i)));
         }
      }
      if (pCompound.hasTagType("HandItems", 9)) {
         ListTag listtag1 = pCompound.getList("HandItems", 10);

         for(int j = 0; j < handItems.size(); ++j) {
            handItems.set(j, ItemStack.fromTag(listtag1.getCompound(j)));
         }
      }
      if (pCompound.hasTagType("ArmorDropChances", 9)) {
         ListTag listtag2 = pCompound.getList("ArmorDropChances", 5);

         for(int k = 0; k < listtag2.size(); ++k) {
            armorDropChances[k] = listtag2.getFloat(k);
         }
      }
      if (pCompound.hasTagType("HandDropChances", 9)) {
         ListTag listtag3 = pCompound.getList("HandDropChances", 5);

         for(int l = 0; l < listtag3.size(); ++l) {
            handDropChances[l] = listtag3.getFloat(l);
         }
      }
      if (pCompound.hasTagType("Leash", 10)) {
         leashData = pCompound.getCompound("Leash");
      }
      setLeftHanded(pCompound.getBoolean("LeftHanded"));
      if (pCompound.hasTagType("DeathLootTable", 8)) {
         deathLootTable = ResourceKey.create(new ResourceLocation(pCompound.getString("DeathLootTable")));
         deathLootTableSeed = pCompound.getLong("DeathLootTableSeed");
      }
      setNoAi(pCompound.getBoolean("NoAI"));
   }

   @Override
   public void addAdditionalSaveData(CompoundTag pCompound) {
      super.addAdditionalSaveData(pCompound);
      pCompound.putBoolean("CanPickUpLoot", canPickUpLoot());
      pCompound.putBoolean("PersistenceRequired", persistenceRequired);

      Iterator<ItemStack> iterator;

      ListTag listtag = new ListTag();
      for(iterator = armorItems.iterator(); iterator.hasNext(); ) {
         ItemStack itemstack = iterator.next();
         CompoundTag compoundtag = new CompoundTag();
         if ( !itemstack.isEmpty()) {
            itemstack.save(compoundtag);
         }
         listtag.add(compoundtag);
      }
      pCompound.put("ArmorItems", listtag);
      ListTag listtag1 = new ListTag();
      for(iterator = handItems.iterator(); iterator.hasNext(); ) {
         ItemStack itemstack1 = iterator.next();
         CompoundTag compoundtag1 = new CompoundTag();
         if (!itemstack1.isEmpty()) {
            itemstack1.save(compoundtag1);
         }
         listtag1.add(compoundtag1);
      }
      pCompound.put("HandItems", listtag1);
      ListTag listtag2 = new ListTag();
      float[] chances = armorDropChances;
      int i = chances.length;
      int index;
      float handDropChance;
      for(index = 0; index < i; ++index) {
         handDropChance = chances[index];
         listtag2.add(FloatTag.of(handDropChance));
      }
      pCompound.put("ArmorDropChances", listtag2);
      ListTag listtag3 = new ListTag();
      chances = handDropChances;
      i = chances.length;
      for(index = 0; index < i; ++index) {
         handDropChance = chances[index];
         listtag3.add(FloatTag.of(handDropChance));
      }
      pCompound.put("HandDropChances", listtag3);
      // A living holder is saved by UUID and a HangingEntity holder by block position. If
      // there is no live holder, any still unresolved leashData is written back so the leash
      // survives a save before it is restored.
      if (leashHolder != null) {
         CompoundTag compoundtag2 = new CompoundTag();
         if (leashHolder instanceof LivingEntity) {
            UUID uuid = leashHolder.getUUID();
            compoundtag2.putUUID("UUID", uuid);
         } else if (leashHolder instanceof HangingEntity) {
            BlockPos blockpos = ((HangingEntity)leashHolder).getPosition();
            compoundtag2.putInt("X", blockpos.getX());
            compoundtag2.putInt("Y", blockpos.getY());
            compoundtag2.putInt("Z", blockpos.getZ());
         }

         pCompound.put("Leash", compoundtag2);
      } else if (leashData != null) {
         pCompound.put("Leash", leashData.copy());
      }
      pCompound.putBoolean("LeftHanded", isLeftHanded());
      if (deathLootTable != null) {
         pCompound.putString("DeathLootTable", deathLootTable.location().toString());
         if (deathLootTableSeed != 0L) {
            pCompound.putLong("DeathLootTableSeed", deathLootTableSeed);
         }
      }
      if(isNoAi()) {
         pCompound.putBoolean("NoAI", isNoAi());
      }
  }

   /**
    * Adds a follow-range modifier whose amount is a Gaussian draw times 0.05 of the base; with
    * base 16, a draw of 1.0 adds 0.8. One spawn in twenty becomes left-handed and the rest are set
    * right-handed. The spawn data is returned unchanged.
    */
   @Nullable
   public TagInterface finalizeSpawn(Container pLevel, LocalDifficulty pDifficulty, MobSpawnReason pReason, @Nullable TagInterface pSpawnData, @Nullable CompoundTag pDataTag) {
      getAttribute(Mobs.FOLLOW_RANGE).addModifier(new AttributeModifier("Random spawn bonus", random.nextGaussian() * 0.05, ModifierOperation.MULTIPLY_BASE));
      if (random.nextFloat() < 0.05F) {
         setLeftHanded(true);
         return pSpawnData;
      }
      setLeftHanded(false);
      return pSpawnData;
   }

   public void setPersistenceRequired(){
      persistenceRequired = true;
   }

   public boolean isPersistenceRequired() {
      return persistenceRequired;
   }

   /**
    * Steps run in order and the first accepted result wins: a dead mob passes, the player holding
    * the leash unties it (dropping a lead unless in instant-build mode), then held-item uses, then
    * interactWithPlayer, then the superclass.
    */
   @Override
   public final ActionResult interact(Player player, HandSlot hand) {
      if (!isAlive()) {
         return ActionResult.PASS;
      }
      if (getLeashHolder() == player) {
         dropLeash(true, !player.getAbilities().instabuild);
         return ActionResult.fromBoolean(level.isClientSide);
      }
      ActionResult result = interactWithItem(player, hand);
      if (result.isAccepted())
         return result;
      ActionResult result1 = interactWithPlayer(player, hand);
      if (result1.isAccepted())
         return result1;
      return super.interact(player, hand);
   }

   public ActionResult interactWithPlayer(Player player, HandSlot hand) {
      return ActionResult.PASS;
   }

   /**
    * A lead ties the mob when canBeLeashed allows it and uses up one lead. A name tag is handed to
    * the item's own interaction. A spawn egg on the server spawns a child through the egg and
    * calls onInteractSecondary with it, while on the client it reports CONSUME without spawning.
    */
   private ActionResult interactWithItem(Player player, HandSlot hand) {
      ItemStack itemstack = player.getItemInHand(hand);

      if (itemstack.isItem(Items.LEAD) && canBeLeashed(player)) {
         setLeashHolder(player, true);
         itemstack.shrink(1);
         return ActionResult.fromBoolean(level.isClientSide);
      } else if (itemstack.isItem(Items.NAME_TAG)) {
         ActionResult interactionresult = itemstack.interactWithEntity(player, this, hand);
         if (interactionresult.isAccepted())
            return interactionresult;
      }
      if(itemstack.getItem() instanceof SpawnEggItem2){
         if(level instanceof ServerLevel) {
            SpawnEggItem2 spawneggitem = (SpawnEggItem2)itemstack.getItem();
            Optional<EquippedMob> optional = spawneggitem.spawnEntity(player, this, getType(), (ServerLevel) level, position(), itemstack);
            optional.ifPresent((child) -> {
               onInteractSecondary(player, child);
            });
            return optional.isPresent() ? ActionResult.SUCCESS : ActionResult.PASS;
         }else{
            return ActionResult.CONSUME;
         }
      }
      return ActionResult.PASS;
   }

   public void onInteractSecondary(Player player, EquippedMob mob){

   }

   /**
    * Move and look goals are disabled while another EquippedMob controls this one as a passenger.
    * Jump goals are disabled in that case too, and also while riding a MinecartJumpable.
    */
   public void updateControlFlags() {
      boolean flag = !(getControllingPassenger() instanceof EquippedMob);
      boolean flag1 = !(getVehicle() instanceof MinecartJumpable);
      goalSelector.setFlag(GoalFlag.MOVE, flag);
      goalSelector.setFlag(GoalFlag.JUMP, flag && flag1);
      goalSelector.setFlag(GoalFlag.LOOK, flag);
   }

   public void clearRestriction() {
      restrictRadius = -1.0F;
   }

   public float getRestrictRadius() {
      return restrictRadius;
   }

   public void setHomeBounds(BlockPos pHomePos, int pDistance) {
      homePos = pHomePos;
      restrictRadius = (float)pDistance;
   }

   public BlockPos getHomePosition() {
      return homePos;
   }

   public boolean hasHomeRadius() {
      return restrictRadius != -1.0F;
   }

   public boolean isWithinRestrictionNow() {
      return isWithinHomeRadius(blockPosition());
   }

   public boolean isWithinHomeRadius(BlockPos pPos) {
      if (restrictRadius == -1.0F) {
         return true;
      } else {
         return homePos.distSqr(pPos) < (double)(restrictRadius * restrictRadius);
      }
   }

   /**
    * True only on the server in daylight, with brightness above 0.5, not under water, no fluid at
    * the eyes, no sideways motion in the last step, sky visible at eye level, and a roll that
    * passes. Example: at brightness 1.0, r × 30 < 1.2 means r < 0.04, about one call in 25.
    */
   public boolean canSpawnHere(){
      if (level.isDaylight() && !level.isClientSide) {
         float f = getBrightness();
         BlockPos blockpos = new BlockPos(getX(), getEyeY(), getZ());
         boolean flag = isUnderWater() || fluidOnEyes != null || wasMoving;
         if (f > 0.5F && random.nextFloat() * 30.0F < (f - 0.4F) * 2.0F && !flag && level.canSeeSky(blockpos)) {
            return true;
         }
      }
      return false;
   }

   public boolean isDespawnBlocked() {
      return false;
   }

   /**
    * On peaceful, a mob whose isDespawnBlocked is true is removed at once. Otherwise, beyond the
    * category's despawn distance it is removed right away. Beyond the no-despawn distance and idle
    * for over 600 ticks it has a 1 in 800 chance per call. Inside that distance its idle count
    * resets. Example: a category distance of 32 gives 1024, so a player 40 blocks away (1600)
    * triggers removal.
    */
   @Override
   public void checkDespawn() {
      if (level.getDifficulty() == Difficulty.PEACEFUL && isDespawnBlocked()) {
         discard();
      } else if (!isPersistenceRequired() && !isLeashedNow()) {
         Entity entity = level.getNearestPlayer(this, -1.0D);
         Entity nearestPlayer = null;
         // A DENY from the despawn event resets the idle count and skips the distance checks.
         // ALLOW removes the mob at once. Any other answer falls through to the normal checks.
         if(ReflectorInvoker.canEntityDespawnEvent.hasMethod()){
            Object o = ReflectorInvoker.canEntityDespawnEvent.call(this);
            if(o == Capabilities.DENY){
               noActionTime = 0;
               nearestPlayer = null;
               entity = null;
            }else if(o == Capabilities.ALLOW) {
               discard();
               entity = null;
            }else{
               nearestPlayer = entity;
            }
         }else{
            nearestPlayer = entity;
         }
         if (nearestPlayer != null) {
            double d0 = nearestPlayer.distanceToSqr(this);
            int i = getType().getCategory().getDespawnDistance();
            int j = i * i;
            if (d0 > j && canLeaveRange(d0)) {
               discard();
            }
            int k = getType().getCategory().getNoDespawnDistance();
            int l = k * k;
            if (noActionTime > 600 && random.nextInt(800) == 0 && d0 > l && canLeaveRange(d0)) {
               discard();
            } else if (d0 < l) {
               noActionTime = 0;
            }
         }
      } else {
         noActionTime = 0;
      }
   }

   public boolean canLeaveRange(double distance){
      return true;
   }

   /**
    * Does nothing when no holder is set, so a leash still waiting in leashData stays pending. The
    * lead item and the packet, which carries a null holder, happen only on the server.
    */
   public void dropLeash(boolean broadcastPacket, boolean dropLead) {
      if (leashHolder != null) {
         leashHolder = null;
         leashData = null;
         if (!level.isClientSide && dropLead) {
            spawnAtLocation(Items.LEAD);
         }

         if (!level.isClientSide && broadcastPacket && level instanceof ServerLevel) {
            ((ServerLevel) level).getLevelData2().updateChunkTrackers(this, new IntPairPacket(this, (Entity)null));
         }

      }
   }

   /**
    * A mob already held, or one that is a Limits, cannot be tied.
    */
   public boolean canBeLeashed(Player pPlayer) {
      return !hasLeashHolder() && !(this instanceof Limits);
   }

   public boolean hasLeashHolder() {
      return leashHolder != null;
   }

   public boolean isLeashedNow() {
      return isPassenger();
   }

   public boolean isLeashed() {
      return hasLeashHolder();
   }

   /**
    * On the client the holder is looked up from leashHolderId on read. If the entity is not loaded
    * yet the lookup gives null and is retried on the next read; id 0 skips the lookup.
    */
   @Nullable
   public Entity getLeashHolder() {
      if (leashHolder == null && leashHolderId != 0 && level.isClientSide) {
         leashHolder = level.getEntity(leashHolderId);
      }
      return leashHolder;
   }

   /**
    * Marks the player as the one who last hurt this mob, as a hit from that player would; the mark
    * lasts 100 ticks, the same span PollinatingBee gives it.
    */
   public void setAttackTarget(@Nullable Player player) {
      this.lastHurtByPlayer = player;
      this.lastHurtByPlayerTime = 100;
   }

   /**
    * The mob that last hurt this one, under the name angerable mobs set it by.
    */
   public void setAngerTargetEntity(@Nullable LivingEntity angerTarget) {
      this.setLastHurtByMob(angerTarget);
   }

   /**
    * The target set through setAngerTargetInternal, under the name angerable mobs read it by.
    */
   @Nullable
   public LivingEntity getAngerTarget() {
      return this.getAttackingTarget();
   }

   /**
    * Whether this mob may take the entity as its target: the attack check every living entity
    * makes.
    */
   public boolean canTargetEntity(LivingEntity target) {
      return this.canAttack(target);
   }

   /** Another name of position(), as the mob goals read it. */
   public Vector3 getPosition() {
      return this.position();
   }

   /**
    * Clears any pending leashData now that a live holder exists, optionally tells tracking
    * clients, and makes the mob leave any vehicle it rides.
    */
   public void setLeashHolder(Entity pLeashHolder, boolean pBroadcastPacket) {
      leashHolder = pLeashHolder;
      leashData = null;
      if (!level.isClientSide && pBroadcastPacket && level instanceof ServerLevel) {
         ((ServerLevel) level).getLevelData2().updateChunkTrackers(this, new IntPairPacket(this, leashHolder));
      }
      if (isPassenger()) {
         stopRiding();
      }

   }

   /**
    * Stores the id sent for the client, then clears the current holder without a packet or lead,
    * so that getLeashHolder resolves it from the id.
    */
   public void setDelayedLeashHolderId(int pLeashHolderId) {
      leashHolderId = pLeashHolderId;
      dropLeash(false, false);
   }

   /**
    * Mounting goes through setLeashedTo, which drops any leash with a lead item once the ride
    * succeeds.
    */
   @Override
   public boolean startRiding(Entity pEntity, boolean pForce) {
      return this.setLeashedTo(pEntity, pForce);
   }

   /**
    * The start of a ride, under the name some mobs override it by; startRiding hands on to it.
    */
   public boolean setLeashedTo(Entity pEntity, boolean pForce) {
      boolean flag = super.startRiding(pEntity, pForce);
      if (flag && hasLeashHolder()) {
         dropLeash(true, true);
      }
      return flag;
   }

   /**
    * Runs on the server only. A UUID entry waits until that entity is loaded, while a position
    * entry makes or reuses a knot at once. If neither resolves and the mob is over 100 ticks old,
    * the lead drops as an item and the pending data is cleared; until then updateLeash retries
    * every tick.
    */
   private void restoreLeash() {
      if (leashData != null && level instanceof ServerLevel) {
         if (leashData.hasUUID("UUID")) {
            UUID uuid = leashData.getUUID("UUID");
            Entity entity = ((ServerLevel)level).getEntityByUuid(uuid);
            if (entity != null) {
               setLeashHolder(entity, true);
               return;
            }

         } else if (leashData.hasTagType("X", 99) && leashData.hasTagType("Y", 99) && leashData.hasTagType("Z", 99)) {
            BlockPos blockpos = new BlockPos(leashData.getInt("X"), leashData.getInt("Y"), leashData.getInt("Z"));
            setLeashHolder(LeashKnotEntity.getOrCreate(level, blockpos), true);
            return;
         }

         if (tickCount > 100) {
            spawnAtLocation(Items.LEAD);
            leashData = null;
         }

      }
   }

   private List getLevelPlayers(Level level){
      // The argument is replaced by getLevel(). Any level that is neither client nor server gives
      // null, which canSkipUpdate treats as "do not skip".
      level = getLevel();
      if(level instanceof ClientLevel){
         ClientLevel clientLevel = (ClientLevel)level;
         return clientLevel.getPlayers();
      }else if(level instanceof ServerLevel){
         ServerLevel serverLevel = (ServerLevel)level;
         return serverLevel.getPlayers();
      }
      return null;
   }

   /**
    * Only a grown, unhurt mob at least 20 ticks old, in a level with exactly one player, can skip.
    * Distance is taken per horizontal axis minus 16 and floored at 0, ignoring height. Example: a
    * player 20 blocks east and 10 north gives dx 4 and dz 0, so shouldRenderAtSqrDistance is asked
    * about 16.
    */
   private boolean canSkipUpdate() {
      if (isBaby()) {
         return false;
      }
      if (hurtTime > 0) {
         return false;
      }
      if (tickCount < 20) {
         return false;
      }
      List players = getLevelPlayers(getLevel());
      if (players == null) {
         return false;
      }
      if (players.size() != 1) {
         return false;
      }
      Entity player = (Entity) players.get(0);
      double dx = Math.max(Math.abs(getX() - player.getX()) - 16.0, 0.0);
      double dz = Math.max(Math.abs(getZ() - player.getZ()) - 16.0, 0.0);
      return !shouldRenderAtSqrDistance(dx * dx + dz * dz);
   }

   /**
    * Pending data is resolved before the liveness check, so a holder restored this tick is checked
    * in the same tick. A dead mob or holder breaks the leash and drops a lead.
    */
   public void updateLeash() {
      if (leashData != null) {
         restoreLeash();
      }
      if (leashHolder != null) {
         if (!isAlive() || !leashHolder.isAlive()) {
            dropLeash(true, true);
         }
      }
   }

   /**
    * A spawner bypasses the block test. Any other reason needs the block below pos to accept this
    * entity type as a spawn.
    */
   public static boolean canSpawnAt(EntityType entityType, WorldAccessor2 iWorld, MobSpawnReason reason, BlockPos pos, Random random) {
      BlockPos blockpos = pos.down();
      return reason == MobSpawnReason.SPAWNER || iWorld.getState(blockpos).isValidSpawn(iWorld, blockpos, entityType);
   }

   public boolean checkSpawnRules(WorldAccessor2 pLevel, MobSpawnReason pReason) {
      return true;
   }

   public boolean isMaxGroupSize(int pSize) {
      return false;
   }

   /**
    * Returns the stored list itself, not a copy; getHandSlots does the same.
    */
   @Override
   public Iterable getArmorSlots() {
      return armorItems;
   }

   @Override
   public Iterable getHandSlots() {
      return handItems;
   }

   @Override
   public ItemStack getItemBySlot(EquipmentSlot pSlot) {
      switch(pSlot.getSlotType()) {
         case HAND:
            return (ItemStack) handItems.get(pSlot.getIndex());
         case ARMOR:
            return (ItemStack) armorItems.get(pSlot.getIndex());
         default:
            return ItemStack.EMPTY;
      }
   }

   /**
    * verifyEquippedItem runs before the stack is stored. Slot types other than HAND and ARMOR are
    * ignored.
    */
   @Override
   public void setItemSlot(EquipmentSlot pSlot, ItemStack pStack) {
      verifyEquippedItem(pStack);
      switch(pSlot.getSlotType()) {
         case HAND:
            handItems.set(pSlot.getIndex(), pStack);
            break;
         case ARMOR:
            armorItems.set(pSlot.getIndex(), pStack);
            break;
      }
   }

   @Override
   public void dropCustomDeathLoot(DamageSource pDamageSource, int pLooting, boolean pHitByPlayer) {
      super.dropCustomDeathLoot(pDamageSource, pLooting, pHitByPlayer);
      for (EquipmentSlot slot : EquipmentSlot.values()) {
         ItemStack itemstack = getItemBySlot(slot);
         float f = getDropChance(slot);
         boolean flag = f > 1.0F;
         if (!itemstack.isEmpty() && !EnchantmentHelper.hasVanishingCurse(itemstack) && (pHitByPlayer || flag) && Math.max(random.nextFloat() - pLooting * 0.01F, 0.0F) < f) {
            // A drop that is not guaranteed is worn down first: the remaining durability is a
            // number k drawn below a random bound that is itself below max − 3. For a maximum of
            // 250, k ranges from 0 to 246 and is usually small.
            if (!flag && itemstack.isDamageableItem()) {
               itemstack.setDamageValue(itemstack.getMaxDamage() - random.nextInt(1 + random.nextInt(Math.max(itemstack.getMaxDamage() - 3, 1))));
            }
            throwItem2(itemstack);
            setItemSlot(slot, ItemStack.EMPTY);
         }
      }
   }

   /**
    * Runs with chance 0.15 × the normalized difficulty score. The tier starts at 0 or 1 and each
    * of three 9.5% rolls adds one, giving 0 to 4. Armor slots are visited in EquipmentSlot order:
    * the first is always tried, and before each later slot the loop stops with chance 0.25, or 0.1
    * on hard. Occupied slots keep their item.
    */
   public void randomizeArmor(LocalDifficulty pDifficulty) {
      if (random.nextFloat() < 0.15F * pDifficulty.getNormalizedScore()) {
         int i = random.nextInt(2);
         float f = level.getDifficulty() == Difficulty.HARD ? 0.1F : 0.25F;
         if (random.nextFloat() < 0.095F) {
            ++i;
         }
         if (random.nextFloat() < 0.095F) {
            ++i;
         }
         if (random.nextFloat() < 0.095F) {
            ++i;
         }
         boolean first = true;
         for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.getSlotType() == EquipmentType.ARMOR) {
               ItemStack itemstack = getItemBySlot(slot);
               if (!first && random.nextFloat() < f) {
                  return;
               }
               first = false;
               Item item;
               if (itemstack.isEmpty() && (item = getEquipmentForSlot(slot, i)) != null) {
                  setItemSlot(slot, new ItemStack(item));
               }
            }
         }
      }
   }

   /**
    * Each armor slot maps tiers 0 to 4 to leather, gold, chainmail, iron and diamond. Any other
    * tier or slot gives null, which randomizeArmor checks for.
    */
   @Nullable
   public static Item getEquipmentForSlot(EquipmentSlot pSlot, int pChance) {
      switch (pSlot) {
         case HEAD:
            if (pChance == 0) {
               return Items.LEATHER_HELMET;
            }
            if (pChance == 1) {
               return Items.GOLDEN_HELMET;
            }
            if (pChance == 2) {
               return Items.CHAINMAIL_HELMET;
            }
            if (pChance == 3) {
               return Items.IRON_HELMET;
            }
            if (pChance == 4) {
               return Items.DIAMOND_HELMET;
            }
            return null;
         case CHEST:
            if (pChance == 0) {
               return Items.LEATHER_CHESTPLATE;
            }
            if (pChance == 1) {
               return Items.GOLDEN_CHESTPLATE;
            }
            if (pChance == 2) {
               return Items.CHAINMAIL_CHESTPLATE;
            }
            if (pChance == 3) {
               return Items.IRON_CHESTPLATE;
            }
            if (pChance == 4) {
               return Items.DIAMOND_CHESTPLATE;
            }
            return null;
         case LEGS:
            if (pChance == 0) {
               return Items.LEATHER_LEGGINGS;
            }
            if (pChance == 1) {
               return Items.GOLDEN_LEGGINGS;
            }
            if (pChance == 2) {
               return Items.CHAINMAIL_LEGGINGS;
            }
            if (pChance == 3) {
               return Items.IRON_LEGGINGS;
            }
            if (pChance == 4) {
               return Items.DIAMOND_LEGGINGS;
            }
            return null;
         case FEET:
            if (pChance == 0) {
               return Items.LEATHER_BOOTS;
            }
            if (pChance == 1) {
               return Items.GOLDEN_BOOTS;
            }
            if (pChance == 2) {
               return Items.CHAINMAIL_BOOTS;
            }
            if (pChance == 3) {
               return Items.IRON_BOOTS;
            }
            if (pChance == 4) {
               return Items.DIAMOND_BOOTS;
            }
            return null;
         default:
            return null;
      }
   }

   /**
    * Adds no items; it only enchants what is already equipped, so it has effect only after
    * equipment is set. The main hand is enchanted with chance 0.25 × score and each armor piece
    * with chance 0.5 × score.
    */
   public void populateDefaultEquipmentSlots(LocalDifficulty pDifficulty) {
      float f = pDifficulty.getNormalizedScore();
      enchantSpawnedWeapon(f);
      for (EquipmentSlot slot : EquipmentSlot.values()) {
         if (slot.getSlotType() == EquipmentType.ARMOR) {
            enchantSpawnedArmor(f, slot);
         }
      }
   }

   /**
    * The enchant level is 5 + score × a roll of 0 to 17, truncated. Example: score 0.5 with a roll
    * of 10 gives level 10.
    */
   public void enchantSpawnedWeapon(float pChanceMultiplier) {
      if (!getMainHandItem().isEmpty() && random.nextFloat() < 0.25F * pChanceMultiplier) {
         setItemSlot(EquipmentSlot.MAINHAND, EnchantmentHelper.enchantItem(random, getMainHandItem(), (int) (5.0F + pChanceMultiplier * random.nextInt(18)), false));
      }
   }

   public void enchantSpawnedArmor(float pChanceMultiplier, EquipmentSlot pSlot) {
      ItemStack itemstack = getItemBySlot(pSlot);
      if (!itemstack.isEmpty() && random.nextFloat() < 0.5F * pChanceMultiplier) {
         setItemSlot(pSlot, EnchantmentHelper.enchantItem(random, itemstack, (int) (5.0F + pChanceMultiplier * random.nextInt(18)), false));
      }
   }

   @Override
   public HandSide getMainArm() {
      return isLeftHanded() ? HandSide.LEFT : HandSide.RIGHT;
   }

   public boolean isLeftHanded() {
      return (((Byte) entityData.get(MOB_FLAGS_ID)) & FLAG_LEFT_HANDED) != 0;
   }

   public void setLeftHanded(boolean pLeftHanded) {
      byte b0 = (Byte) entityData.get(MOB_FLAGS_ID);
      entityData.set(MOB_FLAGS_ID, pLeftHanded ? (byte)(b0 | FLAG_LEFT_HANDED) : (byte)(b0 & ~FLAG_LEFT_HANDED));
   }

   public boolean isAggressive() {
      return (((Byte) entityData.get(MOB_FLAGS_ID)) & FLAG_AGGRESSIVE) != 0;
   }

   public void setAggressive(boolean pAggressive) {
      byte b0 = (Byte) entityData.get(MOB_FLAGS_ID);
      entityData.set(MOB_FLAGS_ID, pAggressive ? (byte)(b0 | FLAG_AGGRESSIVE) : (byte)(b0 & ~FLAG_AGGRESSIVE));
   }

   /**
    * The AI runs only when the superclass allows it and the no-AI bit is clear.
    */
   @Override
   public boolean hasAiEnabled() {
      return super.hasAiEnabled() && !isNoAi();
   }

   public void setNoAi(boolean pNoAi) {
      byte b0 = (Byte) entityData.get(MOB_FLAGS_ID);
      entityData.set(MOB_FLAGS_ID, pNoAi ? (byte)(b0 | NO_AI_FLAG_BIT) : (byte)(b0 & ~NO_AI_FLAG_BIT));
   }

   public boolean isNoAi() {
      return (((Byte) entityData.get(MOB_FLAGS_ID)) & NO_AI_FLAG_BIT) != 0;
   }

   public void setBaby(boolean pBaby) {
   }

   /** Whether a child made from a spawn egg may be placed: only when it took the baby state. */
   public boolean canSpawn() {
      return isBaby();
   }

   /** Sets the count of ticks the mob has gone without acting (what getNoActionTime reads). */
   public void setCooldown(int ticks) {
      noActionTime = ticks;
   }

   /** The mob has eaten (a grazing goal calls this when it has taken its bite); mobs add their own effects. */
   public void updateSpecialAi() {
      gameEvent(Hand.EAT);
   }

   /** The stack the mob holds once it has used up what it held: the held item's remainder, or nothing. */
   public ItemStack getDrinkStack() {
      Item held = getMainHandItem().getItem();
      return held != null && held.hasCraftingRemainder() ? new ItemStack(held.getCraftingRemainingItem()) : ItemStack.EMPTY;
   }

   /** Whether the mob is one of the raiders. */
   public boolean isRaider() {
      return this instanceof AbstractRaider;
   }

   /** True while the mob cannot act on its own, as isImmobile (RangedMob keeps the same reading). */
   public boolean isBusy() {
      return isImmobile();
   }

   /** Whether the mob's own navigation may open doors on its paths. */
   public boolean canOpenDoors() {
      // Only a GroundPathNavigator is asked; any other navigator means no door opening.
      return navigation instanceof GroundPathNavigator && ((GroundPathNavigator) navigation).canOpenDoors();
   }

   /** Whether the mob is after a target. */
   public boolean isHunting() {
      return getAttackingTarget() != null;
   }

   @Override
   public boolean canAttackType(EntityType pType) {
      return pType != EntityType.GHAST;
   }

   /**
    * The squared reach is (2 × own width)² plus the target's width, which is not squared. Example:
    * widths of 0.6 and 0.6 give 1.44 + 0.6 = 2.04.
    */
   public double getMeleeAttackRangeSqr(LivingEntity pTarget) {
      return getBbWidth() * 2.0F * getBbWidth() * 2.0F + pTarget.getBbWidth();
   }

   /**
    * Damage is the attack attribute plus the held item's enchantment bonus against the target's
    * mob type. Knockback gets its enchantment bonus too, but only for living targets. Fire aspect
    * level n sets 4n seconds of fire before the hit, so the target burns even if the hit is
    * refused.
    */
   @Override
   public boolean doHurtTarget(Entity pTarget) {
      float f = (float) getAttributeValue(Mobs.ATTACK_DAMAGE);
      float f1 = (float) getAttributeValue(Mobs.ATTACK_KNOCKBACK);
      if (pTarget instanceof LivingEntity) {
         f += EnchantmentHelper.getDamageBonus(getMainHandItem(), ((LivingEntity) pTarget).getMobType());
         f1 += (float) EnchantmentHelper.getKnockbackBonus(this);
      }
      int i = EnchantmentHelper.getFireAspect(this);
      if (i > 0) {
         pTarget.setSecondsOnFire(i * 4);
      }
      boolean flag = pTarget.hurt(DamageSource.mobAttackNoCooldown(this), f);
      // On a hit, knockback pushes the target at half strength along this mob's facing and scales
      // this mob's own horizontal motion to 0.6. A player's shield may then be disabled,
      // enchantment effects run, and the target is recorded as the last mob hurt.
      if (flag) {
         if (f1 > 0.0F && pTarget instanceof LivingEntity) {
            ((LivingEntity) pTarget).knockback(f1 * 0.5F, MathUtils.sin(getYRot() * MathUtils.DEG_TO_RAD_F), -MathUtils.cos(getYRot() * MathUtils.DEG_TO_RAD_F));
            setDeltaMovement(getDeltaMovement().multiply(0.6, 1.0, 0.6));
         }
         if (pTarget instanceof Player) {
            Player player = (Player) pTarget;
            maybeDisableShield(player, getMainHandItem(), player.isUsingItem() ? player.getUseItem() : ItemStack.EMPTY);
         }
         doEnchantDamageEffects(this, pTarget);
         setLastHurtMob(pTarget);
      }
      return flag;
   }

   /**
    * Applies only to an AxeInteractionItem held against a player who is using a shield. The chance
    * is 0.25 plus 0.05 per point of getBlockEfficiency, so 2 points give 0.35. On success the
    * shield gets a 100-tick cooldown and event 30 is broadcast for the player.
    */
   private void maybeDisableShield(Player pPlayer, ItemStack pMobItemStack, ItemStack pPlayerItemStack) {
      if (!pMobItemStack.isEmpty() && !pPlayerItemStack.isEmpty() && pMobItemStack.getItem() instanceof AxeInteractionItem && pPlayerItemStack.isItem(Items.SHIELD)) {
         float f = 0.25F + EnchantmentHelper.getBlockEfficiency(this) * 0.05F;
         if (random.nextFloat() < f) {
            pPlayer.getCooldowns().add(Items.SHIELD, 100);
            level.broadcastEntityEvent(pPlayer, (byte) 30);
         }
      }
   }

   /**
    * With no target the result is 3. With one, it is health above a third of max health, minus 4
    * for each step the difficulty id is below 3, floored at 0, plus 3. Example: health 20 of 20 at
    * id 2 gives (int)13.4 = 13, minus 4 is 9, so the result is 12.
    */
   @Override
   public int getMaxFallDistance() {
      if (getAttackingTarget() == null) {
         return 3;
      }
      int i = (int) (getHealth() - getMaxHealth() * 0.33F);
      i -= (3 - level.getDifficulty().getId()) * 4;
      if (i < 0) {
         i = 0;
      }
      return i + 3;
   }

   /**
    * Yaw comes from the horizontal offset, as atan2 in degrees minus 90. Pitch comes from the
    * vertical offset to the target's eye height, or to the middle of its box for a non-living
    * entity. Each angle moves toward its goal by at most the given step.
    */
   public void lookAt(Entity pEntity, float pMaxYRotIncrease, float pMaxXRotIncrease) {
      double d0 = pEntity.getX() - getX();
      double d1 = pEntity.getZ() - getZ();
      double d2;
      if (pEntity instanceof LivingEntity) {
         d2 = ((LivingEntity) pEntity).getEyeY() - getEyeY();
      } else {
         d2 = (pEntity.getBoundingBox().minY + pEntity.getBoundingBox().maxY) / 2.0 - getEyeY();
      }
      double d3 = Math.sqrt(d0 * d0 + d1 * d1);
      float f = (float) (MathUtils.atan2(d1, d0) * 57.2957763671875) - 90.0F;
      float f1 = (float) -(MathUtils.atan2(d2, d3) * 57.2957763671875);
      setXRot(rotateTowardsLimited(getXRot(), f1, pMaxXRotIncrease));
      setYRot(rotateTowardsLimited(getYRot(), f, pMaxYRotIncrease));
   }

   /**
    * The difference is wrapped to the short way round before clamping. Example: from 170 toward
    * −170 the wrapped difference is 20, so with a limit of 10 the result is 180.
    */
   private float rotateTowardsLimited(float sourceAngle, float targetAngle, float maximumChange) {
      float f = MathUtils.wrapDegreesFloat(targetAngle - sourceAngle);
      if (f > maximumChange) {
         f = maximumChange;
      }

      if (f < -maximumChange) {
         f = -maximumChange;
      }

      return sourceAngle + f;
   }

   /**
    * Returns the mob's spawn egg, or null when its type has none.
    */
   @Override
   @Nullable
   public ItemStack getPickResult() {
      SpawnEggItem2 spawnEgg = SpawnEggItem2.getByEntityType(getType());
      if (spawnEgg == null) {
         return null;
      }
      return new ItemStack(spawnEgg);
   }

   /**
    * Returns null for a removed mob. The new mob copies position, baby state, the no-AI flag,
    * name, persistence and invulnerability. With inventory transfer it also takes the loot flag
    * and copies of each stack with its drop chance, and the originals are emptied in place. It is
    * added before the old mob leaves its vehicle, the new one is forced onto that vehicle, and
    * then the old one is discarded.
    */
   @Nullable
   public EquippedMob convertTo(EntityType pEntityType, boolean pTransferInventory) {
      if (isRemoved()) {
         return null;
      }
      EquippedMob mob = (EquippedMob) pEntityType.create(level);
      mob.copyPosition(this);
      mob.setBaby(isBaby());
      mob.setNoAi(isNoAi());
      if (hasCustomName()) {
         mob.setCustomName(getCustomName());
         mob.setCustomNameVisible(isCustomNameVisible());
      }
      if (isPersistenceRequired()) {
         mob.setPersistenceRequired();
      }
      mob.setInvulnerable(isInvulnerable());
      if (pTransferInventory) {
         mob.setCanPickUpLoot(canPickUpLoot());
         for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack itemstack = getItemBySlot(slot);
            if (!itemstack.isEmpty()) {
               mob.setItemSlot(slot, itemstack.copy());
               mob.setDropChance(slot, getDropChance(slot));
               itemstack.setCount(0);
            }
         }
      }
      level.addFreshEntity(mob);
      if (isPassenger()) {
         Entity vehicle = getVehicle();
         stopRiding();
         mob.startRiding(vehicle, true);
      }
      discard();
      return mob;
   }

   public int getMaxSpawnClusterSize() {
      return 4;
   }
}
