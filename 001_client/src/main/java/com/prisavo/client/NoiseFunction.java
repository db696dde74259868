package com.prisavo.client;

/**
 * One octave of smooth gradient noise: a shuffled table picks one of SimplexNoise's gradients for
 * each lattice corner, the corner dot products are blended with MathUtils.smootherStep, and the
 * octave is shifted by its own random offsets. The value lies roughly in [-1, 1].
 * <p>
 * The two extra arguments of sample step the noise along y: with a yStep above 0 the fraction of
 * y inside its lattice cell is held to whole steps of yStep (never past yLimit), so the value
 * changes in flat bands instead of smoothly; a yStep of 0 leaves y smooth.
 */
public final class NoiseFunction {
    /**
     * Draws made by building one octave (three offsets and the table shuffle), the count the
     * octave sets skip for an octave they leave out; as OctaveNoise counts for its simplex octaves.
     */
    public static final int DRAWS_PER_OCTAVE = 262;
    private final int[] permutation = new int[256];
    public final double xOffset;
    public final double yOffset;
    public final double zOffset;

    public NoiseFunction(SkippableRandom random) {
        this.xOffset = random.nextDouble() * 256.0D;
        this.yOffset = random.nextDouble() * 256.0D;
        this.zOffset = random.nextDouble() * 256.0D;
        for (int i = 0; i < 256; ++i) {
            this.permutation[i] = i;
        }
        // Same shuffle as SimplexNoise: each slot swaps with one of the slots not yet fixed.
        for (int i = 0; i < 256; ++i) {
            int j = i + random.nextInt(256 - i);
            int swap = this.permutation[i];
            this.permutation[i] = this.permutation[j];
            this.permutation[j] = swap;
        }
    }

    public double sample(double x, double y, double z, double yStep, double yLimit) {
        double px = x + this.xOffset;
        double py = y + this.yOffset;
        double pz = z + this.zOffset;
        int ix = MathUtils.floorToInt(px);
        int iy = MathUtils.floorToInt(py);
        int iz = MathUtils.floorToInt(pz);
        double fx = px - ix;
        double fy = py - iy;
        double fz = pz - iz;
        if (yStep > 0.0D) {
            double held = yLimit >= 0.0D ? Math.min(fy, yLimit) : fy;
            fy = Math.floor(held / yStep) * yStep;
        }
        return this.sampleCell(ix, iy, iz, fx, fy, fz);
    }

    public double sample(double x, double y, double z) {
        return this.sample(x, y, z, 0.0D, 0.0D);
    }

    private double sampleCell(int ix, int iy, int iz, double fx, double fy, double fz) {
        double d000 = this.corner(ix, iy, iz, fx, fy, fz);
        double d100 = this.corner(ix + 1, iy, iz, fx - 1.0D, fy, fz);
        double d010 = this.corner(ix, iy + 1, iz, fx, fy - 1.0D, fz);
        double d110 = this.corner(ix + 1, iy + 1, iz, fx - 1.0D, fy - 1.0D, fz);
        double d001 = this.corner(ix, iy, iz + 1, fx, fy, fz - 1.0D);
        double d101 = this.corner(ix + 1, iy, iz + 1, fx - 1.0D, fy, fz - 1.0D);
        double d011 = this.corner(ix, iy + 1, iz + 1, fx, fy - 1.0D, fz - 1.0D);
        double d111 = this.corner(ix + 1, iy + 1, iz + 1, fx - 1.0D, fy - 1.0D, fz - 1.0D);
        return MathUtils.trilerp(MathUtils.smootherStep(fx), MathUtils.smootherStep(fy), MathUtils.smootherStep(fz),
                d000, d100, d010, d110, d001, d101, d011, d111);
    }

    private double corner(int ix, int iy, int iz, double dx, double dy, double dz) {
        int hash = this.perm(ix + this.perm(iy + this.perm(iz)));
        // Only the first twelve gradients are used, as SimplexNoise does.
        return SimplexNoise.dot(SimplexNoise.GRADIENTS_3D[hash % 12], dx, dy, dz);
    }

    private int perm(int index) {
        return this.permutation[index & 0xFF];
    }
}
