/*
 * Mooshroom entity with a red or brown variant kept as a string in synced entity data, plus an
 * optional stored stew effect and its duration. Player interaction branches on the held item. A
 * bowl yields plain or suspicious stew and uses up the stored effect. Shears turn the entity into
 * a plain cow plus five blocks. A qualifying flower fed to a brown one stores its effect.
 * Lightning flips the variant once per distinct owner UUID, breeding mixes the parent variants
 * with a rare mutation, and the variant and effect round-trip through NBT.
 */
package com.prisavo.client;

import java.util.Optional;
import java.util.Random;
import java.util.UUID;
import java.util.function.Consumer;

import org.apache.commons.lang3.tuple.Pair;

public final class MushroomCow extends Cow implements Shearable {
   /**
    * Data slot for the variant name; resetMobFlags defines it with the red name as default.
    */
   private static final EntityData TYPE = EntityDataManager.defineId(MushroomCow.class, EntityDataSerializers.stringSerializer);
   private static final int MUTATION_CHANCE = 1024;
   /**
    * UUID of the last lightning owner that converted this cow, so repeated strikes from the same
    * owner do not flip it back.
    */
   private UUID lastAttackerId;
   private MobEffect stewEffect;
   private int stewEffectDuration;

   public MushroomCow(EntityType pType, Level level) {
      super(pType, level);
   }

   public boolean isShearable() {
      return this.isAlive() && !this.isBaby();
   }

   @Override
   public boolean readyForShearing() {
      return this.isShearable();
   }

   @Override
   public void thunderHit(ServerLevel pLevel, SnowContext pLightning) {
      UUID uuid = pLightning.getOwnerUuid();
      if (!uuid.equals(this.lastAttackerId)) {
         this.setType(this.getVariant() == MushroomVariant.RED ? MushroomVariant.BROWN : MushroomVariant.RED);
         this.lastAttackerId = uuid;
         this.playSound(SoundEventKeys.ENTITY_MOOSHROOM_CONVERT, 2.0F, 1.0F);
      }

   }

   @Override
   public void addAdditionalSaveData(CompoundTag pCompound) {
      super.addAdditionalSaveData(pCompound);
      pCompound.putString("Type", this.getVariant().serializedName);
      if (this.stewEffect != null) {
         // The effect id is narrowed to a byte, which matches readAdditionalSaveData checking for
         // tag type 1 (byte).
         pCompound.putByte("EffectId", (byte)MobEffect.getIdFor(this.stewEffect));
         pCompound.putInt("EffectDuration", this.stewEffectDuration);
      }

   }

   @Override
   public float getAttackScore(BlockPos pPos, BlockAccess pLevel) {
      // Mycelium below scores 10; elsewhere the score is the brightness minus 0.5, e.g. brightness
      // 0.8 gives 0.3.
      return pLevel.getBlockState(pPos.below()).is(Blocks.MYCELIUM) ? 10.0F : pLevel.getBrightness(pPos) - 0.5F;
   }

   @Override
   public void readAdditionalSaveData(CompoundTag pCompound) {
      super.readAdditionalSaveData(pCompound);
      this.setType(MushroomVariant.fromSerializedName(pCompound.getString("Type")));
      // Each field is read only when a tag of the expected type exists (1 for byte, 3 for int), so
      // missing tags leave the fields unchanged.
      if (pCompound.hasTagType("EffectId", 1)) {
         this.stewEffect = MobEffect.byId(pCompound.getByte("EffectId"));
      }

      if (pCompound.hasTagType("EffectDuration", 3)) {
         this.stewEffectDuration = pCompound.getInt("EffectDuration");
      }

   }

   @Override
   public void resetMobFlags() {
      super.resetMobFlags();
      this.entityData.define(TYPE, MushroomVariant.RED.serializedName);
   }

   private void setType(MushroomVariant pVariant) {
      this.entityData.set(TYPE, pVariant.serializedName);
   }

   public MushroomVariant getVariant() {
      // The variant is re-derived from the stored name on each call.
      return MushroomVariant.fromSerializedName((String) this.entityData.get(TYPE));
   }

