package com.prisavo.client;

import javax.annotation.Nullable;

public final class LavaBeast extends AbstractSkeleton {

   @Override
   public void populateDefaultEquipmentSlots(LocalDifficulty pDifficulty) {
   }

   @Override
   public ConfigHolder getAmbientSound() {
      return SoundEventKeys.BLOCK_LAVA_AMBIENT;
   }

   @Override
   public float getStandingEyeHeight(EntityPose pPose, EntityDimensions pSize) {
      return 2.1F;
   }

   @Override
   public ConfigHolder getHurtSound(DamageSource pDamageSource) {
      return SoundEventKeys.LAVA_HURT;
   }

   @Override
   public boolean canBeAffected(MobEffectInstance pEffectInstance) {
      // Immune to wither, the same effect its melee hits apply.
      return pEffectInstance.getEffect() == Effects.WITHER ? false : super.canBeAffected(pEffectInstance);
   }

   @Override
   public AbstractArrow createArrow(ItemStack pAmmoStack, float pVelocity) {
      AbstractArrow ba = super.createArrow(pAmmoStack, pVelocity);
      // Arrow lifetime is set to 100 after the superclass builds the arrow.
      ba.setLifetime(100);
      return ba;
   }

   @Nullable
   @Override
   public TagInterface finalizeSpawn(Container pLevel, LocalDifficulty pDifficulty, MobSpawnReason pReason, @Nullable TagInterface pSpawnData, @Nullable CompoundTag pDataTag) {
      TagInterface spawnData = super.finalizeSpawn(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
      // Set after super.finalizeSpawn, so it replaces any base damage set there. The attack goals
      // are refreshed afterwards.
      this.getAttribute(Mobs.ATTACK_DAMAGE).setBaseValue(4.0);
      this.updateAttackGoals();
      return spawnData;
   }

   @Override
   public void randomizeArmor(LocalDifficulty difficulty) {
      this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ItemRegistry.STONE_SWORD));

   }

   public LavaBeast(EntityType pEntityType, Level pLevel) {
      super(pEntityType, pLevel);
      // A malus of 8 makes paths through lava costly when planning a route.
      this.setPathfindingMalus(PathType.LAVA, 8.0F);
   }

   @Override
   public boolean doHurtTarget(Entity pEntity) {
      if (!super.doHurtTarget(pEntity)) {
         return false;
      } else {
         // Wither for 200 ticks is applied only after a hit succeeds, and only to living targets.
         if (pEntity instanceof LivingEntity) {
            ((LivingEntity) pEntity).addEffect(new MobEffectInstance(Effects.WITHER, 200), this);
         }

         return true;
      }
   }

   @Override
   public ConfigHolder getDefaultDeathSound() {
      return SoundEventKeys.LAVA_DEATH;
   }

   @Override
   public void registerGoals() {
      // Added before the superclass goals are registered.
      this.targetSelector.addGoal(3, new NearestClassTargetGoal(this, AbstractPiglin.class, true));
      super.registerGoals();
   }

   @Override
   public void dropEquipmentOnDeath(DamageSource pDamageSource, int pLooting, boolean pRecentlyHit) {
      super.dropEquipmentOnDeath(pDamageSource, pLooting, pRecentlyHit);
      Entity entity = pDamageSource.getDirectEntity();
      // The extra drop happens only when the direct killer is a creeper that can ignite. Each such
      // death also increments that creeper's charge count.
      if (entity instanceof Creeper) {
         Creeper creeper = (Creeper) entity;
         if (creeper.canIgnite()) {
            creeper.incrementChargeCount();
            this.spawnAtLocation(ItemRegistry.LAVA_DROP);
         }
      }

   }

   @Override
   public ConfigHolder getWeaponItem() {
      return SoundEventKeys.LAVA_STEP;
   }
}
