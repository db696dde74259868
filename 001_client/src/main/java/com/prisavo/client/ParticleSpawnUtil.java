package com.prisavo.client;

public final class ParticleSpawnUtil {

    /**
     * Spawns particles moving along an axis.
     *
     * @param axis The {@link Axis} the particles should move along.
     * @param levelIn The {@link Level} to spawn the particles in.
     * @param centerIn The {@link BlockPos} to spawn the particles at.
     * @param radiusIn The spread of the particles along the other axes.
     * @param particleIn The {@link Source} to spawn.
     * @param countIn The {@link ParticleCounter} to choose the amount of particles.
     */
    public static void spawnAxisParticles(Axis axis, Level levelIn, BlockPos centerIn, double radiusIn, Source particleIn, ParticleCounter countIn) {
        Vector3 vec3UC = Vector3.ofBlockCenter(centerIn);
        boolean xa = axis == Axis.X;
        boolean ya = axis == Axis.Y;
        boolean za = axis == Axis.Z;
        int amount = countIn.getCount(levelIn.random);

        for(int i = 0; i < amount; i++) {
            double x = vec3UC.x + MathUtils.randomDoubleInRange(levelIn.random, -1.0D, 1.0D) * (xa ? 0.5D : radiusIn);
            double y = vec3UC.y + MathUtils.randomDoubleInRange(levelIn.random, -1.0D, 1.0D) * (ya ? 0.5D : radiusIn);
            double z = vec3UC.z + MathUtils.randomDoubleInRange(levelIn.random, -1.0D, 1.0D) * (za ? 0.5D : radiusIn);
            double x1 = xa ? MathUtils.randomDoubleInRange(levelIn.random, -1.0D, 1.0D) : 0.0D;
            double y1 = ya ? MathUtils.randomDoubleInRange(levelIn.random, -1.0D, 1.0D) : 0.0D;
            double z1 = za ? MathUtils.randomDoubleInRange(levelIn.random, -1.0D, 1.0D) : 0.0D;
            levelIn.addParticle(particleIn, x, y, z, x1, y1, z1);
        }
    }

    /**
     * Spawns particles 'bursting' towards each direction.
     *
     * @param levelIn The {@link Level} to spawn the particles in.
     * @param centerIn The {@link BlockPos} to spawn the particles at.
     * @param particleIn The {@link Source} to spawn.
     * @param countIn The {@link ParticleCounter} to choose the amount of particles per-side.
     */
    public static void spawnAllDirections(Level levelIn, BlockPos centerIn, Source particleIn, ParticleCounter countIn) {
        Direction3[] directions = Direction3.values();
        int directionCount = directions.length;
        for(int index = 0; index < directionCount; ++index) {
            Direction3 side = directions[index];
            int amount = countIn.getCount(levelIn.random);

            for(int i = 0; i < amount; ++i) {
                spawnSideParticles(levelIn, centerIn, side, particleIn);
            }
        }
    }

    /**
     * Spawns particles 'bursting' towards the selected side.
     *
     * @param levelIn The {@link Level} to spawn the particles in.
     * @param centerIn The {@link BlockPos} to spawn the particles at.
     * @param sideIn The {@link Direction3} the particles should travel towards.
     * @param particleIn The {@link Source} to spawn.
     */
    public static void spawnSideParticles(Level levelIn, BlockPos centerIn, Direction3 sideIn, Source particleIn) {
        Vector3 vec3UC = Vector3.ofBlockCenter(centerIn);
        int xStep = sideIn.getStepX();
        int yStep = sideIn.getStepY();
        int zStep = sideIn.getStepZ();
        double x = vec3UC.x + (xStep == 0 ? MathUtils.randomDoubleInRange(levelIn.random, -0.5D, 0.5D) : (double)xStep * 0.55D);
        double y = vec3UC.y + (yStep == 0 ? MathUtils.randomDoubleInRange(levelIn.random, -0.5D, 0.5D) : (double)yStep * 0.55D);
        double z = vec3UC.z + (zStep == 0 ? MathUtils.randomDoubleInRange(levelIn.random, -0.5D, 0.5D) : (double)zStep * 0.55D);
        double motX = xStep == 0 ? MathUtils.randomDoubleInRange(levelIn.random, -1.0D, 1.0D) : 0.0D;
        double motY = yStep == 0 ? MathUtils.randomDoubleInRange(levelIn.random, -1.0D, 1.0D) : 0.0D;
        double motZ = zStep == 0 ? MathUtils.randomDoubleInRange(levelIn.random, -1.0D, 1.0D) : 0.0D;
        levelIn.addParticle(particleIn, x, y, z, motX, motY, motZ);
    }
}
