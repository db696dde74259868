/*
 * A thrown potion projectile that acts once on impact, server side only. A potion equal to
 * Potions.EMPTY with no effects damages attackable entities nearby and boosts axolotls' air. When
 * the hit is on a block, it also clears fire, growable blocks and powered smoking blocks around
 * the hit. A stack holding the lingering potion item spawns a shrinking area cloud. Any other
 * stack applies its effects directly, scaled by distance. Either way impact fires a level event
 * and discards the entity.
 */
package com.prisavo.client;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class ThrownPotionEntity extends AbstractItemEntity implements ItemHolder3 {
   public static final Predicate LIVING_TARGET_PREDICATE = (Predicate<LivingEntity>) LivingEntity::isAttackable;
   /**
    * 16.0 is AREA_RADIUS squared, the same cutoff that the methods write as literals.
    */
   private static final double MAX_DISTANCE_SQ = 16.0;
   public static final double AREA_RADIUS = 4.0;

   public ThrownPotionEntity(EntityType entityType, Level level) {
      super(entityType, level);
   }

   private void applyEffectsToEntities(List effects, @Nullable Entity directHit) {
      // The box reaches 4 blocks out horizontally and 2 vertically; the squared-distance test then
      // trims it to a 4-block sphere.
      BoundingBox box = this.getBoundingBox().inflate(4.0, 2.0, 4.0);
      List list;
      if (!(list = this.level.getEntitiesOfClass(LivingEntity.class, box)).isEmpty()) {
         Entity causer = this.findOwner();
         for (LivingEntity target : (List<LivingEntity>) list) {
            double distance;
            if (target.isAffectedByPotions() && (distance = this.distanceToSqr(target)) < 16.0) {
               // Strength falls off with distance; a direct hit gets full strength.
               double scale = 1.0 - Math.sqrt(distance) / 4.0;
               if (target == directHit) {
                  scale = 1.0;
               }

               for (MobEffectInstance effect : (List<MobEffectInstance>) effects) {
                  MobEffect mobEffect;
                  if ((mobEffect = effect.getEffect()).isInstantenous()) {
                     mobEffect.applyInstantenousEffect(this, this.getOwner(), target, effect.getAmplifier(), scale);
                  } else {
                     int duration;
                     // Timed effects are rescaled and rounded: scale 0.5 on 600 gives 300. Results
                     // of 20 or less are dropped; instant effects get the scale itself.
                     if ((duration = (int)(scale * effect.getDuration() + 0.5)) > 20) {
                        target.addEffect(new MobEffectInstance(mobEffect, duration, effect.getAmplifier(), effect.getAmbient(), effect.getShowParticles()), causer);
                     }
                  }
               }
            }
         }
      }

   }

   @Override
   public void onImpact(PositionHolder holder) {
      super.onImpact(holder);
      if (!this.level.isClientSide) {
         ItemStack stack;
         ModifierGroup potion = PotionUtils.getPotion(stack = this.getStack());
         List effects = PotionUtils.getAllEffects(stack);
         // An empty potion with no effects takes the damage path. A potion that is not empty but
         // has no effects applies nothing, yet still fires the event and is discarded.
         if (potion == Potions.EMPTY && effects.isEmpty()) {
            extinguishNearbyEntities();
         } else if (!effects.isEmpty()) {
            if (hasCustomEffect()) {
               createAreaCloud(stack, potion);
            } else {
               // The struck entity is passed only for an ENTITY hit, so that it gets full
               // strength.
               applyEffectsToEntities(effects, holder.createBehavior() == HitResultType.ENTITY ? ((EntityTarget)holder).getEntityType() : null);
            }
         }

         // The event id depends on potion.anyMatches(), and the stack's item colour goes along as
         // data. Discarding afterwards keeps the impact from being handled twice.
         int event = potion.anyMatches() ? 2007 : 2002;
         this.level.levelEvent(event, this.blockPosition(), PotionUtils.getItemColor(stack));
         this.discard();
      }

   }

   @Override
   public float getGravity() {
      return 0.05F;
   }

   /**
    * Only the first matching case acts: fire is removed, growable blocks get destroy particles,
    * and powered smoking blocks are extinguished and set unpowered.
    */
   private void affectBlock(BlockPos pos) {
      BlockState state;
      if ((state = this.level.getState(pos)).is(BlockTags.FIRE)) {
         this.level.removeBlock(pos, false);
      } else if (SpreadingBlock.isGrowable(state)) {
         SpreadingBlock.spawnDestroyParticles((Player)null, state, this.level, pos);
      } else if (SmokingBlock.isPowered(state)) {
         this.level.levelEvent((Player)null, 1009, pos, 0);
         SmokingBlock.extinguish(this.getOwner(), this.level, pos, state);
         this.level.setBlockAndUpdate(pos, state.setValue(SmokingBlock.POWERED, false));
      }

   }

   public ThrownPotionEntity(Level level, double x, double y, double z) {
      super(EntityType.POTION, x, y, z, level);
   }

   @Override
   public void onHitBlock(BlockHitResult hitResult) {
      super.onHitBlock(hitResult);
      if (!this.level.isClientSide) {
         ItemStack stack;
         ModifierGroup potion = PotionUtils.getPotion(stack = this.getStack());
         List effects = PotionUtils.getAllEffects(stack);
         boolean noEffects = potion == Potions.EMPTY && effects.isEmpty();
         Direction3 direction = hitResult.getDirection();
         // pos is the block on the hit face's side. The calls cover pos, the hit block itself (pos
         // stepped back), and each horizontal neighbour of pos.
         BlockPos pos = hitResult.getPos().offset(direction);
         if (noEffects) {
            this.affectBlock(pos);
            this.affectBlock(pos.offset(direction.getOpposite()));
            Iterator iterator = Direction2DSet.HORIZONTAL.iterator();

            while(iterator.hasNext()) {
               Direction3 side = (Direction3)iterator.next();
               this.affectBlock(pos.offset(side));
            }
         }
      }

   }

   @Override
   public Item createDefaultItem() {
      return ItemRegistry.SPLASH_POTION;
   }

   private void createAreaCloud(ItemStack stack, ModifierGroup potion) {
      AreaEffectCloud cloud = new AreaEffectCloud(this.level, this.getX(), this.getY(), this.getZ());
      Entity owner;
      if ((owner = this.getOwner()) instanceof LivingEntity) {
         cloud.setOwner((LivingEntity)owner);
      }
      cloud.setRadius(3.0F);
      // Starting radius 3 shrinks by 0.5 per use. The per-tick rate -radius/duration brings it to
      // zero over the cloud's duration, e.g. -0.005 for a duration of 600. It must be computed
      // after setRadius.
      cloud.setRadiusOnUse(-0.5F);
      cloud.setWaitTime(10);
      cloud.setRadiusPerTick(-cloud.getRadius() / cloud.getDuration());
      cloud.setPotion(potion);
      Iterator iterator = PotionUtils.getCustomEffects(stack).iterator();

      while(iterator.hasNext()) {
         MobEffectInstance effect = (MobEffectInstance)iterator.next();
         // Each custom effect is copied into a new instance rather than shared with the stack.
         cloud.addEffect(new MobEffectInstance(effect));
      }

      CompoundTag tag;
      if ((tag = stack.getTag()) != null && tag.hasTagType("CustomPotionColor", 99)) {
         cloud.setColor(tag.getInt("CustomPotionColor"));
      }

      this.level.addFreshEntity(cloud);
   }

   public ThrownPotionEntity(Level level, LivingEntity owner) {
      super(EntityType.POTION, owner, level);
   }

   private boolean hasCustomEffect() {
      // True only when the stack's item is the lingering potion.
      return this.getStack().isItem(ItemRegistry.LINGERING_POTION);
   }

   private void extinguishNearbyEntities() {
      BoundingBox box = this.getBoundingBox().inflate(4.0, 2.0, 4.0);
      List list;
      if (!(list = this.level.getEntitiesOfClass(LivingEntity.class, box, LIVING_TARGET_PREDICATE)).isEmpty()) {
         Iterator entityIterator = list.iterator();

         while(entityIterator.hasNext()) {
            LivingEntity entity = (LivingEntity)entityIterator.next();
            // Entities get 1 point of indirect magic damage, caused by the owner, only within
            // squared distance 16.
            if (this.distanceToSqr(entity) < 16.0 && entity.isAttackable()) {
               entity.hurt(DamageSource.indirectMagic(entity, this.getOwner()), 1.0F);
            }
         }
      }

      Iterator axolotlIterator = this.level.getEntitiesOfClass(Axolotl.class, box).iterator();

      // Axolotls anywhere in the box get their air boosted, with no distance check.
      while(axolotlIterator.hasNext()) {
         Axolotl axolotl = (Axolotl)axolotlIterator.next();
         axolotl.boostAirSupply();
      }

   }
}
