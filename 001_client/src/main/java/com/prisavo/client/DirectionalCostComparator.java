/*
 * Orders column positions by a cost built from the squared horizontal distance to an origin and
 * the squared angle between the direction to the column and a target angle. The two factors
 * multiply, so a column exactly on the target bearing costs zero at any distance. Once the tilt
 * magnitude reaches a right angle the weight is zero, and all positions compare equal.
 */
package com.prisavo.client;

import java.util.Comparator;

public final class DirectionalCostComparator
implements Comparator {
    private double angleWeight;
    private double targetAngle;
    private int originX;
    private int originZ;

    public int compareCost(ColumnPos first, ColumnPos second) {
        return this.costOf(first) - this.costOf(second);
    }

    public DirectionalCostComparator(int originX, int originZ, double targetAngle, double tiltAngle) {
        this.originX = originX;
        this.originZ = originZ;
        this.targetAngle = targetAngle;
        // The weight falls linearly from 1 at zero tilt to 0 at a right angle; for example, a tilt
        // of π/4 gives 0.5.
        this.angleWeight = 1.0 - MathUtils.clampDouble(Math.abs(tiltAngle) / 1.5707963267948966, 0.0, 1.0);
    }

    // Cost scales with squared distance and squared angular deviation from the target angle.
    private int costOf(ColumnPos pos) {
        int dx = pos.blockX - this.originX;
        int dz = pos.blockZ - this.originZ;
        int distanceSq = dx * dx + dz * dz;
        double d = MathUtils.fastAtan2(dz, dx);
        // This folds the difference into 0..π, so a raw gap of 3π/2 becomes π/2.
        if ((d = Math.abs(d - this.targetAngle)) > 3.141592653589793) {
            d = 6.283185307179586 - d;
        }
        // Example: dx=3, dz=4, angle gap 0.5 and weight 1 give 25 * 1000 * 0.25 = 6250.
        return (int)((double)distanceSq * 1000.0 * this.angleWeight * d * d);
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareCost((ColumnPos)first, (ColumnPos)second);
    }
}
