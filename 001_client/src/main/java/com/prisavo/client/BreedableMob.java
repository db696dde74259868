/*
 * Base class for breedable mobs that keeps a love timer and produces offspring. fallInLove sets
 * loveTicks to 600, remembers the causing player and broadcasts entity event 18, which
 * handleEntityEvent turns into heart particles. pickUpNearbyItems counts the timer down, and hurt
 * or a nonzero age clears it. breed creates the child, credits a player, clears both parents' love
 * and sets their age to 6000. The timer and cause persist under InLove and LoveCause.
 */
package com.prisavo.client;

import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

public abstract class BreedableMob extends AgeableMob {
   public static final int BREED_COOLDOWN = 6000;
   private UUID loveCauseId;
   private int loveTicks;

   public void handleEntityEvent(byte status) {
      if (status == 18) {
         int k = 0;

         // Seven hearts at random points around the body, each with a Gaussian velocity of
         // standard deviation 0.02 per axis.
         while(k < 7) {
            double d = this.random.nextGaussian() * 0.02;
            double e = this.random.nextGaussian() * 0.02;
            double f = this.random.nextGaussian() * 0.02;
            Level world = this.level;
            FixedCodecProvider particleEffect = ParticleTypes.HEART;
            double d2 = this.getRandomX((double)1.0F);
            double d3 = this.getRandomY() + (double)0.5F;
            double d4 = this.getRandomZ((double)1.0F);
            k++;
            world.addParticle(particleEffect, d2, d3, d4, d, e, f);
         }
      } else {
         super.handleEntityEvent(status);
      }

   }

   public void updateFollowers() {
      // Love only survives at age 0; any other age wipes the timer.
      if (this.getAge() != 0) {
         this.loveTicks = 0;
      }

      super.updateFollowers();
   }

   public void pickUpNearbyItems() {
      super.pickUpNearbyItems();
      if (this.getAge() != 0) {
         this.loveTicks = 0;
      }

      // Counts down one per call, with a heart whenever the new value is a multiple of 10 (590,
      // 580 … 0), so a full 600 timer shows 60 hearts.
      if (this.loveTicks > 0) {
         --this.loveTicks;
         if (this.loveTicks % 10 == 0) {
            double d = this.random.nextGaussian() * 0.02;
            double e = this.random.nextGaussian() * 0.02;
            double f = this.random.nextGaussian() * 0.02;
            this.level.addParticle(ParticleTypes.HEART, this.getRandomX((double)1.0F), this.getRandomY() + (double)0.5F, this.getRandomZ((double)1.0F), d, e, f);
         }
      }

   }

   public ActionResult interactWithPlayer(Player player, HandSlot hand) {
      ItemStack itemStack = player.getStackInHand(hand);
      if (this.isBreedingItem(itemStack)) {
         // An adult on the server at age 0 and not in love eats one item and falls in love. A baby
         // eats one and ages up by (int)((-age / 20) * 0.1), so age -24000 gives 120. Otherwise
         // the client answers CONSUME and the server defers to the parent.
         int i = this.getAge();
         if (!this.level.isClientSide && i == 0 && this.canFallInLove()) {
            this.shrinkStack(player, hand, itemStack);
            this.fallInLove(player);
            this.gameEvent(Hand.MAIN, this.getBlockPos());
            return ActionResult.SUCCESS;
         }

         if (this.isBaby()) {
            this.shrinkStack(player, hand, itemStack);
            this.ageUp((int)((float)(-i / 20) * 0.1F), true);
            this.gameEvent(Hand.MAIN, this.getBlockPos());
            return ActionResult.fromBoolean(this.level.isClientSide);
         }

         if (this.level.isClientSide) {
            return ActionResult.CONSUME;
         }
      }

      return super.interactWithPlayer(player, hand);
   }

   public void resetLove() {
      this.loveTicks = 0;
   }

   @Nullable
   public ServerSidePlayer getLoveCause() {
      if (this.loveCauseId == null) {
         return null;
      } else {
         // Resolved on each call; null if the player is absent or not a ServerSidePlayer.
         Player playerEntity = this.level.getPlayerById(this.loveCauseId);
         return playerEntity instanceof ServerSidePlayer ? (ServerSidePlayer)playerEntity : null;
      }
   }

   public void fallInLove(@Nullable Player player) {
      this.loveTicks = 600;
      if (player != null) {
         this.loveCauseId = player.getUuid();
      }

      this.level.onEntityEvent(this, (byte)18);
   }

