/*
 * Defines the on/off state named "cull"; only when built disabled do its two callbacks turn
 * culling off and reset depth state.
 */
package com.prisavo.client;

public final class CullToggle extends OnOffState {

    public CullToggle(boolean enabled) {
        super("cull", () -> {
            if (!enabled) {
                RenderStateManager.applyCullOff();
            }
        }, () -> {
            if (!enabled) {
                RenderStateManager.resetDepthState();
            }
        }, enabled);
    }
}
