/*
 * Holds face-culling state: a tracker for GL_CULL_FACE and the cull face mode, which starts at
 * GL_BACK.
 */
package com.prisavo.client;

import org.lwjgl.opengl.GL11;

public final class ViewportStateHolder {

    public final GlCapability cullEnabled; // GL_CULL_FACE state
    public int cullFace; // GL_BACK, GL_FRONT ...

    public ViewportStateHolder() {
        cullEnabled = new GlCapability(GL11.GL_CULL_FACE);
        cullFace = GL11.GL_BACK;
    }

}
