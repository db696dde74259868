/*
 * Lava-dwelling, rideable mob. Pathfinding, spawn checks, attack scoring and the dismount search
 * all favour lava, water counts as harmful, and floatInLava holds it on the lava surface or lifts
 * it. A SaddleBoostState shares the synced BOOST_TIME and SADDLED keys, is saved with the mob and
 * drives riding. IN_WATER is recomputed on each aiStep and scales getSpeed and getSwimSpeed.
 * resetMobFlags must define all three keys before they are read. registerGoals stores two goals
 * whose running state picks the sounds in aiStep and getDefaultDeathSound.
 */
package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.Random;
import java.util.Set;

import javax.annotation.Nullable;

public final class Drowned extends BreedableMob implements Swimmer, Activatable {
 private static final float WALK_SPEED;
 private static final Tileset TARGET_BLOCKS;
 private MoveToBlockGoal moveToBlockGoal;
 private static final EntityData SADDLED;
 private static final EntityData BOOST_TIME;
 private static final float WATER_SPEED;
 private static final Tileset BREEDING_ITEMS;
 private final SaddleBoostState saddleBoost =
     new SaddleBoostState(this.entityData, Drowned.BOOST_TIME, Drowned.SADDLED);
 private TemptGoal blockSeekGoal;
 private static final EntityData IN_WATER;
 private static final float SWIM_SPEED;
 @Override
 public ConfigHolder getDefaultDeathSound() {
   if (isNearOpenDoorGoalActive() || hasBreakDoorGoalActive()) {
     return null;
   }
   return SoundEventKeys.LOOT_SOUND;
 }
 @Override
 public void onSyncedDataUpdated(final EntityData key) {
   // Only the client reacts here, restarting saddleBoost when the synced boost time changes. The
   // base handling still runs afterwards.
   if (Drowned.BOOST_TIME.equals(key)
       && level.isClientSide) {
     saddleBoost.startBoost();
   }
   super.onSyncedDataUpdated(key);
 }
 @Override
 public boolean canBreatheUnderwater() {
   return true;
 }
 @Override
 public float getAttackScore(final BlockPos pos, final BlockAccess blockAccess) {
   // A position whose state reads the lava tag scores 10. While the mob is in lava, every other
   // position scores negative infinity; on land the rest all tie at 0.
   if (blockAccess.getState(pos)
       .getMapColor()
       .isInTag(FluidTags.lava)) {
     return 10.0F;
   }
   if (isInFluid()) {
     return Float.NEGATIVE_INFINITY;
   }
   return 0.0F;
 }
 /** Another name this class uses for isInLava: the mob lives in lava (every fluid test here reads the
  * lava tag, water gets a path malus of -1), so its "fluid" is lava. */
 private boolean isInFluid() {
   return isInLava();
 }
 /** Another name this class uses for spawnAtLocation: drops the item where the mob stands. */
 private void playSoundForItem(final Item item) {
   spawnAtLocation(item);
 }
 /** Another name this class uses for the dismount offset Entity works out for a rider. */
 private static Vector3 getDismountCandidate(final double width, final double passengerWidth, final float yRot) {
   return getCollisionHorizontalEscapeVector(width, passengerWidth, yRot);
 }
 /** Refreshes the fluid heights isInFluid reads (water, then lava): Entity's per-tick fluid update. */
 private void updateFluidState() {
   updateInWaterStateAndDoFluidPushing();
 }
 /** The block at the mob's eye height. */
 private BlockState getEyeBlockState() {
   return level.getState(new BlockPos(getX(), getEyeY(), getZ()));
 }
 public static boolean checkDrownedSpawnRules(final EntityType type, final WorldAccessor2 level, final MobSpawnReason spawnType, final BlockPos pos, final Random random) {
   // The do-while steps up before its first test, so the scan starts one block above pos, climbs
   // through lava and judges the first non-lava block. With lava at pos + 1 and pos + 2, it checks
   // pos + 3 for no occlusion.
   final MutableVec3 cursor = pos.mutable();
   do {
     cursor.offsetBy(Direction3.UP);
   } while (level.getSnapshot(cursor)
       .isInTag(FluidTags.lava));
   return level.getState(cursor)
       .isNoOcclusion();
 }
 @Override
 public float nextStep() {
   // The next step sound comes 0.6 past the distance already moved.
   return moveDist + 0.6F;
 }
 /** Entity's canRide hook (this name had no base): the mob mounts nothing while in water or lava. */
 @Override
 public boolean canRide(final Entity entity) {
   if (!isInWater()
       && !isInFluidTag(FluidTags.lava)) {
     return true;
   }
   return false;
 }
 @Override
 public boolean canWanderFreely() {
   final Entity entity;
   // Steering needs a player rider holding a trident in either hand. Any other rider, or no rider,
   // gives false.
   if (!((entity = getControllingPassenger()) instanceof Player)) {
     return false;
   }
   final Player player;
   if (!(player = (Player) entity).getMainHandItem()
         .isItem(ItemRegistry.TRIDENT)
       && !player.getOffhandItem()
       .isItem(ItemRegistry.TRIDENT)) {
     return false;
   }
   return true;
 }
 @Override
 public void checkFallDamage(final double y, final boolean onGround, final BlockState state,
     final BlockPos pos) {
   // Refreshing the fluid state first lets isInFluid see this tick's lava. In lava the fall
   // distance is cleared instead of going through the base fall check.
   updateFluidState();
   if (isInFluid()) {
     fallDistance = 0.0F;
   } else {
     super.checkFallDamage(y, onGround, state, pos);
   }
 }
 public Drowned(final EntityType type, final Level level) {
   super(type, level);
   blocksBuilding = true;
   // Water gets a malus of -1, while lava and both fire types cost 0.
   setPathfindingMalus(PathType.WATER, -1.0F);
   setPathfindingMalus(PathType.LAVA, 0.0F);
   setPathfindingMalus(PathType.DANGER_FIRE, 0.0F);
   setPathfindingMalus(PathType.DAMAGE_FIRE, 0.0F);
 }
 private boolean hasBreakDoorGoalActive() {
   if (blockSeekGoal != null
       && blockSeekGoal.isRunning()) {
     return true;
   }
   return false;
 }
 public float getSwimSpeed() {
   // Movement speed times 0.66 in water mode, otherwise the full value. getSpeed uses 0.23 and
   // 0.55 instead, so a base of 0.175 gives 0.09625 out of water mode.
   return (float) getAttributeValue(Mobs.MOVEMENT_SPEED)
       * (isInWaterMode() ? 0.66F : 1.0F);
 }
 private boolean isNearOpenDoorGoalActive() {
   if (moveToBlockGoal != null
       && moveToBlockGoal.hasStarted()) {
     return true;
   }
   return false;
 }
 @Override
 public ActionResult interactWithPlayer(final Player player, final HandSlot hand) {
   final boolean breeding;
   // When the held item is not a breeding item, a click mounts the mob if it is saddled, out of
   // water and the player is not crouching. Only the server starts the riding, and the result
   // depends on the side.
   if (!(breeding = isBreedingItem(player.getItemInHand(hand)))
       && isActive()
       && !isInWater()
       && !player.isCrouching()) {
     if (!level.isClientSide) {
       player.startRiding(this);
     }
     return ActionResult.fromBoolean(level.isClientSide);
   }
   final ActionResult result;
   // When the base handler declines, a bucket in hand gets its own entity interaction; anything
   // else passes.
   if (!(result = super.interactWithPlayer(player, hand)).isAccepted()) {
     final ItemStack stack;
     if ((stack = player.getItemInHand(hand)).isItem(ItemRegistry.BUCKET)) {
       return stack.interactWithEntity(player, this, hand);
     }
     return ActionResult.PASS;
   }
   if (breeding
       && !isSilent()) {
     // Pitch jitter is (a - b) * 0.2 for two randoms in [0, 1), so the pitch spans 0.8 to 1.2.
     level.playSound(null, getX(), getY(), getZ(), SoundEventKeys.ITEM_BUCKET_FILL, getSoundSource(), 1.0F,
         1.0F + (random.nextFloat() - random.nextFloat()) * 0.2F);
   }
   return result;
 }
 @Override
 public void readAdditionalSaveData(final CompoundTag tag) {
   super.readAdditionalSaveData(tag);
   saddleBoost.readFromNbt(tag);
 }
 @Override
 public boolean isOnFire() {
   return false;
 }
 @Override
 public boolean canPathThrough(final Feature feature) {
   // Only lava-tagged features are passable.
   return feature.isInTag(FluidTags.lava);
 }
 @Override
 public void registerGoals() {
   // The fields keep handles on the move-to-block goal and the tempt goal, so aiStep and
   // getDefaultDeathSound can check whether they are running. The tempt goal follows TARGET_BLOCKS
   // items.
   moveToBlockGoal = new MoveToBlockGoal(this, 1.65);
   goalSelector.addGoal(1, moveToBlockGoal);
   goalSelector.addGoal(2, new BreedGoal(this, 1.0));
   blockSeekGoal = new TemptGoal(this, 1.4, TARGET_BLOCKS, false);
   goalSelector.addGoal(3, blockSeekGoal);
   goalSelector.addGoal(4, new StriderMoveToLavaGoal(this, 1.5));
   goalSelector.addGoal(5, new ChaseTargetGoal(this, 1.1));
   goalSelector.addGoal(7, new RandomStrollGoal2(this, 1.0, 60));
   goalSelector.addGoal(8, new LookAtNearestEntityGoal(this, Player.class, 8.0F));
   goalSelector.addGoal(8, new WanderGoal2(this));
   goalSelector.addGoal(9, new LookAtNearestEntityGoal(this, Drowned.class, 8.0F));
 }
 @Override
 public void travel(final Vector3 motion) {
   // getSwimSpeed is handed over first, then moveRelative applies the rider input through
   // saddleBoost.
   onFall(getSwimSpeed());
   moveRelative(this, saddleBoost, motion);
 }
 @Override
 public boolean isBreedingItem(final ItemStack stack) {
   return BREEDING_ITEMS.contains(stack);
 }
 @Override
 public void updateSpecialStatus() {
   super.updateSpecialStatus();
   // After the base update, a saddled mob drops a bucket item through spawnAtLocation.
   if (isActive()) {
     playSoundForItem(ItemRegistry.BUCKET);
   }
 }
 @Override
 public ConfigHolder getAmbientSound() {
   return SoundEventKeys.ENTITY_DROWNED_AMBIENT;
 }
 @Override
 public void addAdditionalSaveData(final CompoundTag tag) {
   super.addAdditionalSaveData(tag);
   saddleBoost.writeToNbt(tag);
 }
 private void floatInLava() {
   if (isInFluid()) {
     // If the low shape fits at the mob's block and the block above holds no lava, the mob is
     // marked on ground, standing on the surface.
     if (PredicateHolder.of(this)
           .canSpawn(BlockShapes.lowShape, getBlockPos(), true)
         && !level.getSnapshot(getBlockPos().up())
         .isInTag(FluidTags.lava)) {
       onGround = true;
       return;
     }
     // Otherwise motion halves and gains 0.05 upward, so (0.2, -0.4, 0) becomes (0.1, -0.15, 0).
     setDeltaMovement(getDeltaMovement().scale(0.5)
         .add(0.0, 0.05, 0.0));
   }
 }
 @Override
 public void playStepSound(final BlockPos pos, final BlockState state) {
   playSound(isInFluid() ? SoundEventKeys.SWIM_STEP : SoundEventKeys.ENTITY_DROWNED_STEP, 1.0F, 1.0F);
 }
 @Override
 public PathNavigator createNavigation(final Level level) {
   return new FireImmuneNavigation(this, level);
 }
 @Override
 public double getPassengersRidingOffset() {
   final float min;
   final float walkPos;
   // Seat height is eye height minus 0.19, plus a bob of 0.24 * cos(1.5 * walkPosition) *
   // min(0.25, attackAnim). The bob is at most 0.06 and is 0 when attackAnim is 0.
   return getEyeHeight() - 0.19
       + 0.12F * MathUtils.fastCos((walkPos = walkPosition) * 1.5F) * 2.0F
       * (min = Math.min(0.25F, attackAnim));
 }
 @Override
 public Vector3 getLeashOffset() {
   // The leash point sits at 60% of the height and 40% of the width forward.
   return new Vector3(0.0, 0.6F * getBbHeight(), getBbWidth() * 0.4F);
 }
 @Override
 public Vector3 getDismountLocationForPassenger(final LivingEntity passenger) {
   // Five escape directions are tried in order: the rider's yaw, then ±22.5 and ±45 degrees.
   final Vector3[] offsets =
       { getDismountCandidate(getBbWidth(), passenger.getBbWidth(), passenger.getYRot()),
           getDismountCandidate(getBbWidth(), passenger.getBbWidth(),
               passenger.getYRot() - 22.5F),
           getDismountCandidate(getBbWidth(), passenger.getBbWidth(),
               passenger.getYRot() + 22.5F),
           getDismountCandidate(getBbWidth(), passenger.getBbWidth(),
               passenger.getYRot() - 45.0F),
           getDismountCandidate(getBbWidth(), passenger.getBbWidth(),
               passenger.getYRot() + 45.0F) };
   // A LinkedHashSet drops duplicate block positions but keeps the order they were tried in.
   final Set candidates = Sets.newLinkedHashSet();
   double floorY;
   final double maxY = getBoundingBox().maxY;
   final double limitY = getBoundingBox().minY - 0.5;
   final MutableVec3 cursor = new MutableVec3();
   for (final Vector3 offset : offsets) {
     cursor.setFromDoubles(getX() + offset.x, maxY,
         getZ() + offset.z);
     // Each column is scanned down from the top of the box while above minY - 0.5. With minY 64
     // and maxY 65.7, that gives heights 65.7, 64.7 and 63.7.
     for (double y = maxY; y > limitY; y -= 1.0) {
       candidates.add(cursor.immutable());
       cursor.offsetBy(Direction3.DOWN);
     }
   }
   for (final BlockPos pos : (Set<BlockPos>) candidates) {
     // The first non-lava position whose floor level passes MoveHelper.isBelowOne, and where the
     // passenger fits in any dismount pose, wins and sets that pose.
     if (!level.getSnapshot(pos)
         .isInTag(FluidTags.lava)
         && MoveHelper.isBelowOne(floorY = level.getFloorLevel(pos))) {
       final Vector3 offset = Vector3.ofBlockCenterAt(pos, floorY);
       for (final EntityPose pose : passenger.getDismountPoses()) {
         final BoundingBox box = passenger.getDimensions(pose).makeBoundingBox(0.0, 0.0, 0.0);
         if (MoveHelper.allNodesPass(level, passenger, box.moveBy(offset))) {
           passenger.setPose(pose);
           return offset;
         }
       }
     }
   }
   // With no fit, the rider leaves at the top of the mob's box.
   return new Vector3(getX(), getBoundingBox().maxY, getZ());
 }
 @Override
 public boolean tryBoost() {
   return saddleBoost.tryStartBoost(getRandom());
 }
 @Override
 public void attach(@Nullable final MobType mobType) {
   // Saddling is silent when mobType is null, as it is in finalizeSpawn.
   saddleBoost.setSaddled(true);
   if (mobType != null) {
     level.playSoundFromEntity(null, this, SoundEventKeys.SADDLE, mobType, 0.5F, 1.0F);
   }
 }
 @Override
 @Nullable
 public TagInterface finalizeSpawn(final Container level, final LocalDifficulty difficulty,
     final MobSpawnReason reason, @Nullable TagInterface spawnData, @Nullable final CompoundTag tag) {
   // Babies skip the rider rolls.
   if (isBaby()) {
     return super.finalizeSpawn(level, difficulty, reason, spawnData, tag);
   }
   BreedableMob result;
   // A 1 in 30 roll adds a trident-holding zombified piglin and saddles this mob. Otherwise a 1 in
   // 10 roll adds a baby strider at age -24000, about 9.7% overall. Failing both, the spawn data
   // becomes ThresholdCounter2(0.5).
   if (random.nextInt(30) == 0) {
     final EquippedMob jockey = (EquippedMob) EntityType.ZOMBIFIED_PIGLIN
         .create(level.getLevel());
     spawnData =
         spawnJockey(level, difficulty, jockey, new FlagPair(Zombie.rollSpecialSpawnChance(random), false));
     jockey.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ItemRegistry.TRIDENT));
     attach(null);
     result = this;
   } else if (random.nextInt(10) == 0) {
     final AgeableMob mate = (AgeableMob) EntityType.STRIDER.create(level.getLevel());
     mate.setAge(-24000);
     spawnData = spawnJockey(level, difficulty, mate, null);
     result = this;
   } else {
     spawnData = new ThresholdCounter2(0.5F);
     result = this;
   }
   return super.finalizeSpawn(level, difficulty, reason, spawnData, tag);
 }
 @Override
 public ConfigHolder getHurtSound(final DamageSource source) {
   return SoundEventKeys.ENTITY_DROWNED_HURT;
 }
 @Override
 public void resetMobFlags() {
   super.resetMobFlags();
   // These define calls must run before any get or set on the keys. The defaults are no boost, not
   // in water mode and unsaddled.
   this.entityData.define(Drowned.BOOST_TIME, 0);
   this.entityData.define(Drowned.IN_WATER, false);
   this.entityData.define(Drowned.SADDLED, false);
 }
 @Override
 public boolean canLeashTo(final BlockAccess access) {
   return access.isUnobstructedBy(this);
 }
 private TagInterface spawnJockey(final Container level, final LocalDifficulty difficulty,
     final EquippedMob jockey, @Nullable final TagInterface spawnData) {
   // The jockey takes this mob's position and yaw, is finalized as JOCKEY with the given spawn
   // data, and is leashed to this mob. The caller gets ThresholdCounter2(0.0) back.
   jockey.moveTo(getX(), getY(), getZ(), getYRot(), 0.0F);
   jockey.finalizeSpawn(level, difficulty, MobSpawnReason.JOCKEY, spawnData, null);
   jockey.setLeashedTo(this, true);
   return new ThresholdCounter2(0.0F);
 }
 @Override
 public Drowned createBreedChild(final ServerLevel level, final AgeableMob mob) {
   return (Drowned) EntityType.STRIDER.create(level);
 }
 @Override
 public void travelBase(final Vector3 motion) {
   super.travel(motion);
 }
 @Override
 public float getSpeed() {
   return (float) getAttributeValue(Mobs.MOVEMENT_SPEED)
       * (isInWaterMode() ? 0.23F : 0.55F);
 }
 public boolean isInWaterMode() {
   // A rider reads the mode of its vehicle, recursing up a chain of these mobs.
   if (getVehicle() instanceof Drowned) {
     return ((Drowned) getVehicle()).isInWaterMode();
   }
   return (Boolean) this.entityData.get(IN_WATER);
 }
 @Override
 public boolean isReady() {
   // Ready only when on ground and adult.
   if (isOnGround()
       && !isBaby()) {
     return true;
   }
   return false;
 }
 public static AttributeBuilder createDrownedAttributes() {
   return EquippedMob.createAttributes()
       .setBaseValue(Mobs.MOVEMENT_SPEED, 0.17499999701976776)
       .setBaseValue(Mobs.FOLLOW_RANGE, 16.0);
 }
 /** LivingEntity's isSensitiveToWater hook (this name had no base): the lava mob is hurt by water. */
 @Override
 public boolean isSensitiveToWater() {
   return true;
 }
 @Override
 @Nullable
 public Entity getControllingPassenger() {
   return getFirstPassenger();
 }
 @Override
 public boolean isActive() {
   return saddleBoost.isSaddled();
 }
 public void setInWaterMode(final boolean inWater) {
   this.entityData.set(IN_WATER, inWater);
 }
 @Override
 public void aiStep() {
   Drowned self;
   if (hasBreakDoorGoalActive()
       && random.nextInt(140) == 0) {
     ConfigHolder sound; playSound(sound = SoundEventKeys.ENTITY_DROWNED_AMBIENT_WATER, 1.0F, getVoicePitch()); self = this;
   } else if (isNearOpenDoorGoalActive()
       && random.nextInt(60) == 0) {
     playSound(SoundEventKeys.AMBIENT_LAND, 1.0F, getVoicePitch());
   }
   final BlockState state = (self =this).level.getState(getBlockPos());
   final BlockState eyeState = getEyeBlockState();
   // the mode is set only while neither block nor lava touches the mob
   setInWaterMode(!(state.isInTag(BlockTags.ENTRY_BLOCKS)
       || eyeState.isInTag(BlockTags.ENTRY_BLOCKS)
       || getFluidHeight(FluidTags.lava) > 0.0));
   // The mode is written before the base step. floatInLava then adjusts the motion, and the fluid
   // state is refreshed last.
   super.aiStep();
   floatInLava();
   updateFluidState();
 }
 static {
   WALK_SPEED = 0.55F;
   // Items the tempt goal follows.
   TARGET_BLOCKS =
       Tileset.of(ItemRegistry.RAW_COD, ItemRegistry.TRIDENT);
   BOOST_TIME = EntityDataManager.defineId(Drowned.class,
       EntityDataSerializers.integerSerializer);
   IN_WATER = EntityDataManager.defineId(Drowned.class,
       EntityDataSerializers.booleanSerializer);
   SADDLED = EntityDataManager.defineId(Drowned.class,
       EntityDataSerializers.booleanSerializer);
   WATER_SPEED = 0.23F;
   BREEDING_ITEMS = Tileset.of(ItemRegistry.RAW_COD);
   SWIM_SPEED = 0.66F;
 }
}
