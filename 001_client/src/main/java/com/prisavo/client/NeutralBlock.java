/*
 * Bee-loop animation state for a PollinatingBee, typed NEUTRAL, whose effect triggers only while
 * the bee is not angry and runs an EntityEffectState.
 */
package com.prisavo.client;

public final class NeutralBlock extends EntityAnimationState
{
	public NeutralBlock(final PollinatingBee entityBase)
	{
		super(entityBase, SoundEventKeys.ENTITY_BEE_LOOP, MobType.NEUTRAL);
		this.tickCount = 0;
	}
	
	@Override
	public boolean shouldTriggerEffect()
	{
		if(!this.entity.isAngry()) return true;
		return false;
	}

	@Override
	public AbstractFinishable createEffectState()
	{
		return new EntityEffectState(this.entity);
	}
}
