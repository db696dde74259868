package com.prisavo.client;

import java.util.Random;

/**
 * A number drawn for each use, as a ruin's segments take their falloff and density from it.
 * VerticalRotation is one.
 */
public interface BlockProvider {
    float sample(Random random);
}
