/*
 * A 22-by-22 button that draws one cell of the shared widgets texture to match its state
 * (disabled, toggled, hovered or idle) and then lets a subclass draw on top through renderExtra.
 * The toggled flag changes only through setToggled, and narration is forwarded to updateNarration.
 */
package com.prisavo.client;

public abstract class AbstractToggleWidget extends AbstractConfirmScreen implements ButtonHandler {
    private boolean toggled;

    public void renderButton(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
        RenderStateManager.bindTexture(0, AbstractButtonWidget.WIDGETS_TEXTURE);
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        // The sprite row stays at 219 and only the column moves, in steps of the widget width. A
        // 22-wide button reads column 0 when idle, 22 when toggled, 44 when disabled and 66 when
        // hovered.
        int textureY = 219;
        int textureX = 0;
        // pick the sprite column for the disabled, toggled or hovered state
        if (!super.active) {
            textureX += super.width * 2;
        } else if (this.toggled) {
            textureX += super.width * 1;
        } else {
            if (this.isHoveredOrFocused()) {
                textureX += super.width * 3;
            }
        }

        this.blitAtOffset(poseStack, super.x, super.y, textureX, textureY, super.width, super.height);
        // renderExtra runs after the background blit, so subclass content is drawn over the
        // sprite.
        this.renderExtra(poseStack);
    }

    public abstract void renderExtra(PoseStack poseStack);

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
    }

    public boolean isActive() {
        return super.hovered;
    }

    public void accept(FeedbackSender output) {
        this.updateNarration(output);
    }

    public boolean isToggled() {
        return this.toggled;
    }

    public AbstractToggleWidget(int x, int y, TextNode message) {
        super(x, y, 22, 22, message);
    }

    public AbstractToggleWidget(int x, int y) {
        super(x, y, 22, 22, PlainTextComponent.EMPTY);
    }
}
