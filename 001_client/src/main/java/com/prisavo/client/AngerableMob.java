/*
 * Gives a mob anger state: a target UUID, an anger time counter, and default logic that saves,
 * restores, counts down and clears them. Implementers supply storage through the abstract getters
 * and setters, which the defaults combine. resetAnger clears the target entity, UUID, internal
 * target and time together. updateAnger copies the current attack target into the UUID and counts
 * the time down, resetting once it reaches zero.
 */
package com.prisavo.client;

import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

public interface AngerableMob {
	
	/**
	 * Save-data keys shared by readAngerNbt and writeAngerNbt.
	 */
	public static final String angerTimeKey = "AngerTime";
    public static final String angryAtKey = "AngryAt";
	
	@Nullable
	public UUID getAngerTargetUuid();
	
	public void setAngerTargetUuid(@Nullable UUID angerTargetUuid);
	
	public int getAngerTime();
	
	@Nullable
	public LivingEntity getAngerTarget();
	
	/**
	 * canTargetEntity must accept the entity, which must then be either a player while universal
	 * anger applies or the entity whose UUID is stored.
	 */
	public default boolean isValidTarget(LivingEntity entity) {
		if(!this.canTargetEntity(entity))
			return false;
		else if(entity.getType() == EntityType.PLAYER && this.canBecomeAngry(entity.level))
			return true;
		else return entity.getUUID().equals(this.getAngerTargetUuid());
	}

	/** Whether this mob is angry at the entity: the same test as isValidTarget. */
	public default boolean isAngryAt(LivingEntity entity) {
		return this.isValidTarget(entity);
	}
	
	public default void readAngerNbt(Level world, CompoundTag nbt) {
		// The time is read on every level type, before the UUID branch.
		this.setAngerTime(nbt.getInt(AngerableMob.angerTimeKey));
		// The UUID is restored only on ServerLevel. Elsewhere only the anger time is read.
		if(world instanceof ServerLevel) {
			if(!nbt.hasUUID(AngerableMob.angryAtKey)) {
				this.setAngerTargetUuid((UUID)null);
			}
			else {
				UUID angerTarget = nbt.getUUID(AngerableMob.angryAtKey);
				this.setAngerTargetUuid(angerTarget);
				Entity hostileEntity;
				// The UUID is kept even when no loaded entity matches it; only a loaded entity
				// sets live targets, with an EquippedMob becoming the anger target and a player
				// the attack target.
				if((hostileEntity = ((ServerLevel)world).getEntityByUuid(angerTarget)) != null) {
					if(hostileEntity instanceof EquippedMob)
						this.setAngerTargetEntity((EquippedMob)hostileEntity);
					if(hostileEntity.getType() == EntityType.PLAYER)
						this.setAttackTarget((Player)hostileEntity);
				}
			}
		}
	}
	
	public default void writeAngerNbt(CompoundTag nbt) {
		// Anger time is always written, and AngryAt only when a UUID is set, so a missing key
		// reads back as no target.
		nbt.putInt(AngerableMob.angerTimeKey, this.getAngerTime());
		if(this.getAngerTargetUuid() != null)
			nbt.putUUID(AngerableMob.angryAtKey, this.getAngerTargetUuid());
	}
	
	public void onAngerTargetChanged();
	
	public boolean canTargetEntity(LivingEntity entity);
	
	@Nullable
	public LivingEntity getAttackingTarget();
	
	public void setAngerTargetEntity(@Nullable LivingEntity angerTarget);
	
	public void setAngerTime(int angerTimeIn);
	
	public default void stopBeingAngry() {
		// Unlike resetAnger alone, this also calls onAngerTargetChanged.
		this.resetAnger();
		this.onAngerTargetChanged();
	}
	
	// Forgets the anger towards this player when the forgiving game rule is on
	public default void clearAngerIfPeaceful(Player player) {
		if(player.level.getWorldData().getBoolean(GameRules.forgiveDeadPlayers) && player.getUUID().equals(this.getAngerTargetUuid()))
			this.resetAnger();
	}
	
	public default void resetAnger() {
		this.setAngerTargetEntity((LivingEntity)null);
		this.setAngerTargetUuid((UUID)null);
		this.setAngerTargetInternal((LivingEntity)null);
		this.setAngerTime(0);
	}
	
	public void setAttackTarget(@Nullable Player hostileEntity);
	
	public void setAngerTargetInternal(@Nullable LivingEntity livingBase);
	
	public default boolean canBecomeAngry(Level world) {
		// Universal anger applies only while the mob is angry and has no specific target UUID.
		return world.getWorldData().getBoolean(GameRules.universalAnger) && this.isAngry() && this.getAngerTargetUuid() == null;
	}
	
	public default void updateAnger(ServerLevel world, boolean pushAggression) {
		LivingEntity livingBase = this.getAttackingTarget();
		UUID angerTarget = this.getAngerTargetUuid();
		// Anger resets at once only when there is no living attack target and the stored UUID
		// resolves to a loaded EquippedMob; otherwise the time runs down.
		if((livingBase != null && livingBase.isAlive()) || angerTarget == null || !(world.getEntityByUuid(angerTarget) instanceof EquippedMob)) {
			if(livingBase != null && !Objects.equals(angerTarget, livingBase.getUUID())) {
				this.setAngerTargetUuid(livingBase.getUUID());
				this.onAngerTargetChanged();
			}
			// The countdown pauses while the attack target is a player and pushAggression is set.
			// Example: at time 1 without pushing, the time drops to 0 and resetAnger clears
			// everything.
			if(this.getAngerTime() > 0 && (livingBase == null || livingBase.getType() != EntityType.PLAYER || !pushAggression)) {
				this.setAngerTime(this.getAngerTime() - 1);
				if(this.getAngerTime() == 0)
					this.resetAnger();
			}
		}
		else this.resetAnger();
	}
	
	public default boolean isAngry() {
		return this.getAngerTime() > 0;
	}
}
