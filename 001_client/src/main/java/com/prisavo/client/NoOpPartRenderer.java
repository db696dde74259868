/*
 * A HUD overlay whose render draws nothing, built with a null argument.
 */
package com.prisavo.client;

public final class NoOpPartRenderer
extends HudOverlay {
    @Override
    public void render(PoseStack poseStack, float f, float f2) {
    }

    public NoOpPartRenderer() {
        super(null);
    }
}