   @Override
   public void shear(MobType pShearedItem) {
      this.level.playSoundFromEntity((Player) null, this, SoundEventKeys.ENTITY_MOOSHROOM_SHEAR, pShearedItem, 1.0F, 1.0F);
      // The sound plays on both sides, but only the server removes this entity and spawns the
      // replacement.
      if (!this.level.isClientSide()) {
         ((ServerLevel)this.level).sendParticles(ParticleTypes.EXPLOSION, this.getX(), this.getY(0.5D), this.getZ(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
         this.discard();
         // The replacement cow copies position, rotation, health, head rotation, custom name,
         // persistence and age before being added.
         Cow cow = (Cow) EntityType.COW.create(this.level);
         cow.moveTo(this.getX(), this.getY(), this.getZ(), this.getYRot(), this.getXRot());
         cow.setHealth(this.getHealth());
         cow.yHeadRot = this.yHeadRot;
         if (this.hasCustomName()) {
            cow.setCustomName(this.getCustomName());
            cow.setCustomNameVisible(this.isCustomNameVisible());
         }

         if (this.isPersistenceRequired()) {
            cow.setPersistenceRequired();
         }

         cow.setAge(this.getAge());
         this.level.addFreshEntity(cow);

         // Drops five item entities of the variant's block; getVariant still reads this entity's
         // data after discard.
         for(int i = 0; i < 5; ++i) {
            this.level.addFreshEntity(new ItemEntity(this.level, this.getX(), this.getY(1.0D), this.getZ(), new ItemStack(this.getVariant().blockState.getBlock())));
         }
      }

   }

   @Override
   public ActionResult interactWithPlayer(Player pPlayer, HandSlot pHand) {
      ItemStack itemstack = pPlayer.getItemInHand(pHand);
      if (itemstack.isItem(ItemRegistry.BOWL) && !this.isBaby()) {
         ItemStack itemstack2;
         boolean flag = false;
         // A stored effect turns the milk into suspicious stew and is used up, so the next bowl
         // gives plain stew.
         if (this.stewEffect != null) {
            flag = true;
            itemstack2 = new ItemStack(ItemRegistry.SUSPICIOUS_STEW);
            SuspiciousStew.addEffect(itemstack2, this.stewEffect, this.stewEffectDuration);
            this.stewEffect = null;
            this.stewEffectDuration = 0;
         } else {
            itemstack2 = new ItemStack(ItemRegistry.MUSHROOM_STEW);
         }

         pPlayer.setItemInHand(pHand, PlacementUtil.tryInsert(itemstack, pPlayer, itemstack2, false));
         if (flag) {
            this.playSound(SoundEventKeys.ENTITY_MOOSHROOM_SUSPICIOUS_MILK, 1.0F, 1.0F);
         } else {
            this.playSound(SoundEventKeys.ENTITY_MOOSHROOM_MILK, 1.0F, 1.0F);
         }

         return ActionResult.fromBoolean(this.level.isClientSide);
      } else if (itemstack.isItem(ItemRegistry.SHEARS) && this.isShearable()) {
         this.shear(MobType.PLAYERS);
         this.gameEvent(Hand.MAIN_HAND, pPlayer);
         if (!this.level.isClientSide) {
            itemstack.hurtAndBreak(1, pPlayer, (Consumer<Player>) (player) -> {
               player.broadcastBreakEvent(pHand);
            });
         }

         return ActionResult.fromBoolean(this.level.isClientSide);
      } else if (this.getVariant() == MushroomVariant.BROWN && itemstack.isInTag(ItemTags.SMALL_FLOWERS)) {
         if (this.stewEffect != null) {
            for(int k = 0; k < 2; ++k) {
               this.level.addParticle(ParticleTypes.EFFECT, this.getX() + this.random.nextDouble() / 2.0D, this.getY(0.5D), this.getZ() + this.random.nextDouble() / 2.0D, 0.0D, this.random.nextDouble() / 5.0D, 0.0D);
            }
         } else {
            Optional<Pair<MobEffect, Integer>> optional = this.getStewEffectFrom(itemstack);
            // An item that supplies no effect passes the interaction on unchanged.
            if (!optional.isPresent()) {
               return ActionResult.PASS;
            }

            Pair<MobEffect, Integer> pair = optional.get();
            // Players with instabuild keep their flower.
            if (!pPlayer.getAbilities().instabuild) {
               itemstack.shrink(1);
            }

            for(int i = 0; i < 4; ++i) {
               this.level.addParticle(ParticleTypes.ENTITY_EFFECT, this.getX() + this.random.nextDouble() / 2.0D, this.getY(0.5D), this.getZ() + this.random.nextDouble() / 2.0D, 0.0D, this.random.nextDouble() / 5.0D, 0.0D);
            }

            this.stewEffect = pair.getLeft();
            this.stewEffectDuration = pair.getRight();
            this.playSound(SoundEventKeys.ENTITY_MOOSHROOM_EAT, 2.0F, 1.0F);
         }

         return ActionResult.fromBoolean(this.level.isClientSide);
      } else {
         return super.interactWithPlayer(pPlayer, pHand);
      }
   }

   private Optional<Pair<MobEffect, Integer>> getStewEffectFrom(ItemStack pStack) {
      Item item = pStack.getItem();
      // Only block items whose block is a SignBlock supply an effect, taken from its getVariant
      // and getTicks; anything else gives empty.
      if (item instanceof BlockItem) {
         CustomBlock block = ((BlockItem)item).getBlock();
         if (block instanceof SignBlock) {
            SignBlock flowerblock = (SignBlock)block;
            return Optional.of(Pair.of(flowerblock.getVariant(), flowerblock.getTicks()));
         }
      }

      return Optional.empty();
   }

   @Override
   public MushroomCow createBreedChild(ServerLevel pLevel, AgeableMob pParent) {
      // The child's variant is chosen from this cow and the other parent, which is cast to
      // MushroomCow.
      MushroomCow mushroomcow = (MushroomCow) EntityType.MOOSHROOM.create(pLevel);
      mushroomcow.setType(this.getOffspringType((MushroomCow)pParent));
      return mushroomcow;
   }

   private MushroomVariant getOffspringType(MushroomCow pParent) {
      MushroomVariant ownType = this.getVariant();
      MushroomVariant parentType = pParent.getVariant();
      MushroomVariant childType;
      // Matching parents mutate to the other colour with a chance of 1 in 1024; otherwise a coin
      // flip picks either parent's variant. E.g. two reds give brown about once per 1024 births,
      // while red and brown give each colour half the time.
      if (ownType == parentType && this.random.nextInt(1024) == 0) {
         childType = ownType == MushroomVariant.BROWN ? MushroomVariant.RED : MushroomVariant.BROWN;
      } else {
         childType = this.random.nextBoolean() ? ownType : parentType;
      }

      return childType;
   }

   public static boolean checkMushroomSpawnRules(EntityType pMooshroom, WorldAccessor2 pLevel, MobSpawnReason pSpawnType, BlockPos pPos, Random pRandom) {
      // Spawning needs mycelium directly below and a raw light level above 8 at the position.
      return pLevel.getBlockState(pPos.below()).is(Blocks.MYCELIUM) && pLevel.getRawBrightness(pPos, 0) > 8;
   }
}
