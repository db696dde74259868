/*
 * A particle provider whose entry point, getCollisionShape, casts the Source to
 * FixedCodecProvider, which throws ClassCastException for any other type. It forwards all eight
 * arguments to createTippedArrow.
 */
package com.prisavo.client;

/**
 * Builds a TippedArrow at the given position and gives it a random sprite from the stored SpriteSet.
 */
public final class TippedArrowFactory implements CollisionProvider {
	/**
	 * The sprite set given at construction, sampled once for each particle built.
	 */
	private final SpriteSet level;

	public TippedArrowFactory(final SpriteSet level) {
		this.level = level;
	}

	public Particle createTippedArrow(final FixedCodecProvider p_172662_, final ClientLevel p_172663_,
			final double p_172664_, final double p_172665_, final double p_172666_, final double p_172667_,
			final double p_172668_, final double p_172669_) {
		// Only the level and x, y, z reach the particle; the three velocity arguments are not
		// passed on.
		final TippedArrow blackLeaf = new TippedArrow(p_172663_, p_172664_, p_172665_, p_172666_);
		((blackLeaf)).setSpriteRandom(level);
		return blackLeaf;
	}

	@Override
	public Particle getCollisionShape(final Source p_218414_, final ClientLevel p_218415_,
			final double p_218416_, final double p_218417_, final double p_218418_, final double p_218419_,
			final double p_218420_, final double p_218421_) {
		return this.createTippedArrow((FixedCodecProvider) p_218414_, p_218415_, p_218416_, p_218417_, p_218418_,
				p_218419_,
				p_218420_, p_218421_);
	}
}
