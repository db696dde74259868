/*
 * Defines a raider mob that drinks potions to help itself and throws splash potions at its target.
 * Each server-side pickUpNearbyItems tick updates the target goals, then either counts down an
 * active drink and applies its effects, or may choose a new potion to hold and drink; the synced
 * DRINKING flag and drinkCooldown carry that state between ticks. While drinking, a movement speed
 * penalty is attached, and it is removed when the drink ends. onTick picks a splash potion by
 * target kind, distance and health and fires it only when not drinking, and pickUpNearbyItems
 * relies on the two goal fields that registerGoals assigns.
 */
package com.prisavo.client;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public final class PotionDrinker extends AbstractRaider implements RangedAttackMob {
   /**
    * Synced data key for the drinking flag, registered in the static block and given its starting
    * value false in resetMobFlags.
    */
   private static final EntityData DRINKING;
   private static final UUID speedPenaltyId = UUID.fromString("5CD17E52-A79A-43D3-A529-90FDE04B181E");
   /**
    * One shared modifier adding -0.25 to movement speed; adding and removing both use this same
    * instance.
    */
   private static final AttributeModifier drinkingSpeedPenalty = new AttributeModifier(speedPenaltyId, "Drinking speed penalty", -0.25, ModifierOperation.ADDITION);
   /**
    * Ticks left before the held potion's effects apply; set from the potion's use duration and
    * counted down only while drinking.
    */
   private int drinkCooldown;

   @Override
   public boolean canBeLeader() {
      return false;
   }

   @Override
   public ConfigHolder getAmbientSound() {
      return SoundEventKeys.ENTITY_WITCH_AMBIENT;
   }

   @Override
   public void resetMobFlags() {
      super.resetMobFlags();
      this.getEntityData().define(DRINKING, false);
   }

   @Override
   public ConfigHolder getDeathSound() {
      return SoundEventKeys.DEATH;
   }

   @Override
   public void setWaveState(int wave, boolean count) {
   }

   static {
      DRINKING = EntityDataManager.defineId(PotionDrinker.class, EntityDataSerializers.booleanSerializer);
   }

   @Override
   public void registerGoals() {
      super.registerGoals();
      // The raider-targeting goal accepts only a non-null target while this mob is in a raid, and
      // never one of type WITCH. It is kept in a field because pickUpNearbyItems ticks its
      // cooldown; the player goal is kept so it can be toggled.
      this.targetSelector3 = new TargetCooldownGoal(this, AbstractRaider.class, true, (Predicate<LivingEntity>) (target) -> {
         return target != null && this.isInRaid() && target.getType() != EntityType.WITCH;
      });
      this.playerTargetGoal = new ToggleableTargetGoal(this, Player.class, 10, true, false, null);
      this.goalSelector.addGoal(1, new FloatInWaterGoal(this));
      this.goalSelector.addGoal(2, new RangedAttackGoal3(this, 1.0D, 60, 10.0F));
      this.goalSelector.addGoal(2, new RandomStrollGoal4(this, 1.0D));
      this.goalSelector.addGoal(3, new LookAtNearestEntityGoal(this, Player.class, 8.0F));
      this.goalSelector.addGoal(3, new WanderGoal2(this));
      this.targetSelector.addGoal(1, new AlertNearbyGoal(this, AbstractRaider.class));
      this.targetSelector.addGoal(2, this.targetSelector3);
      this.targetSelector.addGoal(3, this.playerTargetGoal);
   }

   private TargetCooldownGoal targetSelector3;
   private ToggleableTargetGoal playerTargetGoal;

   @Override
   public ConfigHolder getRaiderGoal() {
      return SoundEventKeys.RAID_CELEBRATE;
   }

   /**
    * Only a living raider drinks.
    */
   private boolean canDrink() {
      return this.isAlive();
   }

   public boolean isDrinking() {
      return (Boolean) this.getEntityData().get(DRINKING);
   }

   @Override
   public void pickUpNearbyItems() {
      // Runs only on the server side and while alive; the superclass method still runs at the end
      // in every case.
      if (!this.level.isClientSide && this.canDrink()) {
         this.targetSelector3.tickCooldown();
         // The player-target goal is on only once the raider goal's cooldown is zero or less; a
         // cooldown of 3 keeps it off this tick.
         if (this.targetSelector3.getCooldown() <= 0) {
            this.playerTargetGoal.setEnabled(true);
         } else {
            this.playerTargetGoal.setEnabled(false);
         }

         if (this.isDrinking()) {
            // Post-decrement: the test uses the value before subtracting, so a use duration of 32
            // set when drinking starts ends the drink on the 33rd following tick, when it reads 0.
            if (this.drinkCooldown-- <= 0) {
               this.setDrinking(false);
               // The held stack is read before the slot is emptied; its effects apply only if it
               // is a potion, and the speed penalty is removed either way.
               ItemStack itemStack = this.getMainHandStack();
               this.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
               Iterator iterator;
               MobEffectInstance effect;
               if (itemStack.isItem(ItemRegistry.POTION)) {
                  List<MobEffectInstance> list = PotionUtils.getAllEffects(itemStack);
                  if (list != null) {
                     iterator = list.iterator();

                     while(iterator.hasNext()) {
                        effect = (MobEffectInstance)iterator.next();
                        // Each effect is wrapped in a new MobEffectInstance rather than applying the
                        // one read from the stack.
                        this.addEffect(new MobEffectInstance(effect));
                     }
                  }
               }

               this.getAttributeInstance(Mobs.MOVEMENT_SPEED).removeModifierInstance(drinkingSpeedPenalty);
            }
         } else {
            ModifierGroup potion = null;
            // Each rule rolls its own random number and the first that passes wins: water
            // breathing when in water, fire resistance when burning or last hurt by fire, healing
            // below max health, swiftness when the target is more than 11 blocks away (121 is 11
            // squared). A failed roll falls through to the next rule.
            if (this.random.nextFloat() < 0.15F && this.isInFluidTag(FluidTags.water) && !this.hasStatusEffect(Effects.WATER_BREATHING)) {
               potion = Potions.WATER_BREATHING;
            } else if (this.random.nextFloat() < 0.15F && (this.isOnFire() || this.getLastDamageSource() != null && this.getLastDamageSource().isFire()) && !this.hasStatusEffect(Effects.FIRE_RESISTANCE)) {
               potion = Potions.FIRE_RESISTANCE;
            } else if (this.random.nextFloat() < 0.05F && this.getHealth() < this.getMaxHealthValue()) {
               potion = Potions.HEALING;
            } else if (this.random.nextFloat() < 0.5F && this.getAttackingTarget() != null && !this.hasStatusEffect(Effects.SPEED) && this.getAttackingTarget().squaredDistanceTo(this) > 121.0D) {
               potion = Potions.SWIFTNESS;
            }

            if (potion != null) {
               // The potion goes into the main hand; the drink finishes in the drinking branch of
               // a later tick.
               this.setItemSlot(EquipmentSlot.MAINHAND, PotionUtils.setPotion(new ItemStack(ItemRegistry.POTION), potion));
               // Drinking time comes from getUseDuration of the freshly set stack.
               this.drinkCooldown = this.getMainHandStack().getUseDuration();
               this.setDrinking(true);
               if (!this.isSilent()) {
                  this.level.playSound((Player)null, this.getX(), this.getY(), this.getZ(), SoundEventKeys.ENTITY_WITCH_DRINK, this.getCategory(), 1.0F, 0.8F + this.random.nextFloat() * 0.4F);
               }

               AttributeInstance entityAttributeInstance = this.getAttributeInstance(Mobs.MOVEMENT_SPEED);
               // The penalty is removed before restoreModifier puts it back on the speed
               // attribute.
               entityAttributeInstance.removeModifierInstance(drinkingSpeedPenalty);
               entityAttributeInstance.restoreModifier(drinkingSpeedPenalty);
            }
         }

         // Sends entity event 15 on about one tick in 1333 (7.5E-4); handleEntityEvent turns it
         // into particles.
         if (this.random.nextFloat() < 7.5E-4F) {
            this.level.onEntityEvent(this, (byte)15);
         }
      }

      super.pickUpNearbyItems();
   }

   public void setDrinking(boolean drinking) {
      this.getEntityData().set(DRINKING, drinking);
   }

   @Override
   public void handleEntityEvent(byte status) {
      // status 15 spawns a burst of particles above the head
      if (status == 15) {
         int index = 0;

         while(true) {
            int current = index;
            int next = index + 1;
            // The bound nextInt(35) + 10 is rerolled on every loop test, so each test's bound is
            // 10 to 44 and the loop always spawns at least 10 and at most 44 particles.
            if (current >= this.random.nextInt(35) + 10) {
               break;
            }

            // Each particle is offset by gaussian noise with spread 0.13 around a point half a
            // block above the top of the bounding box.
            this.level.addParticle(ParticleTypes.HEART, this.getX() + this.random.nextGaussian() * 0.12999999523162842D, this.getBoundingBox().maxY + 0.5D + this.random.nextGaussian() * 0.12999999523162842D, this.getZ() + this.random.nextGaussian() * 0.12999999523162842D, 0.0D, 0.0D, 0.0D);
            index = next;
         }
      } else {
         super.handleEntityEvent(status);
      }

   }

   @Override
   public float getStandingEyeHeight(EntityPose pose, EntityDimensions dimensions) {
      return 1.62F;
   }

   public static AttributeBuilder createAttributes27() {
      return HostileMob.getDefaultLootTable2().setBaseValue(Mobs.MAX_HEALTH, 26.0D).setBaseValue(Mobs.MOVEMENT_SPEED, 0.25D);
   }

   @Override
   public float applyDamageReductions(DamageSource source, float amount) {
      amount = super.applyDamageReductions(source, amount);
      // Damage caused by this mob, such as its own thrown potions, becomes 0 after the parent reductions.
      if (source instanceof SingleEntityDamageSource && ((SingleEntityDamageSource) source).getEntity() == this) {
         amount = 0.0F;
      }

      // Magic damage keeps 15 percent: 10 becomes 1.5.
      if (source.isMagic()) {
         amount = (float)((double)amount * 0.15D);
      }

      return amount;
   }

   @Override
   public ConfigHolder getHurtSound(DamageSource soundEventKey) {
      return SoundEventKeys.ENTITY_WITCH_HURT;
   }

   public PotionDrinker(EntityType entityType, Level world) {
      super(entityType, world);
   }

   @Override
   public void onTick(LivingEntity target, float pullProgress) {
      // No throw happens while drinking, so attack calls do nothing then.
      if (!this.isDrinking()) {
         Vector3 vec3d = target.getVelocity();
         // Adds the target's current X and Z velocity once to lead a moving target; d and f form
         // the horizontal offset, and g below is its length.
         double d = target.getX() + vec3d.x - this.getX();
         // The vertical aim sits 1.1 below the target's eyes.
         double e = target.getEyeY() - 1.100000023841858D - this.getY();
         double f = target.getZ() + vec3d.z - this.getZ();
         double g = Math.sqrt(d * d + f * f);
         // Instant damage is the default and the first matching rule replaces it. A raider target
         // gets healing at 4 health or less, else regeneration, and the anger target is cleared;
         // others get slowness from 8 blocks away unless already slowed, poison at 8 health or
         // more unless poisoned, or a 25 percent chance of weakness within 3 blocks.
         ModifierGroup potion = Potions.INSTANT_DAMAGE;
         if (target instanceof AbstractRaider) {
            if (target.getHealth() <= 4.0F) {
               potion = Potions.HEALING;
            } else {
               potion = Potions.REGENERATION;
            }

            this.setAngerTargetInternal((LivingEntity)null);
         } else if (g >= 8.0D && !target.hasStatusEffect(Effects.SLOWNESS)) {
            potion = Potions.SLOWNESS;
         } else if (target.getHealth() >= 8.0F && !target.hasStatusEffect(Effects.POISON)) {
            potion = Potions.POISON;
         } else if (g <= 3.0D && !target.hasStatusEffect(Effects.WEAKNESS) && this.random.nextFloat() < 0.25F) {
            potion = Potions.WEAKNESS;
         }

         ThrownPotionEntity potionEntity = new ThrownPotionEntity(this.level, this);
         potionEntity.setItem(PotionUtils.setPotion(new ItemStack(ItemRegistry.SPLASH_POTION), potion));
         // Subtracting -20 raises the pitch value by 20 before the shot.
         potionEntity.setPitch(potionEntity.getPitch() - -20.0F);
         // The vertical aim gains 0.2 per block of horizontal distance, so a target 10 blocks away
         // adds 2 to e.
         potionEntity.shoot(d, e + g * 0.2D, f, 0.75F, 8.0F);
         if (!this.isSilent()) {
            this.level.playSound((Player)null, this.getX(), this.getY(), this.getZ(), SoundEventKeys.ENTITY_WITCH_THROW, this.getCategory(), 1.0F, 0.8F + this.random.nextFloat() * 0.4F);
         }

         this.level.addEntity(potionEntity);
      }

   }

}
