/*
 * Returns a value in [0, 1) for an item stack, easing it toward a target like a damped spring. The
 * target is the sky brightness in dimensions with sky light, otherwise a random number.
 * updatePosition moves the value at most once per distinct world.getSeed() value.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class RandomSpinProperty implements LightProvider2
{
	private double velocity;
	private double position;
	private long lastTick;

	private double updatePosition(final Level world, final double rotation)
	{
		if(world.getSeed() != lastTick)
		{
			lastTick = world.getSeed();
			// Shortest signed step around the unit circle: position 0.05 toward 0.95 gives
			// mod(1.4, 1) − 0.5 = −0.1, so the value turns backwards.
			double d0 = MathUtils.modPositiveDouble(rotation - position + 0.5, 1.0) - 0.5;
			velocity += d0 * 0.1;
			velocity *= 0.9;
			position = MathUtils.modPositiveDouble(position + velocity, 1.0);
		}
		return position;
	}

	@Override
	public float computeLightValue(final ItemStack stack, @Nullable ClientLevel clientWorld, @Nullable final LivingEntity livingEntity, final int seed)
	{
		final Entity entity = livingEntity != null ? livingEntity : stack.getHolder();
		if(entity == null)
		{
			return 0.0F;
		}
		else
		{
			if(clientWorld == null && entity.level instanceof ClientLevel)
			{
				clientWorld = (ClientLevel)entity.level;
			}

			if(clientWorld == null)
			{
				return 0.0F;
			}
			else
			{
				double rotation;
				if(clientWorld.getDimension().hasSkyLight())
				{
					rotation = (double)clientWorld.getBrightness(1.0F);
				}
				else
				{
					rotation = Math.random();
				}

				return (float)updatePosition(clientWorld, rotation);
			}
		}
	}

}
