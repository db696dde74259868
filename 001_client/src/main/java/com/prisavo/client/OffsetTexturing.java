package com.prisavo.client;

/**
 * Texturing that shifts texture coordinates by a fixed offset while the render type is drawn.
 */
public final class OffsetTexturing extends TexturingState {
    public OffsetTexturing(float offsetU, float offsetV) {
        super("offset_texturing", () -> RenderStateManager.setTextureMatrix(Matrix4.createTranslation(offsetU, offsetV, 0.0F)), RenderStateManager::resetTextureMatrix);
    }
}
