/*
 * Blends four ints through the parent class using four Average4Mixer instances, but returns the
 * value directly when all four inputs are equal.
 */
package com.prisavo.client;

public final class UniformIntCombiner extends ArgbBlender {

    @Override
    public int blend(int currentIn, int targetIn, int timeMultiplier, int countIn) {
        return currentIn == targetIn && targetIn == timeMultiplier && timeMultiplier == countIn ? currentIn : super.blend(currentIn, targetIn, timeMultiplier, countIn);
    }

    public UniformIntCombiner() {
        super(new Average4Mixer(), new Average4Mixer(), new Average4Mixer(), new Average4Mixer());
    }
}
