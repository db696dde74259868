package com.prisavo.client;

/**
 * The block-state properties the pillar feature sets (PillarFeature): HEIGHT is the capped
 * pillar's height, which it sets from 20 to 23. The code gives no lower bound or name; 0 and
 * "height" are plain ones.
 */
public final class StateProperties {
    public static final IntegerProperty HEIGHT = IntegerProperty.create("height", 0, 23);

    private StateProperties() {
    }
}
