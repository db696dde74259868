package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * A tutorial hint: an icon, a title, an optional description and, if asked for, a bar showing how
 * far the player has got. It stays until hide is called.
 */
public final class TutorialToast implements Toast {
    private static final int BAR_LEFT = 3;
    private static final int BAR_RIGHT = 157;
    private static final int BAR_Y = 28;
    private final ToastIcon icon;
    private final TextNode title;
    @Nullable
    private final TextNode description;
    private final boolean hasProgress;
    private ContainerToggleState visibility = ContainerToggleState.SHOW;
    private float progress;

    public TutorialToast(ToastIcon icon, TextNode title, @Nullable TextNode description, boolean hasProgress) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.hasProgress = hasProgress;
    }

    @Override
    public ContainerToggleState render(PoseStack poseStack, SlotManager toastGui, long time) {
        RenderStateManager.setCurrentShader(GameRenderer::getPositionTexColorShader);
        RenderStateManager.bindTexture(0, Toast.TEXTURE);
        RenderStateManager.setClearColorSafe(1.0f, 1.0f, 1.0f, 1.0f);
        toastGui.blitAtOffset(poseStack, 0, 0, 0, 96, this.getWidth(), this.getHeight());
        this.icon.render(poseStack, toastGui, 6, 6);
        TextRenderer font = toastGui.getOwner().font;
        if (this.description == null) {
            font.draw(poseStack, this.title, 30.0f, 12.0f, -11534256);
        } else {
            font.draw(poseStack, this.title, 30.0f, 7.0f, -11534256);
            font.draw(poseStack, this.description, 30.0f, 18.0f, -16777216);
        }
        if (this.hasProgress) {
            // A white track with the done part drawn over it, e.g. progress 0.5 fills 77 of 154.
            DrawHelper.fill(poseStack, BAR_LEFT, BAR_Y, BAR_RIGHT, BAR_Y + 1, -1);
            int end = BAR_LEFT + (int)((BAR_RIGHT - BAR_LEFT) * MathUtils.clampFloat(this.progress, 0.0f, 1.0f));
            DrawHelper.fill(poseStack, BAR_LEFT, BAR_Y, end, BAR_Y + 1, -16755456);
        }
        return this.visibility;
    }

    public void hide() {
        this.visibility = ContainerToggleState.HIDE;
    }

    public void updateProgress(float progress) {
        this.progress = progress;
    }
}
