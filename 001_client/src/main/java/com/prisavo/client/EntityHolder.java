/*
 * Adapts an Entity to LocationSource by reading level, position, name and derived numbers from the
 * delegate given to setDelegate. getLevel, getPosition, getY and getName dereference the delegate,
 * so one must be set before they are called.
 */
package com.prisavo.client;

public final class EntityHolder implements LocationSource {
	private Entity delegate;
	@Override
	public int getZ() {
		if (!(this.delegate instanceof LivingEntity)) return 0;
		// Reports the living entity's max health truncated to an int. Non-living entities,
		// including a null delegate, give 0.
		return (int) ((LivingEntity)this.delegate).getMaxHealthValue();
	}
	@Override
	public int getY() {
		// Masking with 0x7FFFFFFF keeps the low 31 bits of the UUID, so the result is never
		// negative.
		return (int) (this.delegate.getUuid().getLeastSignificantBits() & 0x7FFFFFFFL);
	}
	// sets the entity backing this source
	public void setDelegate(Entity source)
	{
		this.delegate = source;
	}
	@Override
	public Biome getLevel() {
		return this.delegate.getLocation().level;
	}

	@Override
	public int getX() {
		if (!(this.delegate instanceof LivingEntity)) return 0;
		return (int) ((LivingEntity)this.delegate).getX();
	}
	public Entity getDelegate() { return this.delegate; }
	@Override
	public BlockPos getPosition() {
		return this.delegate.getLocation().pos;
	}

	@Override
	public String getName() {
		if (this.delegate.hasCustomName()) return this.delegate.getCustomName().getString();
		// Null means the entity has no custom name.
		return null;
	}
}
