/*
 * A wither-skull projectile. On the server, hitting an entity deals damage that depends on whether
 * the owner is a living entity, and on normal or hard difficulty it also applies wither. Any
 * impact makes it explode at its own position and then removes it. A synced ignited flag enlarges
 * its bounds scale and caps the explosion resistance of matching blocks.
 */
package com.prisavo.client;

public final class ExplosiveMob extends PowerProjectile {
	/**
	 * This flag is synced between sides and starts false in defineSynchedData.
	 */
	private static final EntityData IGNITED = EntityDataManager.defineId(ExplosiveMob.class, EntityDataSerializers.booleanSerializer);

	@Override
	public void onEntityHit(EntityTarget entityHitResult) {
		super.onEntityHit(entityHitResult);
		if (!this.level.isClientSide) {
			Entity target = entityHitResult.getEntityType();
			boolean damaged;
			// With a living owner, the target takes 8 wither-skull damage. If the target survives,
			// enchantment effects are applied; if it dies, the owner heals 5. Without a living
			// owner, the target takes 5 magic damage instead.
			if (this.findOwner() instanceof LivingEntity livingEntity) {
				if (damaged = target.hurt(DamageSource.witherSkull(this, livingEntity), 8.0F)) {
					if (target.isAlive()) {
						doEnchantDamageEffects(livingEntity, target);
					} else {
						livingEntity.heal(5.0F);
					}
				}
			} else {
				damaged = target.hurt(DamageSource.MAGIC, 5.0F);
			}

			if (damaged && target instanceof LivingEntity) {
				// The value is in seconds, times 20 for ticks: normal gives 200 ticks, hard gives
				// 800, and any other difficulty leaves 0, so no effect is added.
				int i = 0;
				if (this.level.getDifficulty() == Difficulty.NORMAL) {
					i = 10;
				} else if (this.level.getDifficulty() == Difficulty.HARD) {
					i = 40;
				}

				if (i > 0) {
					((LivingEntity)target).addEffect(new MobEffectInstance(Effects.WITHER, 20 * i, 1), this.getOwner());
				}
			}

		}
	}

	public ExplosiveMob(Level level, LivingEntity owner, double x, double y, double z) {
		super(EntityType.WITHER_SKULL, owner, x, y, z, level);
	}

	public ExplosiveMob(EntityType <? extends ExplosiveMob > ENTITY_TYPE, Level level) {
		super(ENTITY_TYPE, level);
	}

	/**
	 * Moves the skull to the point it is fired from. The shooter hands in the firing head's
	 * position after the constructor has set the flight direction, which stays as it is.
	 */
	public void setPower(double x, double y, double z) {
		this.setPos(x, y, z);
	}

	public boolean isIgnited() {
		return (boolean)this.entityData.get(IGNITED);
	}

	@Override
	public float getBlockExplosionResistance(Explosion explosion, BestPathSearch world, BlockPos pos, BlockState state, FluidState stateHolder, float resistance) {
		// For an ignited skull and a block matching WitherBoss.isAliveTarget, resistance is capped
		// at 0.8; for example, 1200 becomes 0.8, while 0.5 stays 0.5.
		return this.isIgnited() && WitherBoss.isAliveTarget(state) ? Math.min(0.8F, resistance) : resistance;
	}

	@Override
	public void defineSynchedData() {
		this.entityData.define(IGNITED, false);
	}

	@Override
	public boolean isPickable() {
		return false;
	}

	@Override
	public void onImpact(PositionHolder x) {
		super.onImpact(x);
		if (!this.level.isClientSide) {
			// The mobGriefing rule decides whether the explosion destroys blocks.
			DestroyResult destroyMode = this.level.getWorldData().getBoolean(GameRules.mobGriefing) ? DestroyResult.DESTROY : DestroyResult.NONE;
			this.level.explodeWithFire(this, this.getX(), this.getY(), this.getZ(), 1.0F, false, destroyMode);
			// The skull is removed right after it explodes, and only on the server.
			this.discard();
		}

	}

	@Override
	public boolean isPushable() {
		return false;
	}

	public void setIgnited(boolean ignited) {
		this.entityData.set(IGNITED, ignited);
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		// Every damage source is ignored, so the skull cannot be shot down.
		return false;
	}

	@Override
	public float getBoundsScale() {
		// An ignited skull uses a bounds scale of 0.73 instead of the inherited value.
		return this.isIgnited() ? 0.73F : super.getBoundsScale();
	}

	@Override
	public boolean isPowered() {
		return false;
	}
}
