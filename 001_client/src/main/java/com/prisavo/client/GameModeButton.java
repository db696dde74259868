package com.prisavo.client;

/**
 * A 26x26 slot button drawn from a 128x128 sheet, which can be held highlighted while selected.
 */
public final class GameModeButton extends AbstractButtonWidget {
    public final GameModeSwitcherScreen icon;
    private boolean selected;
    public final GameModeOption slot;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void accept(FeedbackSender output) {
        this.updateNarration(output);
    }

    /**
     * A selected button reports hovered even when the mouse is elsewhere.
     */
    @Override
    public boolean isHoveredOrFocused() {
        return super.isHoveredOrFocused() || this.selected;
    }

    private void renderSelectedOverlay(PoseStack poseStack, TextureManager context) {
        RenderStateManager.setCurrentShader(GameRenderer::getMainRenderTarget);
        RenderStateManager.bindTexture(0, GameModeSwitcherScreen.TEXTURE);
        poseStack.pushPose();
        poseStack.translate((double)this.x, (double)this.y, 0.0D);
        // The selected frame sits at u=26, next to the background at u=0, both on row v=75.
        this.blitSubRegion(poseStack, 0, 0, 26.0F, 75.0F, 26, 26, 128, 128);
        poseStack.popPose();
    }

    public GameModeButton(GameModeSwitcherScreen screen, GameModeOption slot, int x, int y) {
        super(x, y, 26, 26, slot.getName());
        this.icon = screen;
        this.slot = slot;
    }

    private void renderBackground(PoseStack poseStack, TextureManager context) {
        RenderStateManager.setCurrentShader(GameRenderer::getMainRenderTarget);
        RenderStateManager.bindTexture(0, GameModeSwitcherScreen.TEXTURE);
        poseStack.pushPose();
        poseStack.translate(this.x, this.y, 0.0D);
        this.blitSubRegion(poseStack, 0, 0, 0.0F, 75.0F, 26, 26, 128, 128);
        poseStack.popPose();
    }

    @Override
    public void renderButton(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        Minecraft minecraft = Minecraft.getInstance();
        this.renderBackground(poseStack, minecraft.getTextureManager());
        // The slot icon is inset 5 pixels inside the 26-pixel frame.
        this.slot.renderSlot(GameModeSwitcherScreen.getItemRenderer(this.icon), this.x + 5, this.y + 5);
        // The selected overlay is drawn after the icon, so it lies on top.
        if(this.selected) {
            this.renderSelectedOverlay(poseStack, minecraft.getTextureManager());
        }

    }
}
