/*
 * Arrow item whose createEntity builds a TimedEffectBlock from the level and shooter; the stack is
 * not used.
 */
package com.prisavo.client;

public final class SpectralArrowItem extends ArrowItem {
	
	public SpectralArrowItem(final ItemProperties properties) {
		super(properties);
	}

	@Override
	public AbstractArrow createEntity(final Level worldIn, final ItemStack stack, final LivingEntity shooter) {
		final TimedEffectBlock arrow = new TimedEffectBlock(worldIn, shooter);
		return arrow;
	}
	
}
