/*
 * A particle provider whose entry point, getCollisionShape, casts the Source to FixedCodecProvider
 * and forwards all eight arguments to createFireball.
 */
package com.prisavo.client;

/**
 * Builds a SparkParticle from the position, the first velocity argument and the stored SpriteSet.
 */
public final class FireballFactory implements CollisionProvider {
	/**
	 * The sprite set given at construction, shared by every particle this factory builds.
	 */
	private final SpriteSet level;

	public FireballFactory(final SpriteSet level) {
		this.level = level;
	}

	@Override
	public Particle getCollisionShape(final Source p_218393_, final ClientLevel p_218394_,
			final double p_218395_, final double p_218396_, final double p_218397_, final double p_218398_,
			final double p_218399_, final double p_218400_) {
		// The cast throws ClassCastException when the Source is not a FixedCodecProvider.
		return this.createFireball((FixedCodecProvider) p_218393_, p_218394_, p_218395_, p_218396_, p_218397_, p_218398_,
				p_218399_, p_218400_);
	}

	public Particle createFireball(final FixedCodecProvider p_172650_, final ClientLevel p_172651_,
			final double p_172652_, final double p_172653_, final double p_172654_, final double p_172655_,
			final double p_172656_,
			final double p_172657_) {
		final Particle bl = new SparkParticle(p_172651_, p_172652_, p_172653_, p_172654_, p_172655_, this.level);
		return bl;
	}
}
