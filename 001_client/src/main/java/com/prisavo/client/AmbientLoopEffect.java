/*
 * Drip particle that, once it reaches the ground, removes itself, spawns the configured landing
 * particle at its position and plays a lava or water drip sound depending on its source fluid, at
 * a random volume between 0.3 and 1.0.
 */
package com.prisavo.client;

public final class AmbientLoopEffect extends LevelBoundParticle
{
	@Override
	public void tick()
	{
		if(onGround)
		{
			remove();
			level.addParticle(landingParticle, x, y, z, 0.0D, 0.0D, 0.0D);

			final ConfigHolder sound = getSource() == Fluids.lava ? SoundEventKeys.BLOCK_POINTED_DRIPSTONE_DRIP_LAVA : SoundEventKeys.BLOCK_POINTED_DRIPSTONE_DRIP_WATER;
			final float volume = MathUtils.randomFloatRange(random, 0.3F, 1.0F);
			level.playLocalSound(x, y, z, sound, MobType.BLOCKS, volume, 1.0F, false);
		}
	}

	public AmbientLoopEffect(final ClientLevel level, final double x, final double y, final double z, final Feature config, final Source source)
	{
		super(level, x, y, z, config, source);
	}
}
