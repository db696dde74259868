package com.prisavo.client;

import org.lwjgl.opengl.GL11;

/**
 * Represents a capability that can be enabled or disabled globally. This
 * type is used with {@link RenderStateManager}.
 */
public final class GlCapability {
    private final int glCap;
    boolean enabled;

    public void setEnabled(boolean enabled) {
        RenderStateManager.checkState(RenderStateManager::isRecordingOrMain);

        if (enabled != this.enabled) {
            this.enabled = enabled;

            if (enabled) {
                GL11.glEnable(glCap);
            } else {
                GL11.glDisable(glCap);
            }
        }
    }

    public GlCapability(int capabilityId) {
        this.glCap = capabilityId;
    }

    public void enable() {
        setEnabled(true);
    }

    public void disable() {
        setEnabled(false);
    }
}
