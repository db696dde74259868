package com.prisavo.client;

/**
 * The overlay texture the entity draws tint through, on its own texture unit. show() binds it for
 * the draws that follow and hide() unbinds it again (OverlayToggleAction, the "overlay" render
 * state). Its pixels are a blank placeholder: the tint art is not in the code.
 */
public final class OverlayTexture {
    /** The texture unit the overlay is bound to, next to the main texture on unit 0. */
    private static final int UNIT = 1;
    private static final int SIZE = 16;
    private final DynamicTexture texture = new DynamicTexture(SIZE, SIZE, false);

    public OverlayTexture() {
        this.texture.uploadTexture();
    }

    public void show() {
        RenderStateManager.setTextureBinding(UNIT, this.texture.getId());
    }

    public void hide() {
        RenderStateManager.setTextureBinding(UNIT, 0);
    }
}
