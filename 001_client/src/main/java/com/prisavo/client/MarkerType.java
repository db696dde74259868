package com.prisavo.client;

/**
 * Adds no members to Vanishable.
 */
public interface MarkerType extends Vanishable {
}
