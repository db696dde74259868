package com.prisavo.client;

/**
 * Marks a block that can be worn on the head, as the head blocks (AbstractEntityBlock) are. It
 * declares no members; the code reads the mark nowhere yet.
 */
public interface TreeFeatureType {
}
