package com.prisavo.client;

/**
 * Has no members. Being final, it cannot be subclassed either.
 */
public final class RotationMaps {
}
