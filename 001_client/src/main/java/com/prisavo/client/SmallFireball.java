package com.prisavo.client;

public final class SmallFireball extends ItemHolderEntity {
	@Override
	public void onHitBlock(BlockHitResult blockHitResult) {
		super.onHitBlock(blockHitResult);
		if (!level.isClientSide) {
			// Server only. EquippedMob owners light fire only when mobGriefing is on; fire goes on the
			// block beside the hit face if it has a solid top.
			if (!(findOwner() instanceof EquippedMob)
					|| level.getWorldData().getBoolean(GameRules.mobGriefing)) {
				BlockPos blockPos;
				if (level.isAirAt(blockPos = blockHitResult.getPos().offset(blockHitResult.getDirection()))) {
					level.setBlockAndUpdate(blockPos, BaseFireBlock.getFireState(this.level, blockPos));
				}
			}
		}
	}

	@Override
	public boolean canBeCollidedWith() {
		return false;
	}

	public SmallFireball(Level level, double x, double y, double z, double velocityX, double velocityY,
			double velocityZ) {
		super(EntityType.SMALL_FIREBALL, x, y, z, velocityX, velocityY, velocityZ, level);
	}

	public SmallFireball(EntityType entityType, Level world) {
		super(entityType, world);
	}

	@Override
	public void onEntityHit(EntityTarget entityHitResult) {
		super.onEntityHit(entityHitResult);
		Entity entity;
		Entity entity2;
		int i;
		if (!level.isClientSide && !(entity2 = entityHitResult.getEntityType()).fireImmune()) {
			entity = findOwner();
			// Saved first so a hit that hurt rejects restores the earlier burn time instead of the
			// 5 seconds.
			i = entity2.getRemainingFireTicks();
			entity2.setSecondsOnFire(5);
			if (!entity2.hurt(DamageSource.fireball(this, entity), 5.0f)) {
				entity2.setRemainingFireTicks(i);
			} else if (entity instanceof LivingEntity) {
				LivingEntity livingEntity;
				this.doEnchantDamageEffects(livingEntity = (LivingEntity) entity, entity2);
			}
		}
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		// Always false, so damage never affects this projectile.
		return false;
	}

	@Override
	public void onImpact(PositionHolder hitResult) {
		super.onImpact(hitResult);
		if (!level.isClientSide) {
			// Discarded on the server only, after super handles the impact.
			this.discard();
		}
	}

	public SmallFireball(Level world, LivingEntity owner, double velocityX, double velocityY, double velocityZ) {
		super(EntityType.SMALL_FIREBALL, owner, velocityX, velocityY, velocityZ, world);
	}
}
