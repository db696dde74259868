/*
 * Produces columns of surface noise values and limits a displacement near the surface. Four
 * samplers are seeded in a fixed order from one seed. The fill methods route their arguments into
 * fillNoise with different scale factors: 1.0 for the base and detail samplers, 2.666... for the
 * shift and tilt samplers. clampToSurface caps positive displacement at heights up to 30.
 */
package com.prisavo.client;

import java.util.Random;

public final class SurfaceNoise {
    private final DualNoiseSampler baseNoise;
    private final DualNoiseSampler detailNoise;
    private final DualNoiseSampler tiltNoise;
    private final DualNoiseSampler shiftNoise;
    private static final double SCALE_A = 2.6666666666666665;
    private static final double SCALE_B = 2.6666666666666665;
    private static final double PEAK_SCALE = 1.5;
    private static final int MAX_Y = 30;

    public SurfaceNoise(long seed) {
        Random random = new Random(seed);
        // The samplers draw their seeds from the shared Random in this order, so reordering these
        // lines changes every sampler's output.
        this.baseNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(random.nextLong()), -8, new double[]{1.0});
        this.detailNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(random.nextLong()), -8, new double[]{1.0});
        this.tiltNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(random.nextLong()), -7, new double[]{1.0});
        this.shiftNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(random.nextLong()), -7, new double[]{1.0});
    }

    public void fillNoise(double[] campos, int x, int size, int trueHeight, int endHeight, DualNoiseSampler displacement, double startY, double onGround) {
        for(int offset = 0; offset < endHeight; ++offset) {
            int y = offset + trueHeight;
            // Horizontal inputs are multiplied by 4 and height by 8. So y = 4 gives 32 and is
            // sampled, while y = 5 gives 40 and is set to 1.0.
            int scaledX = x * 4;
            int scaledY = y * 8;
            int scaledZ = size * 4;
            // Cells at scaled height 38 and above are filled with 1.0 instead of noise.
            campos[offset] = scaledY < 38 ? MathUtil2.lerp(displacement, (double)scaledX * startY, (double)scaledY * onGround, (double)scaledZ * startY, -1.0, 1.0) : 1.0;
        }

    }

    public void fillShift(double[] campos, int y, int x, int z, int size) {
        // Arguments are passed straight through by position, so y becomes fillNoise's x and size
        // becomes its endHeight.
        this.fillNoise(campos, y, x, z, size, this.shiftNoise, 2.6666666666666665, 2.6666666666666665);
    }

    public void fillBase(double[] campos, int startX, int size, int x, int z) {
        this.fillScaled(campos, startX, size, x, z, this.baseNoise, 1.0);
    }

    public void fillScaled(double[] campos, int startX, int startZ, int trueHeight, int endHeight, DualNoiseSampler displacement, double onGround) {
        // The single scale onGround is used for both the horizontal and the vertical axes.
        this.fillNoise(campos, startX, startZ, trueHeight, endHeight, displacement, onGround, onGround);
    }

    public void fillDetail(double[] campos, int y, int x, int z, int size) {
        this.fillScaled(campos, y, x, z, size, this.detailNoise, 1.0);
    }

    public void fillTilt(double[] campos, int y, int x, int z, int size) {
        this.fillNoise(campos, y, x, z, size, this.tiltNoise, 2.6666666666666665, 2.6666666666666665);
    }

    public double clampToSurface(double displacement, int entity, int pos, int z, double maxZ, double minXZ, double maxXZ, double worldMax, int worldMin) {
        // Outside heights worldMin+4 through 30, or when displacement or maxZ is negative, the
        // displacement is returned unchanged.
        if (pos <= 30 && pos >= worldMin + 4) {
            if (displacement < 0.0) {
                return displacement;
            } else if (maxZ < 0.0) {
                return displacement;
            } else {
                double minOffset = 0.05;
                double maxOffset = 0.1;
                // The offset comes from remapping minXZ from -1..1 onto 0.05..0.1. The cap is the
                // larger of |1.5*maxXZ| and |1.5*worldMax|, minus that offset. Example: offset
                // 0.075, maxXZ 0.2 and worldMax -0.4 give max(0.225, 0.525) = 0.525, so a
                // displacement of 0.7 becomes 0.525.
                maxZ = MathUtils.remapClamped(minXZ, -1.0, 1.0, 0.05, 0.1);
                minXZ = Math.abs(1.5 * maxXZ) - maxZ;
                maxZ = Math.abs(1.5 * worldMax) - maxZ;
                maxZ = Math.max(minXZ, maxZ);
                return Math.min(displacement, maxZ);
            }
        } else {
            return displacement;
        }
    }
}
