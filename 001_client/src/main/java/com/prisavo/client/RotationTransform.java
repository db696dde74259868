package com.prisavo.client;

/**
 * The turn about the vertical axis that each Rotation3 stands for.
 */
public enum RotationTransform {
   IDENTITY,
   CLOCKWISE_QUARTER,
   HALF_TURN,
   COUNTERCLOCKWISE_QUARTER;
}
