/*
 * A move-to-block goal that runs only for owners able to swim. It targets the block
 * findNearestBlock returns for the arguments 5 and 4, or else whatever findRandomTarget picks. It
 * stops, and halts the owner's navigation, as soon as the owner is fighting.
 */
package com.prisavo.client;

public final class SwimmingPathFinder extends MoveToBlockGoal {
	private final GeneticAnimal owner;
	
	public SwimmingPathFinder(GeneticAnimal pOwner, double pSpeedModifier) {
		super(pOwner, pSpeedModifier);
		this.owner = pOwner;
	}
	
	@Override
	public boolean canUse() {
		if (!this.owner.canSwim()) return false;
		BlockPos pos = findNearestBlock(this.mob.level, this.mob, 5, 4);
		if (pos != null) {
			this.targetX = pos.getX();
			this.targetY = pos.getY();
			this.targetZ = pos.getZ();
			return true;
		}
		return findRandomTarget();
	}
	
	@Override
	public boolean canContinueToUse() {
		if (this.owner.isFighting()) {
			this.owner.getRootNavigation().stop();
			return false;
		}
		return super.canContinueToUse();
	}
}
