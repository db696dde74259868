/*
 * A particle provider whose entry point, getCollisionShape, casts the Source to
 * FixedCodecProvider, which throws ClassCastException for any other type. It forwards all eight
 * arguments to createSpectralArrow.
 */
package com.prisavo.client;

/**
 * Builds a BlazeParticle at the given position and gives it a random sprite from the stored
 * SpriteSet.
 */
public final class SpectralArrowFactory implements CollisionProvider {
	/**
	 * The sprite set given at construction, sampled once for each particle built.
	 */
	private final SpriteSet level;

	public SpectralArrowFactory(final SpriteSet level) {
		this.level = level;
	}

	public Particle createSpectralArrow(final FixedCodecProvider p_172628_, final ClientLevel p_172629_,
			final double p_172630_, final double p_172631_, final double p_172632_, final double p_172633_,
			final double p_172634_,
			final double p_172635_) {
		// Only the level and x, y, z reach the particle; the three velocity arguments are not
		// passed on.
		final BlazeParticle bl = new BlazeParticle(p_172629_, p_172630_, p_172631_, p_172632_);
		((bl)).setSpriteRandom(this.level);
		return bl;
	}

	@Override
	public Particle getCollisionShape(final Source p_218330_, final ClientLevel p_218331_,
			final double p_218332_, final double p_218333_, final double p_218334_, final double p_218335_,
			final double p_218336_, final double p_218337_) {
		return this.createSpectralArrow((FixedCodecProvider) p_218330_, p_218331_, p_218332_, p_218333_, p_218334_,
				p_218335_,
				p_218336_, p_218337_);
	}
}
