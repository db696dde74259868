/*
 * Dispenser-style behavior that builds a ParticleEntity at the given position in the level and
 * hands it the dispensed stack.
 */
package com.prisavo.client;

public final class ContainerFactory extends AbstractProjectileDispenseBehavior
{
	@Override
	public AbstractProjectile createProjectile(Level level, PositionProvider pos, ItemStack stack)
	{
		return Util.make(new ParticleEntity(level, pos.getZ(), pos.getX(), pos.getY()), (e) ->
		{
			e.setItem(stack);
		});
	}
}
