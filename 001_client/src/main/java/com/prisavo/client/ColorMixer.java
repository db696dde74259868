/*
 * Declares one function that combines four int inputs into a single int.
 */
package com.prisavo.client;

public interface ColorMixer {
    int mix(final int delta, final int alpha, final int red, final int green);
}
