/*
 * TNT minecart whose fuse is -1 while unlit. ignite sets an 80-tick fuse, and on the server it
 * also broadcasts entity event 10 so clients light their copy through handleEntityEvent. tick
 * burns the fuse down and explodes at 0, while collisions, falls, burning projectiles and the
 * destroy path can set it off sooner. While lit, the cart spares rails from its own blast.
 */
package com.prisavo.client;

public final class PrimedTnt extends AbstractMinecart {
   private static final byte IGNITE_EVENT = 10;
   private int fuse = -1;

   public boolean isIgnited() {
      if (this.fuse > -1) {
         return true;
      }
      return false;
   }

   @Override
   public void addAdditionalSaveData(CompoundTag tag) {
      super.addAdditionalSaveData(tag);
      tag.putInt("TNTFuse", this.fuse);
   }

   @Override
   public MinecartType getMinecartType() {
      return MinecartType.TNT;
   }

   public PrimedTnt(EntityType type, Level level) {
      super(type, level);
   }

   @Override
   public boolean shouldBlockExplode(Explosion explosion, BestPathSearch blockGetter, BlockPos pos, BlockState blockState, float power) {
      // While lit, rails and blocks with a rail directly above them are kept out of the blast.
      // getBlockExplosionResistance applies the same test and reports zero resistance for them.
      if (this.isIgnited() && (blockState.is(BlockTags.RAILS) || blockGetter.getState(pos.up()).is(BlockTags.RAILS))) {
         return false;
      }
      return super.shouldBlockExplode(explosion, blockGetter, pos, blockState, power);
   }

   @Override
   public void onDestroyed(DamageSource source) {
      double d = this.getDeltaMovement().horizontalDistanceSqr();
      // A squared value of 0.01 is a horizontal speed of 0.1. Fire, explosions or that speed light
      // an unlit cart with a random fuse of nextInt(20)+nextInt(20), which is 0 to 38 ticks and
      // replaces the 80 set by ignite; a cart that is already lit ignores the destroy. Otherwise
      // the cart breaks normally and drops TNT when entity drops are on.
      if (source.isFire() || source.isExplosion() || d >= (double)0.01f) {
         if (this.fuse < 0) {
            this.ignite();
            this.fuse = this.random.nextInt(20) + this.random.nextInt(20);
         }
      } else {
         super.onDestroyed(source);
         if (!source.isExplosion() && this.level.getWorldData().getBoolean(GameRules.doEntityDrops)) {
            this.spawnAtLocation(Blocks2.TNT);
         }
      }
   }

   @Override
   public float getBlockExplosionResistance(Explosion explosion, BestPathSearch blockGetter, BlockPos pos, BlockState blockState, FluidState blockStateHolder, float resistance) {
      if (this.isIgnited() && (blockState.is(BlockTags.RAILS) || blockGetter.getState(pos.up()).is(BlockTags.RAILS))) {
         return 0.0f;
      }
      return super.getBlockExplosionResistance(explosion, blockGetter, pos, blockState, blockStateHolder, resistance);
   }

   @Override
   public BlockState getDefaultDisplayState() {
      return Blocks2.TNT.defaultBlockState();
   }

   @Override
   public void handleEntityEvent(byte id) {
      if (id == 10) {
         this.ignite();
      } else {
         super.handleEntityEvent(id);
      }
   }

   @Override
   public void tick() {
      super.tick();
      // Each remaining fuse tick spawns a particle, and at 0 the cart explodes with a strength
      // taken from its current horizontal speed.
      if (this.fuse > 0) {
         --this.fuse;
         this.level.addParticle(ParticleTypes.DATA_POSE, this.getX(), this.getY() + 0.5, this.getZ(), 0.0, 0.0, 0.0);
      } else if (this.fuse == 0) {
         this.explodeWithVelocity(this.getDeltaMovement().horizontalDistanceSqr());
      }
      // Hitting something while moving at a squared horizontal speed of 0.01 or more explodes the
      // cart at once.
      if (this.horizontalCollision) {
         double d = this.getDeltaMovement().horizontalDistanceSqr();
         if (d >= (double)0.01f) {
            this.explodeWithVelocity(d);
         }
      }
   }

   public PrimedTnt(Level level, double x, double y, double z) {
      super(EntityType.TNT_MINECART, level, x, y, z);
   }

   @Override
   public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
      // Worked example: a 10-block fall gives (10/10)^2 = 1, so the blast strength lies in [4,
      // 5.5). Falls under 3 blocks do not explode.
      if (distance >= 3.0f) {
         float scaled = distance / 10.0f;
         this.explodeWithVelocity(scaled * scaled);
      }
      return super.causeFallDamage(distance, multiplier, source);
   }

   @Override
   public boolean hurt(DamageSource source, float amount) {
      Entity entity = source.getTrueEntity();
      // A burning projectile sets off the cart using the projectile's full squared speed, not just
      // its horizontal part.
      if (entity instanceof AbstractProjectile) {
         AbstractProjectile projectile = (AbstractProjectile)entity;
         if (projectile.isOnFire()) {
            this.explodeWithVelocity(projectile.getDeltaMovement().lengthSqr());
         }
      }
      return super.hurt(source, amount);
   }

   @Override
   public void onActivatorRail(int x, int y, int z, boolean powered) {
      if (powered && this.fuse < 0) {
         this.ignite();
      }
   }

   public void ignite() {
      this.fuse = 80;
      // Only the server broadcasts event 10 and plays the primed sound; on the client, ignite just
      // sets the fuse.
      if (!this.level.isClientSide) {
         this.level.onEntityEvent(this, (byte)10);
         if (!this.isSilent()) {
            this.level.playSound(null, this.getX(), this.getY(), this.getZ(), SoundEventKeys.ENTITY_TNT_PRIMED, MobType.BLOCKS, 1.0f, 1.0f);
         }
      }
   }

   public void explodeWithVelocity(double power) {
      if (!this.level.isClientSide) {
         // The squared speed is square-rooted and capped at 5, so the strength is 4 plus a random
         // share of up to 1.5 times that, always below 11.5. The cart is removed after exploding,
         // and nothing happens on the client.
         power = Math.sqrt(power);
         if (power > 5.0) {
            power = 5.0;
         }
         this.level.explode(this, this.getX(), this.getY(), this.getZ(), (float)(4.0 + this.random.nextDouble() * 1.5 * power), DestroyResult.BREAK);
         this.discard();
      }
   }

   public int getFuse() {
      return this.fuse;
   }

   @Override
   public void readAdditionalSaveData(CompoundTag tag) {
      super.readAdditionalSaveData(tag);
      // The fuse is read only when this tag check passes; otherwise it stays -1 and the cart is
      // unlit.
      if (tag.hasTagType("TNTFuse", 99)) {
         this.fuse = tag.getInt("TNTFuse");
      }
   }
}