   public float getAttackScore(BlockPos pos, BlockAccess world) {
      return world.getState(pos.down()).isOf(Blocks2.GRASS_BLOCK) ? 10.0F : world.getBrightness(pos) - 0.5F;
   }

   public BreedableMob(EntityType entityType, Level world) {
      super(entityType, world);
      this.setPathfindingMalus(PathType.DANGER_FIRE, 16.0F);
      this.setPathfindingMalus(PathType.DAMAGE_FIRE, -1.0F);
   }

   public double getMovementSpeed() {
      return 0.14;
   }

   public int getExpReward(Player player) {
      return 1 + this.level.random.nextInt(3);
   }

   public boolean isInLove() {
      return this.loveTicks > 0;
   }

   public boolean canLeaveRange(double distanceSquared) {
      return false;
   }

   public void readAdditionalSaveData(CompoundTag nbt) {
      super.readAdditionalSaveData(nbt);
      // A missing LoveCause key loads as null and replaces any earlier cause.
      this.loveTicks = nbt.getInt("InLove");
      this.loveCauseId = nbt.hasUUID("LoveCause") ? nbt.getUUID("LoveCause") : null;
   }

   public void addAdditionalSaveData(CompoundTag nbt) {
      super.addAdditionalSaveData(nbt);
      nbt.putInt("InLove", this.loveTicks);
      if (this.loveCauseId != null) {
         nbt.putUUID("LoveCause", this.loveCauseId);
      }

   }

   public int getLoveTicks() {
      return this.loveTicks;
   }

   public boolean canMateWith(BreedableMob other) {
      // Needs another instance of exactly the same runtime class, so a subclass never pairs with
      // its base class, and both must be in love.
      if (other == this) {
         return false;
      } else if (other.getClass() != this.getClass()) {
         return false;
      } else {
         return this.isInLove() && other.isInLove();
      }
   }

   public void setLoveTicks(int ticks) {
      this.loveTicks = ticks;
   }

   public int getDespawnDelay() {
      return 120;
   }

   public static boolean checkSpawnRules(EntityType type, WorldAccessor2 world, MobSpawnReason spawnReason, BlockPos pos, Random random) {
      return world.getState(pos.down()).isOf(Blocks2.GRASS_BLOCK) && world.getLightValue(pos, 0) > 8;
   }

   public boolean hurt(DamageSource source, float amount) {
      // Invulnerable hits leave love untouched; any other hit clears it before the parent handles
      // the damage.
      if (this.isInvulnerableTo(source)) {
         return false;
      } else {
         this.loveTicks = 0;
         return super.hurt(source, amount);
      }
   }

   public void breed(ServerLevel world, BreedableMob other) {
      AgeableMob passiveEntity = this.createBreedChild(world, other);
      if (passiveEntity != null) {
         // Credits this mob's love cause, else the partner's; with neither, no stat or trigger
         // fires but the child is still born.
         ServerSidePlayer serverPlayerEntity = this.getLoveCause();
         if (serverPlayerEntity == null && other.getLoveCause() != null) {
            serverPlayerEntity = other.getLoveCause();
         }

         if (serverPlayerEntity != null) {
            serverPlayerEntity.awardStat(Stat.ANIMALS_BRED);
            CriteriaTriggers.animalsBred.trigger(serverPlayerEntity, this, other, passiveEntity);
         }

         // Age 6000 and cleared love make canMateWith fail for both parents, and feeding cannot
         // restart love while the age stays nonzero. The child spawns at this mob's position, and
         // with doMobLoot an orb worth 1 to 7 appears.
         this.setAge(6000);
         other.setAge(6000);
         this.resetLove();
         other.resetLove();
         passiveEntity.setBaby(true);
         passiveEntity.moveTo(this.getX(), this.getY(), this.getZ(), 0.0F, 0.0F);
         world.addFreshEntity(passiveEntity);
         world.onEntityEvent(this, (byte)18);
         if (world.getWorldData().getBoolean(GameRules.doMobLoot)) {
            world.spawnEntity(new ExperienceOrb(world, this.getX(), this.getY(), this.getZ(), this.getRandom().nextInt(7) + 1));
         }

      }
   }

   public boolean isBreedingItem(ItemStack stack) {
      return stack.isItem(ItemRegistry.WHEAT);
   }

   public boolean canFallInLove() {
      return this.loveTicks <= 0;
   }

   public void shrinkStack(Player player, HandSlot hand, ItemStack stack) {
      // Players with instabuild keep the item.
      if (!player.getAbilities().instabuild) {
         stack.shrink(1);
      }

   }
}
