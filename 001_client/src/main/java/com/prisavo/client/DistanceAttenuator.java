package com.prisavo.client;

/**
 * One term of a WeightedSum: a weight placed at a position, whose share at another position falls
 * off with the distance between them (weight / distance). At its own position the share is
 * unbounded.
 */
public final class DistanceAttenuator {
    private final BlockPos position;
    private final double weight;

    public DistanceAttenuator(final BlockPos position, final double weight) {
        this.position = position;
        this.weight = weight;
    }

    public double attenuationAt(final BlockPos pos) {
        // The weight is never 0 (WeightedSum drops those), so a distance of 0 gives an infinity of its sign.
        return this.weight / Math.sqrt(this.position.distSqr(pos));
    }
}
