/*
 * Supplies an X, Y and Z position as doubles.
 */
package com.prisavo.client;

public interface PositionProvider {

    double getX();

    double getY();

    double getZ();

}
