/*
 * Interface exposing an entity's position, eye height, texture, health, tick count and several
 * flags, along with a sound lookup. canMove defaults to true and isBaby to false.
 * findMatchingEntry may return null, and getAttributeMap just forwards to asSound.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public interface LivingEntityView {
	public default boolean canMove() {
		return true;
	}
	public default boolean isBaby() {
		return false;
	}
	public InterpolationType getMobType();
	public int getTickCount();
	@Nullable
	public WeightedPool findMatchingEntry(SoundEngine engine);

	/** The sound this instance resolved to in findMatchingEntry. */
	public SoundEntry asSound();

	public double getZ();
	public double getY();
	public double getX();
	public boolean isRemoved();
	public float getEyeHeight();
	public ResourceLocation getTexture();
	/** Another name callers use for asSound. */
	public default SoundEntry getAttributeMap() {
		return this.asSound();
	}
	public MobType getSoundSource();
	public boolean isPersistent();
	public float getHealth();
}
