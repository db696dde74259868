/*
 * A button widget that draws one region of a texture, with the region picked by its state.
 * setLightData stores a base texture offset, two shift amounts and the texture, and
 * setLightPosition moves the widget. When rendering, the enabled flag shifts the first offset and
 * hover or focus shifts the second, so one texture can hold every visual state. Narration is
 * passed straight to the parent's updateNarration.
 */
package com.prisavo.client;

public class LightBlockNode extends AbstractButtonWidget {
    /**
     * First texture offset passed to blitAtOffset; it is increased by lightBoost while the widget
     * is enabled.
     */
    public int lightBlockLevel;
    /**
     * Second texture offset; it is increased by lightBlockLevelSide while the widget is hovered or
     * focused.
     */
    public int lightBlockLevelTop;
    public int lightBoost;

    public int lightBlockLevelSide;

    public ResourceLocation lightTexture;

    public boolean lightEnabled;

    /**
     * The parameters do not match the fields by name: lightSideBoost goes to lightBoost and
     * lightSideTop goes to lightBlockLevelSide.
     */
    public void setLightData(int normal, int lightTop, int lightSideBoost, int lightSideTop, ResourceLocation resourceLocation) {
        this.lightBlockLevel = normal;
        this.lightBlockLevelTop = lightTop;
        this.lightBoost = lightSideBoost;
        this.lightBlockLevelSide = lightSideTop;
        this.lightTexture = resourceLocation;
    }

    public void setLightPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void renderButton(PoseStack matrices, int mouseX, int mouseY, float delta) {
        RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
        RenderStateManager.bindTexture(0,lightTexture);
        RenderStateManager.disableDepthTest();
        // Both shifts can apply together. With base 0,0, lightBoost 20 and lightBlockLevelSide 18,
        // an enabled and hovered widget draws from offset 20,18.
        int v = this.lightBlockLevel;
        int w = this.lightBlockLevelTop;
        if (this.lightEnabled) {
            v += this.lightBoost;
        }

        if (this.isHoveredOrFocused()) {
            w += lightBlockLevelSide;
        }

        this.blitAtOffset(matrices, this.x, this.y, v, w, this.width, this.height);
        RenderStateManager.enableAlpha();
    }

    public void setLightEnabled(boolean enabled) {this.lightEnabled = enabled;}


    public boolean isLightEnabled() {
        return this.lightEnabled;
    }

    @Override
    public void accept(FeedbackSender feedbackSender) {
        this.updateNarration(feedbackSender);
    }

    public LightBlockNode(int x, int y, int width, int height, boolean lightEnabled) {
        // The parent always gets an empty text component, so the button draws no label of its own.
        super(x, y, width, height, PlainTextComponent.EMPTY);
        this.lightEnabled = lightEnabled;
    }
}
