/*
 * Defines a small flying, tameable mob whose look comes from a synced integer variant from 0 to 4,
 * saved under the "Variant" tag. Each call to pickUpNearbyItems first drops a lure position that
 * is missing or no longer valid, then may play a sound borrowed from a nearby mob, and finally
 * runs the wing update that animates flapping and slows falls. Players tame it by feeding any item
 * in burnDamageTypes, with a 1 in 10 chance per feed; feeding extinguishItem poisons and kills it.
 * Owners toggle sitting by interacting with it while it is on the ground. The static tables map
 * entity types to sounds, and both the rare random ambient sound and the ally alert read from
 * them.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class FireVariantMob extends TimedScreenBase implements Activatable2 {
   /**
    * Set to wingAngle at the start of updateFlap, so after each update it lags wingAngle by
    * exactly one step.
    */
   public float prevWingAngle;
   /**
    * Increased by flapSpeed * 2 in each updateFlap and not wrapped there.
    */
   public float wingAngle;
   /**
    * Snapped back to 1 whenever the mob is airborne with a lower value, then multiplied by 0.9 in
    * every update, so in flight it sits at 0.9 after each update; on the ground it decays 1, 0.9,
    * 0.81 and so on toward zero.
    */
   private float flapSpeed = 1.0F;
   /**
    * Kept between 0 and 1 by updateFlap: it rises 1.2 per update in the air and falls 0.3 on the
    * ground or while riding, and playAmbientSound uses it to set the soundTimer mark.
    */
   public float flapAmount;
   /**
    * Feeding this item poisons the mob and then deals Float.MAX_VALUE damage in
    * interactWithPlayer.
    */
   private static final Item extinguishItem = ItemRegistry.POISON_FOOD;
   /**
    * Items an untamed mob accepts for taming in interactWithPlayer; built once in the static
    * block.
    */
   private static final Set burnDamageTypes;
   /**
    * Entity type to sound table, filled with 33 entries in the static block; read by lootFor and
    * sampled uniformly by pickLootTable.
    */
   public static final Map variantDropTable;
   /**
    * Matches the nextInt(5) bound in finalizeSpawn and the 0 to 4 clamp in getVariant.
    */
   private static final int VARIANT_COUNT = 5;
   /**
    * Entity filter passed to the area search in alertNearbyAllies.
    */
   private static final Predicate targetSelector2;
   /**
    * Distance mark that isFlapping compares flyDistance against; playAmbientSound moves it ahead
    * of the current flyDistance.
    */
   private float soundTimer = 1.0F;
   /**
    * Synced data slot holding the variant; resetMobFlags gives it its default of 0.
    */
   private static final EntityData variantKey;
   /**
    * Set together with the lure position by setRecordPlayingNearby and cleared together with it in
    * pickUpNearbyItems; isLured reports it.
    */
   private boolean hasLure;
   public float prevFlapAmount;
   /**
    * Position of the block that counts as a lure; pickUpNearbyItems keeps it only while it is
    * closer than 3.46 blocks and the block there is a jukebox.
    */
   private BlockPos lureEntity;

   /**
    * Breeding is shut off: no partner is accepted, no item counts as breeding food, and
    * createBreedChild yields null.
    */
   @Override
   public boolean canMateWith(BreedableMob pOtherAnimal) {
      return false;
   }

   /**
    * Registers eight goals, and several share a priority number: two at 0, one at 1, three at 2
    * and two at 3.
    */
   @Override
   public void registerGoals() {
      this.goalSelector.addGoal(0, new MoveToBlockGoal(this, 1.25D));
      this.goalSelector.addGoal(0, new FloatInWaterGoal(this));
      this.goalSelector.addGoal(1, new LookAtNearestEntityGoal(this, Player.class, 8.0F));
      this.goalSelector.addGoal(2, new ControlledMoveGoal(this));
      this.goalSelector.addGoal(2, new FollowOwnerGoal(this, 1.0D, 5.0F, 1.0F, true));
      this.goalSelector.addGoal(2, new SpotSeekGoal(this, 1.0D));
      this.goalSelector.addGoal(3, new PerchGoal(this));
      this.goalSelector.addGoal(3, new FollowMobGoal(this, 1.0D, 3.0F, 7.0F));
   }

   /**
    * True once the mob has flown past the mark set by the last ambient sound; for example, a
    * flyDistance of 10.6 against a soundTimer of 10.5 returns true.
    */
   @Override
   public boolean isFlapping() {
      return this.flyDistance > this.soundTimer;
   }

   /**
    * Immune sources are rejected before anything else; any other hit makes the mob stop sitting
    * before the parent handles the damage, even if the parent then ignores it.
    */
   @Override
   public boolean hurt(DamageSource pSource, float pAmount) {
      if (this.isImmuneTo(pSource)) {
         return false;
      } else {
         this.setSitting(false);
         return super.hurt(pSource, pAmount);
      }
   }

   /**
    * Writes the clamped value from getVariant, so the saved number is always between 0 and 4.
    */
   @Override
   public void addAdditionalSaveData(CompoundTag pCompound) {
      super.addAdditionalSaveData(pCompound);
      pCompound.putInt("Variant", this.getVariant());
   }

   @Override
   public void readAdditionalSaveData(CompoundTag pCompound) {
      super.readAdditionalSaveData(pCompound);
      // The loaded value goes in unclamped; getVariant clamps it on every read.
      this.setVariant(pCompound.getInt("Variant"));
   }

   /**
    * Returns pickLootTable's result, which is usually MOB_AMBIENT and only rarely a sound taken
    * from variantDropTable.
    */
   @Override
   @Nullable
   public ConfigHolder getDefaultDeathSound() {
      return pickLootTable(this.level, this.level.random);
   }

   @Override
   public boolean isPersistenceRequired() {
      return true;
   }

   /**
    * Left empty and paired with causeFallDamage returning false, so falls cost this mob nothing.
    */
   @Override
   public void checkFallDamage(double distance, boolean grounded, BlockState state, BlockPos pos) {
   }

   @Override
   public ConfigHolder getHurtSound(DamageSource pDamageSource) {
      return SoundEventKeys.MOB_HURT;
   }

   /**
    * Half the eye height up and 0.4 of the width along z; with an eye height of 0.6 and a width of
    * 0.5 that gives (0, 0.3, 0.2).
    */
   @Override
   public Vector3 getLeashOffset() {
      return new Vector3(0.0D, (double)(0.5F * this.getStandingEyeHeight()), (double)(this.getWidth() * 0.4F));
   }

   /**
    * Being airborne counts as active; interactWithPlayer lets an owner toggle sitting only when
    * this is false.
    */
   @Override
   public boolean isActive() {
      return !this.onGround;
   }

   public FireVariantMob(EntityType pEntityType, Level pLevel) {
      super(pEntityType, pLevel);
      this.moveControl = new FaceTargetTask(this, 10, false);
      this.setPathfindingMalus(PathType.DANGER_FIRE, -1.0F);
      this.setPathfindingMalus(PathType.DAMAGE_FIRE, -1.0F);
      this.setPathfindingMalus(PathType.COCOA, -1.0F);
   }

   @Override
   @Nullable
   public TagInterface finalizeSpawn(Container pLevel, LocalDifficulty pDifficulty, MobSpawnReason pReason, @Nullable TagInterface pSpawnData, @Nullable CompoundTag pDataTag) {
      // A variant from 0 to 4 is rolled on each spawn, with all five equally likely.
      this.setVariant(this.random.nextInt(5));
      // A missing spawn group is replaced with a new ThresholdCounter2(false), so the parent
      // receives non-null spawn data.
      if (pSpawnData == null) {
         pSpawnData = new ThresholdCounter2(false);
      }

      return super.finalizeSpawn(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
   }

   /**
    * Types absent from variantDropTable fall back to MOB_AMBIENT instead of producing no sound.
    */
   private static ConfigHolder lootFor(EntityType pEntityType) {
      return (ConfigHolder)variantDropTable.getOrDefault(pEntityType, SoundEventKeys.MOB_AMBIENT);
   }

   @Override
   public boolean isBreedingItem(ItemStack pStack) {
      return false;
   }

   @Override
   public void pickUpNearbyItems() {
      // The lure is dropped when there is none, when it is not closer than 3.46 blocks, or when
      // the block there is no longer a jukebox; hasLure is cleared at the same time so the two
      // stay in step.
      if (this.lureEntity == null || !this.lureEntity.closerThanCenter(this.position(), 3.46D) || !this.level.getState(this.lureEntity).isOf(Blocks2.JUKEBOX)) {
         this.hasLure = false;
         this.lureEntity = null;
      }

      // There is a 1 in 400 chance per call to try an alert; alertNearbyAllies adds its own 1 in 2
      // roll, giving 1 in 800 before its other checks.
      if (this.level.random.nextInt(400) == 0) {
         alertNearbyAllies(this.level, this);
      }

      // updateFlap runs after the parent call, so it reads onGround and motion as they stand once
      // the parent has finished.
      super.pickUpNearbyItems();
      this.updateFlap();
   }

   @Override
   public void resetMobFlags() {
      super.resetMobFlags();
      // The variant slot starts at 0 until a spawn or a load sets it.
      this.entityData.define(variantKey, 0);
   }

   /**
    * Advances the wing animation and slows falling once per call; the previous values are saved
    * first, so each prev field holds the state from before this update.
    */
   private void updateFlap() {
      this.prevWingAngle = this.wingAngle;
      this.prevFlapAmount = this.flapAmount;
      // Adds 4 * 0.3 = 1.2 in the air and -1 * 0.3 = -0.3 on the ground or while riding; from 1 on
      // the ground it goes 0.7, 0.4, 0.1, then clamps to 0.
      this.flapAmount += (double)(!this.onGround && !this.isPassenger() ? 4 : -1) * 0.3D;
      this.flapAmount = MathUtils.clampFloat(this.flapAmount, 0.0F, 1.0F);
      // Flapping is restored to full speed while airborne, before the decay, so in flight
      // flapSpeed ends each update at 0.9.
      if (!this.onGround && this.flapSpeed < 1.0F) {
         this.flapSpeed = 1.0F;
      }

      this.flapSpeed = (float)((double)this.flapSpeed * 0.9D);
      Vector3 vector3d = this.getDeltaMovement();
      // Only downward motion is damped: a vertical speed of -0.5 becomes -0.3, while rising speed
      // is left untouched.
      if (!this.onGround && vector3d.y < 0.0D) {
         this.setDeltaMovement(vector3d.multiply(1.0D, 0.6D, 1.0D));
      }

      this.wingAngle += this.flapSpeed * 2.0F;
   }

   /**
    * Draws a new random value from randomPitch on each call, so the scale lies between 0.8 and 1.2
    * and can change from one call to the next.
    */
   @Override
   public float getScale() {
      return randomPitch(this.random);
   }

   @Override
   public boolean isBaby() {
      return false;
   }

   @Override
   public void playStepSound(BlockPos pos, BlockState state) {
      this.playSound(SoundEventKeys.MOB_STEP, 0.15F, 1.0F);
   }

   /**
    * Stores both values as given; pickUpNearbyItems later drops them if the position fails its
    * distance or block check.
    */
   @Override
   public void setRecordPlayingNearby(BlockPos pLureEntity, boolean pIsBreeding) {
      this.lureEntity = pLureEntity;
      this.hasLure = pIsBreeding;
   }

   @Override
   public ActionResult interactWithPlayer(Player pPlayer, HandSlot pHand) {
      ItemStack itemstack = pPlayer.getItemInHand(pHand);
      // Only untamed mobs take the taming items; a tamed mob that is offered one falls through to
      // the poison, sit and parent branches.
      if (!this.isTame() && burnDamageTypes.contains(itemstack.getItem())) {
         // Players with instabuild keep the item; everyone else loses one from the stack.
         if (!pPlayer.getAbilities().instabuild) {
            itemstack.shrink(1);
         }

         if (!this.isSilent()) {
            // The pitch is 1 plus 0.2 times the difference of two random floats, so it falls
            // between 0.8 and 1.2.
            this.level.playSound((Player)null, this.getX(), this.getY(), this.getZ(), SoundEventKeys.MOB_EAT, this.getCategory(), 1.0F, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
         }

         // Taming is decided only off the client: 1 feed in 10 tames the mob for this player and
         // sends event 7, and the rest send event 6.
         if (!this.level.isClientSide) {
            if (this.random.nextInt(10) == 0) {
               this.tame(pPlayer);
               this.level.onEntityEvent(this, (byte)7);
            } else {
               this.level.onEntityEvent(this, (byte)6);
            }
         }

         return ActionResult.fromBoolean(this.level.isClientSide);
      } else {
         ActionResult interactionresult;
         if (itemstack.isItem(extinguishItem)) {
            if (!pPlayer.getAbilities().instabuild) {
               itemstack.shrink(1);
            }

            // The result is fixed before the damage call, so it does not depend on what hurt
            // returns.
            interactionresult = ActionResult.fromBoolean(this.level.isClientSide);
            // Poison with a duration of 900 is applied first, then a Float.MAX_VALUE hit, which is
            // skipped only when the mob is invulnerable and the player is not in creative.
            this.addEffect(new MobEffectInstance(Effects.POISON, 900));
            if (pPlayer.isCreative() || !this.isInvulnerable()) {
               this.hurt(DamageSource.playerAttack(pPlayer), Float.MAX_VALUE);
            }

            return interactionresult;
         } else if (!this.isActive() && this.isTame() && this.isOwner(pPlayer)) {
            if (!this.level.isClientSide) {
               this.setSitting(!this.isSitting3());
            }

            return ActionResult.fromBoolean(this.level.isClientSide);
         } else {
            return super.interactWithPlayer(pPlayer, pHand);
         }
      }
   }

   public static float randomPitch(Random pRandom) {
      // Each nextFloat is in [0, 1), so the difference is in (-1, 1) and the result in (0.8, 1.2);
      // for example, 0.9 and 0.4 give 0.5 * 0.2 + 1 = 1.1.
      return (pRandom.nextFloat() - pRandom.nextFloat()) * 0.2F + 1.0F;
   }

   @Override
   public void doPush(Entity pEntity) {
      // Pushes involving players are ignored here; every other entity goes through the parent's
      // handling.
      if (!(pEntity instanceof Player)) {
         super.doPush(pEntity);
      }

   }

   /**
    * Writes the value as given, with no range check; getVariant clamps it on read.
    */
   public void setVariant(int pVariant) {
      this.entityData.set(variantKey, pVariant);
   }

   public static AttributeBuilder createAttributes25() {
      // Sets base health to 6, flying speed to about 0.4 and movement speed to about 0.2, on top
      // of the shared mob attributes.
      return EquippedMob.createMobAttributes().setBaseValue(Mobs.MAX_HEALTH, 6.0D).setBaseValue(Mobs.FLYING_SPEED, 0.4000000059604645D).setBaseValue(Mobs.MOVEMENT_SPEED, 0.20000000298023224D);
   }

   public boolean isLured() {
      return this.hasLure;
   }

   public static ConfigHolder pickLootTable(Level pLevel, Random pRandom) {
      // In any difficulty except peaceful, 1 call in 1000 picks a mapped sound; otherwise the
      // result is MOB_AMBIENT.
      if (pLevel.getDifficulty() != Difficulty.PEACEFUL && pRandom.nextInt(1000) == 0) {
         // The key set is copied into a list on each hit so it can be indexed; with the 33 keys
         // from the static block, each type has a 1 in 33 chance and the nextInt bound stays
         // positive.
         List<EntityType> list = Lists.newArrayList(variantDropTable.keySet());
         EntityType entityType = list.get(pRandom.nextInt(list.size()));
         return lootFor(entityType);
      } else {
         return SoundEventKeys.MOB_AMBIENT;
      }
   }

   @Override
   public ConfigHolder getDeathSound() {
      return SoundEventKeys.MOB_DEATH;
   }

   @Override
   public boolean doHurtTarget(Entity pEntity) {
      // Always deals exactly 3 damage through a no-cooldown mob attack source.
      return pEntity.hurt(DamageSource.mobAttackNoCooldown(this), 3.0F);
   }

   public int getVariant() {
      // Stored values outside 0 to 4 are clamped on read: 7 reads as 4 and -2 reads as 0.
      return MathUtils.clampInt((Integer)this.entityData.get(variantKey), 0, 4);
   }

   @Override
   public boolean causeFallDamage(float x, float y, DamageSource source) {
      return false;
   }

   @Override
   @Nullable
   public AgeableMob createBreedChild(ServerLevel pOtherParent, AgeableMob pOtherAnimal) {
      return null;
   }

   public static boolean canSpawnHere(EntityType pType, WorldAccessor2 pLevel, MobSpawnReason pSpawnType, BlockPos pPos, Random pRandom) {
      // Spawning needs leaves, grass, a log or air directly below, and a raw brightness above 8 at
      // the spawn position itself.
      BlockState blockstate = pLevel.getState(pPos.down());
      return (blockstate.isIn(BlockTags.LEAVES) || blockstate.isOf(Blocks2.GRASS_BLOCK) || blockstate.isIn(BlockTags.LOGS) || blockstate.isOf(Blocks2.AIR)) && pLevel.getRawBrightness(pPos, 0) > 8;
   }

   @Override
   public PathNavigator createNavigation(Level pLevel) {
      BreakableMob modifiedwallclimbernavigator = new BreakableMob(this, pLevel);
      modifiedwallclimbernavigator.setVisibleFlag(false);
      modifiedwallclimbernavigator.setCanFloat(true);
      modifiedwallclimbernavigator.setEnabledState(true);
      return modifiedwallclimbernavigator;
   }

   /**
    * Tries to play, at pPassenger's position, the mapped sound of one random nearby mob; returns
    * true only when a sound was played.
    */
   public static boolean alertNearbyAllies(Level pLevel, Entity pPassenger) {
      List<EquippedMob> list;
      // The cheap checks run first, so the 20-block area search happens only once the caller is
      // alive, not silent and has passed a 1 in 2 roll; the assignment inside the condition keeps
      // the search result for the pick below.
      if (pPassenger.isAlive() && !pPassenger.isSilent() && pLevel.random.nextInt(2) == 0 && !(list = pLevel.getEntitiesOfClass(EquippedMob.class, pPassenger.getBoundingBox().inflate(20.0D), targetSelector2)).isEmpty()) {
         EquippedMob fireelementalentity = list.get(pLevel.random.nextInt(list.size()));
         // If the picked mob is silent, the attempt ends with false instead of trying another mob.
         if (!fireelementalentity.isSilent()) {
            ConfigHolder soundevent = lootFor(fireelementalentity.getType());
            // Played at volume 0.7 with a random pitch from randomPitch, in the caller's sound
            // category.
            pLevel.playSound((Player)null, pPassenger.getX(), pPassenger.getY(), pPassenger.getZ(), soundevent, pPassenger.getSoundSource(), 0.7F, randomPitch(pLevel.random));
            return true;
         }
      }

      return false;
   }

   @Override
   public MobType getCategory() {
      return MobType.NEUTRAL;
   }

   @Override
   public void playAmbientSound() {
      this.playSound(SoundEventKeys.MOB_FLY, 0.15F, 1.0F);
      // Moves the flapping mark ahead by half the flap amount: at a flyDistance of 10 and a
      // flapAmount of 1 it becomes 10.5, so isFlapping stays false for the next 0.5 of flight
      // distance.
      this.soundTimer = this.flyDistance + this.flapAmount / 2.0F;
   }

   @Override
   public float getEyeHeight(EntityPose pose, EntityDimensions dimensions) {
      // The eye sits at 60% of the height; a height of 0.9 puts it at 0.54.
      return dimensions.height * 0.6F;
   }

   static {
      // Holds the four taming items in a mutable HashSet.
      burnDamageTypes = Sets.newHashSet(new Item[]{ItemRegistry.FIRE_FOOD_1, ItemRegistry.FIRE_FOOD_2, ItemRegistry.FIRE_FOOD_3, ItemRegistry.FIRE_FOOD_4});
      // CAVE_SPIDER and SPIDER share one sound, so the 33 types map to 32 distinct sounds.
      variantDropTable = (Map)Util.make(Maps.newHashMap(), (map) -> {
         map.put(EntityType.BLAZE, SoundEventKeys.ENTITY_PARROT_IMITATE_BLAZE);
         map.put(EntityType.CAVE_SPIDER, SoundEventKeys.ENTITY_PARROT_IMITATE_SPIDER);
         map.put(EntityType.CREEPER, SoundEventKeys.ENTITY_PARROT_IMITATE_CREEPER);
         map.put(EntityType.DROWNED, SoundEventKeys.ENTITY_PARROT_IMITATE_DROWNED);
         map.put(EntityType.ELDER_GUARDIAN, SoundEventKeys.ENTITY_PARROT_IMITATE_ELDER_GUARDIAN);
         map.put(EntityType.ENDER_DRAGON, SoundEventKeys.ENTITY_PARROT_IMITATE_ENDER_DRAGON);
         map.put(EntityType.ENDERMITE, SoundEventKeys.ENTITY_PARROT_IMITATE_ENDERMITE);
         map.put(EntityType.EVOKER, SoundEventKeys.ENTITY_PARROT_IMITATE_EVOKER);
         map.put(EntityType.GHAST, SoundEventKeys.ENTITY_PARROT_IMITATE_GHAST);
         map.put(EntityType.GUARDIAN, SoundEventKeys.ENTITY_PARROT_IMITATE_GUARDIAN);
         map.put(EntityType.HOGLIN, SoundEventKeys.ENTITY_PARROT_IMITATE_HOGLIN);
         map.put(EntityType.HUSK, SoundEventKeys.ENTITY_PARROT_IMITATE_HUSK);
         map.put(EntityType.ILLUSIONER, SoundEventKeys.ENTITY_PARROT_IMITATE_ILLUSIONER);
         map.put(EntityType.MAGMA_CUBE, SoundEventKeys.ENTITY_PARROT_IMITATE_MAGMA_CUBE);
         map.put(EntityType.PHANTOM, SoundEventKeys.ENTITY_PARROT_IMITATE_PHANTOM);
         map.put(EntityType.PIGLIN, SoundEventKeys.ENTITY_PARROT_IMITATE_PIGLIN);
         map.put(EntityType.PIGLIN_BRUTE, SoundEventKeys.ENTITY_PARROT_IMITATE_PIGLIN_BRUTE);
         map.put(EntityType.PILLAGER, SoundEventKeys.ENTITY_PARROT_IMITATE_PILLAGER);
         map.put(EntityType.RAVAGER, SoundEventKeys.ENTITY_PARROT_IMITATE_RAVAGER);
         map.put(EntityType.SHULKER, SoundEventKeys.ENTITY_PARROT_IMITATE_SHULKER);
         map.put(EntityType.SILVERFISH, SoundEventKeys.ENTITY_PARROT_IMITATE_SILVERFISH);
         map.put(EntityType.SKELETON, SoundEventKeys.ENTITY_PARROT_IMITATE_SKELETON);
         map.put(EntityType.SLIME, SoundEventKeys.ENTITY_PARROT_IMITATE_SLIME);
         map.put(EntityType.SPIDER, SoundEventKeys.ENTITY_PARROT_IMITATE_SPIDER);
         map.put(EntityType.STRAY, SoundEventKeys.ENTITY_PARROT_IMITATE_STRAY);
         map.put(EntityType.VEX, SoundEventKeys.ENTITY_PARROT_IMITATE_VEX);
         map.put(EntityType.VINDICATOR, SoundEventKeys.ENTITY_PARROT_IMITATE_VINDICATOR);
         map.put(EntityType.WITCH, SoundEventKeys.ENTITY_PARROT_IMITATE_WITCH);
         map.put(EntityType.WITHER, SoundEventKeys.ENTITY_PARROT_IMITATE_WITHER);
         map.put(EntityType.WITHER_SKELETON, SoundEventKeys.ENTITY_PARROT_IMITATE_WITHER_SKELETON);
         map.put(EntityType.ZOGLIN, SoundEventKeys.ENTITY_PARROT_IMITATE_ZOGLIN);
         map.put(EntityType.ZOMBIE, SoundEventKeys.ENTITY_PARROT_IMITATE_ZOMBIE);
         map.put(EntityType.ZOMBIE_VILLAGER, SoundEventKeys.ENTITY_PARROT_IMITATE_ZOMBIE_VILLAGER);
      });
      targetSelector2 = new KnownRecipePredicate();
      // The variant slot is registered once for the class here; resetMobFlags then gives it a
      // default on each instance.
      variantKey = EntityDataManager.defineId(FireVariantMob.class, EntityDataSerializers.integerSerializer);
   }
}
