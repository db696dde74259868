/*
 * A tamable cat mob whose type, sitting and lying flags and collar color live in synced entity
 * data; resetMobFlags gives them defaults, and they are written to and read from the save tag.
 * Spawning rolls a random type and forces type 10 inside a swamp hut. Player interaction tames the
 * cat with cod or salmon, dyes its collar, heals it or toggles sitting. Each tick advances two sit
 * curves and one lie curve that renderers interpolate, and onFlagsChanged keeps the
 * player-following goal registered only while the cat is untamed.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class Cat extends TamableAnimal {
   public static final int TYPE_TABBY = 0;
   public static final int TYPE_BLACK = 1;
   public static final int TYPE_RED = 2;
   public static final int TYPE_SIAMESE = 3;
   public static final int TYPE_BRITISH_SHORTHAIR = 4;
   public static final int TYPE_CALICO = 5;
   public static final int TYPE_PERSIAN = 6;
   public static final int TYPE_RAGDOLL = 7;
   public static final int TYPE_WHITE = 8;
   public static final int TYPE_JELLIE = 9;
   public static final int TYPE_ALL_BLACK = 10;
   /**
    * Valid types are 0 to TYPE_COUNT-1, and ordinary rolls draw from the first 10. Type 10
    * therefore comes only from the bright-moon roll, a swamp hut, breeding or saved data.
    */
   private static final int TYPE_COUNT = 11;
   private static final int NATURAL_TYPE_COUNT = 10;
   /**
    * updateFollowers compares the move speed exactly against these values: 0.6 makes the cat
    * crouch and 1.33 makes it sprint.
    */
   public static final double SNEAK_SPEED_MOD = 0.6;
   public static final double WALK_SPEED_MOD = 0.8;
   public static final double SPRINT_SPEED_MOD = 1.33;
   /**
    * Synced entity data keys; resetMobFlags defines them as type 1, not sitting, not lying and a
    * red collar.
    */
   private static final EntityData catType = EntityDataManager.defineId(Cat.class, EntityDataSerializers.integerSerializer);
   private static final EntityData IS_SITTING = EntityDataManager.defineId(Cat.class, EntityDataSerializers.booleanSerializer);
   private static final EntityData IS_LYING = EntityDataManager.defineId(Cat.class, EntityDataSerializers.booleanSerializer);
   private static final EntityData COLLAR_COLOR = EntityDataManager.defineId(Cat.class, EntityDataSerializers.integerSerializer);
   public static final Map TEXTURE_BY_TYPE = (Map) Util.make(Maps.newHashMap(), (map) -> {
      map.put(0, new ResourceLocation("textures/entity/cat/tabby.png"));
      map.put(1, new ResourceLocation("textures/entity/cat/black.png"));
      map.put(2, new ResourceLocation("textures/entity/cat/red.png"));
      map.put(3, new ResourceLocation("textures/entity/cat/siamese.png"));
      map.put(4, new ResourceLocation("textures/entity/cat/british_shorthair.png"));
      map.put(5, new ResourceLocation("textures/entity/cat/calico.png"));
      map.put(6, new ResourceLocation("textures/entity/cat/persian.png"));
      map.put(7, new ResourceLocation("textures/entity/cat/ragdoll.png"));
      map.put(8, new ResourceLocation("textures/entity/cat/white.png"));
      map.put(9, new ResourceLocation("textures/entity/cat/jellie.png"));
      map.put(10, new ResourceLocation("textures/entity/cat/all_black.png"));
   });
   /**
    * Cod and salmon are at once the breeding test, the taming food, the healing food and the items
    * avoidGoal reacts to.
    */
   private static final Tileset TEMPT_ITEMS = Tileset.of(ItemRegistry.COD, ItemRegistry.SALMON);
   /**
    * Built lazily in onFlagsChanged and registered at slot 4 only while the cat is untamed.
    */
   private FollowTargetGoal temptGoal;
   /**
    * Kept as a field so tick can check whether it is running and play the begging sound.
    */
   private TemptGoal avoidGoal;
   /**
    * Sit and lie amounts stay within [0, 1]; tailSwayStart and tailSwayEnd hold the previous
    * tick's prevSitAmount and sitAmount for interpolation.
    */
   private float sitAmount;
   private float prevSitAmount;
   private float tailSwayStart;
   private float tailSwayEnd;
   private float lieAmount;
   private float prevLieAmount;

   public Cat(EntityType type, Level level) {
      super(type, level);
   }

   public ResourceLocation getTexture() {
      // A type with no texture entry falls back to the type 0 texture.
      return (ResourceLocation)TEXTURE_BY_TYPE.getOrDefault(this.getCatType(), (ResourceLocation)TEXTURE_BY_TYPE.get(0));
   }

   @Override
   public boolean doHurtTarget(Entity target) {
      return target.hurt(DamageSource.mobAttackNoCooldown(this), this.getAttackDamage());
   }

   @Override
   public void registerGoals() {
      avoidGoal = new TemptGoal(this, 0.6D, TEMPT_ITEMS, true);
      goalSelector.addGoal(1, new FloatInWaterGoal(this));
      goalSelector.addGoal(1, new ControlledMoveGoal(this));
      goalSelector.addGoal(2, new CatLieOnBedGoal(this));
      goalSelector.addGoal(3, avoidGoal);
      goalSelector.addGoal(5, new GuardGoal(this, 1.1D, 8));
      goalSelector.addGoal(6, new FollowOwnerGoal(this, 1.0D, 10.0F, 5.0F, false));
      goalSelector.addGoal(7, new AvoidEntityGoal(this, 0.8D));
      goalSelector.addGoal(8, new LeapAtTargetGoal(this, 0.3F));
      goalSelector.addGoal(9, new MeleeAttackGoal2(this));
      goalSelector.addGoal(10, new BreedGoal(this, 0.8D));
      goalSelector.addGoal(11, new RandomStrollGoal4(this, 0.8D, 1.0000001E-5F));
      goalSelector.addGoal(12, new LookAtNearestEntityGoal(this, Player.class, 10.0F));
      targetSelector.addGoal(1, new UntamedTargetGoal(this, KillerRabbitEntity.class, false, (Predicate)null));
      targetSelector.addGoal(1, new UntamedTargetGoal(this, TravelingMob.class, false, TravelingMob.validTarget));
   }

   @Override
   public boolean isBreedingItem(ItemStack stack) {
      return TEMPT_ITEMS.test(stack);
   }

   @Override
   public boolean canMateWith(BreedableMob other) {
      // Both cats must be tame before the inherited mating check is consulted.
      if (!isTame()) {
         return false;
      } else if (!(other instanceof Cat)) {
         return false;
      } else {
         return ((Cat)other).isTame() && super.canMateWith(other);
      }
   }

   @Override
   public Cat createBreedChild(ServerLevel world, AgeableMob partner) {
      Cat child = (Cat) EntityType.CAT.create(world);
      // With a Cat partner, the child's type comes from either parent at even odds. If this parent
      // is tame, the child also takes this parent's owner, becomes tame and gets either parent's
      // collar color. Any other partner leaves the child as created.
      if (partner instanceof Cat) {
         if (random.nextBoolean()) {
            child.setCatType(this.getCatType());
         } else {
            child.setCatType(((Cat)partner).getCatType());
         }

         if (isTame()) {
            child.setOwnerUuid(getOwnerUuid2());
            child.setTame(true);
            if (random.nextBoolean()) {
               child.setCollarColor(getCollarColor());
            } else {
               child.setCollarColor(((Cat)partner).getCollarColor());
            }
         }
      }

      return child;
   }

   @Override
   public boolean isSteppingCarefully() {
      // A crouching cat always steps carefully; other poses defer to the inherited rule.
      return getPose() == EntityPose.CROUCHING ? true : super.isSteppingCarefully();
   }

   @Override
   @Nullable
   public TagInterface finalizeSpawn(Container levelAccess, LocalDifficulty difficulty, MobSpawnReason reason, @Nullable TagInterface spawnData, @Nullable CompoundTag tag) {
      spawnData = super.finalizeSpawn(levelAccess, difficulty, reason, spawnData, tag);
      // the all-black type can only be rolled when the moon is bright
      if (levelAccess.getMoonBrightness() > 0.9F) {
         this.setCatType(random.nextInt(11));
      } else {
         this.setCatType(random.nextInt(10));
      }

      Container world;
      // The swamp hut check runs only on a ServerLevel; it overrides the rolled type and also
      // marks the cat persistent.
      if ((world = levelAccess.getLevel()) instanceof ServerLevel && ((ServerLevel)world).structureManager().getStructureAt(this.getBlockPos(), true, Feature3.SWAMP_HUT).isValid()) {
         this.setCatType(10);
         this.setPersistenceRequired();
      }

      return spawnData;
   }

   @Override
   public ActionResult interactWithPlayer(Player player, HandSlot hand) {
      ItemStack stack;
      Item item = (stack = player.getItemInHand(hand)).getItem();
      // The client only predicts the outcome: SUCCESS for the owner of a tame cat, or for cat food
      // when the cat is hurt or untamed, otherwise PASS. All state changes happen on the server
      // branch.
      if (level.isClientSide) {
         return isTame() && isOwner(player) ? ActionResult.SUCCESS : (this.isBreedingItem(stack) && (getHealth() < getMaxHealthValue() || !isTame()) ? ActionResult.SUCCESS : ActionResult.PASS);
      } else {
         if (isTame()) {
            if (isOwner(player)) {
               if (item instanceof ColorLayer) {
                  DyeColor color;
                  // A dye that matches the current collar does not return here; it falls through
                  // to the inherited interaction at the end.
                  if ((color = ((ColorLayer)item).getDyeColor()) != this.getCollarColor()) {
                     this.setCollarColor(color);
                     // Players in instant-build mode keep their dye.
                     if (!player.getAbilities().instabuild) {
                        stack.shrink(1);
                     }

                     setPersistenceRequired();
                     return ActionResult.CONSUME;
                  }
               } else {
                  // Feeding heals by the food's nutrition only while the cat is below max health;
                  // at full health the fish goes on to the inherited interaction.
                  if (item.isFood() && this.isBreedingItem(stack) && getHealth() < getMaxHealthValue()) {
                     this.shrinkStack(player, hand, stack);
                     heal(item.getFoodProperties().getNutrition());
                     return ActionResult.CONSUME;
                  }

                  ActionResult result;
                  // If the inherited interaction is not accepted, or the cat is a baby, sitting is
                  // toggled, and the inherited result is still returned.
                  if (!(result = super.interactWithPlayer(player, hand)).isAccepted() || isBaby()) {
                     this.setSitting(!isSitting3());
                  }

                  return result;
               }
            }
         } else if (this.isBreedingItem(stack)) {
            // For an untamed cat, every fish is used up and the cat becomes persistent whether or
            // not the taming roll succeeds. The two entity event codes tell success from failure.
            shrinkStack(player, hand, stack);
            // one in three chance to tame
            if (random.nextInt(3) == 0) {
               tame(player);
               this.setSitting(true);
               level.onEntityEvent(this, (byte)7);
            } else {
               level.onEntityEvent(this, (byte)6);
            }

            this.setPersistenceRequired();
            return ActionResult.CONSUME;
         }

         // Reached by non-owners of a tame cat, by a dye matching the collar, or by an untamed cat
         // without fish; an accepted result makes the cat persistent.
         ActionResult result;
         if ((result = super.interactWithPlayer(player, hand)).isAccepted()) {
            this.setPersistenceRequired();
         }

         return result;
      }
   }

   @Override
   public void updateFollowers() {
      // pose and sprinting follow the current speed modifier
      if (getRootMoveControl().isMoving()) {
         double speed;
         // Exact double comparison. avoidGoal is built with 0.6 and temptGoal with 0.8 and 1.33,
         // which match these branches; any other speed, such as 0.8, leaves the cat standing
         // without sprinting.
         if ((speed = getRootMoveControl().getSpeed()) == 0.6D) {
            setPose(EntityPose.CROUCHING);
            setSprinting(false);
         } else if (speed == 1.33D) {
            setPose(EntityPose.STANDING);
            setSprinting(true);
         } else {
            setPose(EntityPose.STANDING);
            setSprinting(false);
         }
      } else {
         setPose(EntityPose.STANDING);
         setSprinting(false);
      }

   }

   @Override
   public boolean canLeaveRange(double distance) {
      // Only an untamed cat older than 2400 ticks reports true; a tame cat never does.
      if (!isTame() && tickCount > 2400) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   @Nullable
   public ConfigHolder getAmbientSound() {
      // A tame cat in love purrs. Other tame cats use the purreow sound one time in four and the
      // ambient sound otherwise, and untamed cats use the stray sound.
      return isTame() ? (isInLove() ? SoundEventKeys.ENTITY_CAT_PURR : (random.nextInt(4) == 0 ? SoundEventKeys.ENTITY_CAT_PURREOW : SoundEventKeys.ENTITY_CAT_AMBIENT)) : SoundEventKeys.ENTITY_CAT_STRAY_AMBIENT;
   }

   @Override
   public ConfigHolder getHurtSound(DamageSource source) {
      return SoundEventKeys.ENTITY_CAT_HURT;
   }

   @Override
   public ConfigHolder getDeathSound() {
      return SoundEventKeys.ENTITY_CAT_DEATH;
   }

   @Override
   public void tick() {
      super.tick();
      // avoidGoal is null until registerGoals runs. The begging sound plays every 100 ticks while
      // that goal runs on an untamed cat.
      if (avoidGoal != null && avoidGoal.isRunning() && !isTame() && tickCount % 100 == 0) {
         playSound(SoundEventKeys.ENTITY_CAT_BEG_FOR_FOOD, 1.0F, 1.0F);
      }

      this.tickPurr();
   }

   private void tickPurr() {
      // nextFloat minus nextFloat lies in (-1, 1), so the purr volume falls between 0.2 and 1.0.
      // It plays on every fifth tick while the cat sits or lies.
      if ((isSitting5() || isLying()) && tickCount % 5 == 0) {
         playSound(SoundEventKeys.ENTITY_CAT_PURR, 0.6F + 0.4F * (random.nextFloat() - random.nextFloat()), 1.0F);
      }

      this.updateSit();
      this.updateLie();
   }

   private void updateSit() {
      // The old values are saved before stepping so getTailSway and getSitAmount can interpolate
      // within the tick. Rising from 0, prevSitAmount reaches 1 after 7 ticks (7 x 0.15 = 1.05,
      // capped) and sitAmount after 13 (13 x 0.08 = 1.04); falling, they reach 0 after 5 and 8
      // ticks.
      tailSwayStart = prevSitAmount;
      tailSwayEnd = sitAmount;
      if (isSitting5()) {
         prevSitAmount = Math.min(1.0F, prevSitAmount + 0.15F);
         sitAmount = Math.min(1.0F, sitAmount + 0.08F);
      } else {
         prevSitAmount = Math.max(0.0F, prevSitAmount - 0.22F);
         sitAmount = Math.max(0.0F, sitAmount - 0.13F);
      }

   }

   private void updateLie() {
      // lieAmount climbs by 0.1 per tick, taking about ten ticks from 0 to 1, and drops back to 0
      // in 8 ticks at 0.13 per tick.
      prevLieAmount = lieAmount;
      if (isLying()) {
         lieAmount = Math.min(1.0F, lieAmount + 0.1F);
      } else {
         lieAmount = Math.max(0.0F, lieAmount - 0.13F);
      }

   }

   private float getAttackDamage() {
      return (float)getAttributeValue(Mobs.ATTACK_DAMAGE);
   }

   public static AttributeBuilder createAttributes22() {
      // Health is 10 and attack damage 3; the speed is the float 0.3 widened to double, so it
      // carries float rounding.
      return EquippedMob.createAttributes().setBaseValue(Mobs.MAX_HEALTH, 10.0D).setBaseValue(Mobs.MOVEMENT_SPEED, (double)0.3F).setBaseValue(Mobs.ATTACK_DAMAGE, 3.0D);
   }

   @Override
   public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
      // Always reports no fall damage and skips the inherited handling.
      return false;
   }

   @Override
   public void shrinkStack(Player player, HandSlot hand, ItemStack stack) {
      // The eating sound plays only for breeding items; the inherited method is called afterwards
      // in every case.
      if (isBreedingItem(stack)) {
         this.playSound(SoundEventKeys.ENTITY_CAT_EAT, 1.0F, 1.0F);
      }

      super.shrinkStack(player, hand, stack);
   }

   public void setCatType(int type) {
      // out-of-range values fall back to a random non-special type
      if (type < 0 || type >= 11) {
         type = random.nextInt(10);
      }

      // So 10 is stored as given, while 11 or -1 becomes a random type from 0 to 9.
      entityData.set(catType, type);
   }

   public int getCatType() {
      return (Integer) entityData.get(catType);
   }

   public boolean isSitting5() {
      return (Boolean) entityData.get(IS_SITTING);
   }

   public void setSitting3(boolean sitting) {
      entityData.set(IS_SITTING, sitting);
   }

   public boolean isLying() {
      return (Boolean) entityData.get(IS_LYING);
   }

   public void setLying(boolean lying) {
      entityData.set(IS_LYING, lying);
   }

   /** The synced sitting pose, as TamableAnimal keeps it in its flags. */
   public void setSittingPose(boolean sitting) {
      setSittingFlag(sitting);
   }

   /** Where the cat stands, the origin of its morning gift's loot. */
   public Vector3 getOriginPos() {
      return position();
   }

   public void playPurr() {
      playSound(SoundEventKeys.ENTITY_CAT_HISS, getSoundVolume(), getVoicePitch());
   }

   public float getTailSway(float partialTicks) {
      // Interpolates prevSitAmount from its previous-tick copy in tailSwayStart; getSitAmount does
      // the same for sitAmount through tailSwayEnd.
      return MathUtils.lerpFloat(partialTicks, tailSwayStart, prevSitAmount);
   }

   public float getSitAmount(float partialTicks) {
      return MathUtils.lerpFloat(partialTicks, tailSwayEnd, sitAmount);
   }

   public float getLieAmount(float partialTicks) {
      return MathUtils.lerpFloat(partialTicks, prevLieAmount, lieAmount);
   }

   public DyeColor getCollarColor() {
      // The color is stored as its sort index, so get and set convert through DyeColor.byIndex and
      // getSortIndex.
      return DyeColor.byIndex((Integer) entityData.get(COLLAR_COLOR));
   }

   public void setCollarColor(DyeColor color) {
      entityData.set(COLLAR_COLOR, color.getSortIndex());
   }

   @Override
   public void addAdditionalSaveData(CompoundTag tag) {
      super.addAdditionalSaveData(tag);
      tag.putInt("CatType", this.getCatType());
      // The collar is saved as a byte; on load it is applied only when hasTagType accepts the
      // entry, and otherwise the current color stays.
      tag.putByte("CollarColor", (byte)this.getCollarColor().getSortIndex());
   }

   @Override
   public void readAdditionalSaveData(CompoundTag tag) {
      super.readAdditionalSaveData(tag);
      // setCatType replaces an out-of-range saved type with a random one from 0 to 9.
      this.setCatType(tag.getInt("CatType"));
      if (tag.hasTagType("CollarColor", 99)) {
         this.setCollarColor(DyeColor.byIndex(tag.getInt("CollarColor")));
      }

   }

   @Override
   public void resetMobFlags() {
      super.resetMobFlags();
      entityData.define(catType, 1);
      entityData.define(IS_SITTING, false);
      entityData.define(IS_LYING, false);
      entityData.define(COLLAR_COLOR, DyeColor.RED.getSortIndex());
   }

   @Override
   public float getStandingEyeHeight(EntityPose pose, EntityDimensions dimensions) {
      // The eyes sit at half the entity's height whatever the pose.
      return dimensions.height * 0.5F;
   }

   @Override
   public int getAmbientSoundInterval() {
      return 120;
   }

   @Override
   public void onFlagsChanged() {
      // The goal is built once. It is removed before the tame check, so repeated calls never
      // register it twice and a newly tamed cat loses it.
      if (temptGoal == null) {
         temptGoal = new FollowTargetGoal(this, Player.class, 16.0F, 0.8D, 1.33D);
      }

      goalSelector.removeGoal(temptGoal);
      if (!isTame()) {
         goalSelector.addGoal(4, temptGoal);
      }

   }

}
