package com.prisavo.client;

/**
 * A step of terrain density: takes the density computed so far at a block and returns the
 * adjusted density. ZERO adds nothing and hands the density back unchanged.
 */
public interface DensityFunction {
    DensityFunction ZERO = (density, x, y, z) -> density;

    double compute(double density, int x, int y, int z);
}
