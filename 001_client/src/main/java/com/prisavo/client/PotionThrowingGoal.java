/*
 * Ranged attack goal for a witch that runs only with a trident in hand, clearing its aggression
 * each tick and restoring it on stop.
 */
package com.prisavo.client;

public final class PotionThrowingGoal extends RangedAttackGoal3
{
	private final PotionThrowingWitch witch;
	
	public PotionThrowingGoal(RangedAttackMob mob, double speedModifier, int attackInterval, float attackRadius)
	{
		super(mob, speedModifier, attackInterval, attackRadius);
		// The mob must be a PotionThrowingWitch, or this cast throws ClassCastException.
		witch = (PotionThrowingWitch)mob;
	}
	
	@Override
	public void tick()
	{
		super.tick();
		witch.resetPotionState();
		witch.setAggressive(false);
	}
	
	@Override
	public boolean canUse()
	{
		// Usable only while a trident is in the main hand.
		return super.canUse() && witch.getMainHandItem().isItem(Items.TRIDENT);
	}
	
	@Override
	public void stop()
	{
		super.stop();
		witch.setAggressive(true);
		witch.setItemHand(HandSlot.MAIN_HAND);
	}
}
