/*
 * Keeps patrol state for a hostile mob: an optional target position, a patrolling flag and a
 * leader flag. Spawn finalization may promote the mob to leader and puts the leader banner on its
 * head. The target and both flags are written to and read back from the save tag. While the mob is
 * patrolling, it may leave range only when the closest player is more than 128 units away.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public abstract class AbstractPatrolMob extends HostileMob {
	private BlockPos patrolTarget;
	private boolean patrolling;
	private boolean patrolLeader;

	/**
	 * Making a mob a leader, or taking leadership away, always marks it as patrolling as well.
	 */
	public void setPatrolLeader(boolean leader) {
		this.patrolLeader = leader;
		this.patrolling = true;
	}

	public boolean canBeLeader() {
		return true;
	}

	public boolean isPatrolLeader() {
		return this.patrolLeader;
	}

	public static boolean checkPatrolSpawn(EntityType <? extends HostileMob > entityType, WorldAccessor2 world, MobSpawnReason reason, BlockPos pos, Random random) {
		// Block light above 8 refuses the spawn outright; otherwise the decision is left to
		// canSpawnAnywhere.
		return world.getLightFor(LightType.BLOCK, pos) > 8 ? false : canSpawnAnywhere(entityType, world, reason, pos, random);
	}

	@Override
	@Nullable
	public TagInterface finalizeSpawn(Container pLevel, LocalDifficulty pDifficulty, MobSpawnReason pReason, @Nullable TagInterface pSpawnData, @Nullable CompoundTag tag) {
		// Only mobs not spawned by patrol, event or structure get the 6% roll, and only if
		// canBeLeader allows it.
		if (pReason != MobSpawnReason.PATROL && pReason != MobSpawnReason.EVENT && pReason != MobSpawnReason.STRUCTURE && this.random.nextFloat() < 0.06F && this.canBeLeader()) {
			this.patrolLeader = true;
		}

		if (this.isPatrolLeader()) {
			this.setItemSlot(EquipmentSlot.HEAD, FireworkSite.getLeaderBanner());
			this.setDropChance(EquipmentSlot.HEAD, 2.0F);
		}

		if (pReason == MobSpawnReason.PATROL) {
			this.patrolling = true;
		}

		return super.finalizeSpawn(pLevel, pDifficulty, pReason, pSpawnData, tag);
	}

	public void setRandomPatrolTarget() {
		// X and Z each shift by a value in [-500, 499] while Y is kept; a roll of 0 gives -500,
		// and a roll of 999 gives +499.
		this.patrolTarget = this.getBlockPos().offsetBy(-500 + this.random.nextInt(1000), 0, -500 + this.random.nextInt(1000));
		this.patrolling = true;
	}

	public void setPatrolTarget(BlockPos target) {
		this.patrolTarget = target;
		this.patrolling = true;
	}

	public BlockPos getPatrolTarget() {
		return this.patrolTarget;
	}

	@Override
	public double getPassengersRidingOffset() {
		return -0.45D;
	}

	public boolean canJoinPatrol() {
		return true;
	}

	@Override
	public void registerGoals() {
		super.registerGoals();
		this.goalSelector.addGoal(4, new SeekSafeGoal(this, 0.7D, 0.595D));
	}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		if (this.patrolTarget != null) {
			// The target is written only when set, which is why readAdditionalSaveData checks for
			// the key first.
			tag.put("PatrolTarget", NbtUtils.writeBlockPos(this.patrolTarget));
		}

		tag.putBoolean("PatrolLeader", this.patrolLeader);
		tag.putBoolean("Patrolling", this.patrolling);
	}

	@Override
	public boolean canLeaveRange(double distanceToClosestPlayerSqr) {
		// Example: a squared distance of 20000 is over 16384 (128 squared), so this returns true;
		// at 10000 it returns false while patrolling and true otherwise.
		return this.patrolling && !(distanceToClosestPlayerSqr > 16384.0D) ? false : true;
	}

	public boolean isPatrolling() {
		return this.patrolling;
	}

	public void setPatrolling(boolean value) {
		this.patrolling = value;
	}

	public AbstractPatrolMob(EntityType <? extends AbstractPatrolMob > entityType, Level level) {
		super(entityType, level);
	}

	public boolean hasPatrolTarget() {
		return this.patrolTarget != null;
	}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		// Without the key, patrolTarget keeps whatever value it already had.
		if (tag.contains("PatrolTarget")) {
			this.patrolTarget = NbtUtils.readBlockPos(tag.getCompound("PatrolTarget"));
		}

		this.patrolLeader = tag.getBoolean("PatrolLeader");
		this.patrolling = tag.getBoolean("Patrolling");
	}
}
