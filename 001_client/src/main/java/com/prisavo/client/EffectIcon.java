/*
 * A 23 by 13 button drawn from the book texture, choosing among four sprites by hover state and
 * the active flag, whose click sound can be switched off.
 */
package com.prisavo.client;

public final class EffectIcon extends ButtonWidget {
    private final boolean showEffect;//plays the click sound when pressed.
    private final boolean active2;//selects the upper texture row.

    @Override
    public void renderButton(PoseStack matrix, int x, int vv, float tick) {
        RenderStateManager.setCurrentShader(GameRenderer::getRenderTarget);
        RenderStateManager.setClearColorSafe(1F, 1F, 1F, 1F);
        RenderStateManager.bindTexture(0, BookScreen.BOOK_TEXTURE);
        // Sprites sit at u 0 or 23 and v 192 or 205, so a hovered, inactive icon draws from (23,
        // 205) and a plain active one from (0, 192).
        int u = 0;
        int v = 192;
        if(this.isHoveredOrFocused()){
            u += 23;
        }
        if(!active2) v += 13;
        blitAtOffset(matrix, this.x, y, u, v, 23, 13);
    }
    @Override
    public void playClickSound(SoundManager soundHandler) {
        if(showEffect){
            soundHandler.play(PositionedSoundInstance.createMasterDefault(SoundEventKeys.UI_BUTTON_CLICK, 1.0F));
        }
    }
    /**
     * The button has no text, and pressedAction is handed to the base button to run on press.
     */
    public EffectIcon(int x, int y, boolean active, WidgetVisitor pressedAction, boolean show) {
        super(x, y, 23, 13, PlainTextComponent.EMPTY, pressedAction);
        active2 = active;
        showEffect = show;
    }
}
