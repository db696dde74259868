package com.prisavo.client;

/**
 * The looping flight sound of a calm bee. NeutralBlock, the loop of an angry bee, hands over to
 * this one when the bee calms down; this one hands back to it once the bee is angry again.
 */
public final class EntityEffectState extends EntityAnimationState
{
	public EntityEffectState(final PollinatingBee entityBase)
	{
		super(entityBase, SoundEventKeys.ENTITY_BEE_LOOP, MobType.NEUTRAL);
		this.tickCount = 0;
	}

	@Override
	public boolean shouldTriggerEffect()
	{
		return this.entity.isAngry();
	}

	@Override
	public AbstractFinishable createEffectState()
	{
		return new NeutralBlock(this.entity);
	}
}
