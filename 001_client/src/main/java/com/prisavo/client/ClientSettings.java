package com.prisavo.client;

/**
 * Client-wide switches render sections read when they are made.
 */
public final class ClientSettings {
    /**
     * While enabled, sections keep every block's own render layer (RegionNode.remapState leaves it
     * alone); off by default (a plain value), so the layer remapping applies.
     */
    public static final ToggleState LAYER_OPTION = new ToggleState(false);

    private ClientSettings() {
    }
}
