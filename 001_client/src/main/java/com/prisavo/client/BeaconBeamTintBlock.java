package com.prisavo.client;

/**
 * A block that tints the beam of a beacon passing through it.
 */
public interface BeaconBeamTintBlock {
    DyeColor getBeaconColor();
}
