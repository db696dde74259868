package com.prisavo.client;

/**
 * Toast telling that an advancement has been completed: a heading, the advancement's title and
 * its icon, shown for as long as a recipe toast.
 */
public final class ChallengeProgressHud implements Toast {
    private static final long DISPLAY_TIME = 5000L;
    // Plain translation key for the heading.
    private static final TextNode HEADING = new TranslatableComponent("advancements.toast.task");
    private final Advancement advancement;

    public ChallengeProgressHud(Advancement advancement) {
        this.advancement = advancement;
    }

    @Override
    public ContainerToggleState render(PoseStack matrixStack, SlotManager toastGui, long time) {
        AdvancementDisplay display = this.advancement.getDisplay();
        RenderStateManager.setCurrentShader(GameRenderer::getPositionTexColorShader);
        RenderStateManager.bindTexture(0, Toast.TEXTURE);
        RenderStateManager.setClearColorSafe(1.0f, 1.0f, 1.0f, 1.0f);
        toastGui.blitAtOffset(matrixStack, 0, 0, 0, 0, this.getWidth(), this.getHeight());
        if (display != null) {
            // The same colours and places as the recipe toast's two lines.
            toastGui.getOwner().font.draw(matrixStack, HEADING, 30.0f, 7.0f, -11534256);
            toastGui.getOwner().font.draw(matrixStack, display.getTitle(), 30.0f, 18.0f, -16777216);
            toastGui.getOwner().getItemRenderer().renderItem(display.getIcon(), 8, 8);
        }
        return time >= DISPLAY_TIME ? ContainerToggleState.HIDE : ContainerToggleState.SHOW;
    }
}
