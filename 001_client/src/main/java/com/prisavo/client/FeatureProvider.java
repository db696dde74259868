/*
 * Combines PoiManager and BlockSetter into one type, with no members of its own.
 */
package com.prisavo.client;

public interface FeatureProvider extends PoiManager, BlockSetter {}
