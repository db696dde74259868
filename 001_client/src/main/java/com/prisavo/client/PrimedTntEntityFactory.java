package com.prisavo.client;

/**
 * Creates particles from the block state carried by a {@link BlockParticleData}.
 */
public final class PrimedTntEntityFactory implements CollisionProvider {

    /**
     * If the {@link BlockState} in the entry is not no-occlusion and is not
     * {@link Blocks#PARTICLE_EXCLUDED_BLOCK}, a new {@link OrbEntity2} is constructed
     * with the given arguments. Otherwise, null is returned.
     *
     * @param source The {@link BlockParticleData} holding the state.
     * @param level The level managing this particle.
     * @param x The x position.
     * @param y The y position.
     * @param z The z position.
     * @param xSpeed The x speed.
     * @param ySpeed The y speed.
     * @param zSpeed The z speed.
     * @return a new particle object or null.
     */
    public Particle createPrimedEntity(BlockParticleData source, ClientLevel level, double x, double y, double z,
            double xSpeed, double ySpeed, double zSpeed) {
        BlockState blockState;
        // Both checks must pass; otherwise null is returned, so callers must handle getting no
        // particle.
        if (!(blockState = source.getState()).isNoOcclusion() && !blockState.isBehaviour(Blocks.PARTICLE_EXCLUDED_BLOCK)) {
            // The particle receives the block state itself.
            return new OrbEntity2(level, x, y, z, xSpeed, ySpeed, zSpeed, blockState);
        }
        return null;
    }

    @Override
    public Particle getCollisionShape(Source source, ClientLevel level, double x, double y,
            double z, double xd, double yd, double zd) {
        // The cast throws ClassCastException unless source is a BlockParticleData.
        return createPrimedEntity((BlockParticleData) source, level, x, y, z, xd, yd, zd);
    }
}
