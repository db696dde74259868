package com.prisavo.client;

/**
 * Adds no members to Marker2.
 */
public interface MarkerType extends Marker2 {
}
