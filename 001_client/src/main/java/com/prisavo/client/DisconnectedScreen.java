package com.prisavo.client;

/**
 * Tells the player the connection ended: a title, the reason under it, and a button back to the
 * screen the connection was started from.
 */
public final class DisconnectedScreen extends Screen2 {
    private final Screen2 parent;
    private final TextNode reason;

    public DisconnectedScreen(Screen2 parent, TextNode title, TextNode reason) {
        super(title);
        this.parent = parent;
        this.reason = reason;
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }

    @Override
    public void init() {
        this.addButton(new ButtonWidget(this.width / 2 - 100, this.height / 2 + 30, 200, 20, ComponentFactory.BACK, button -> this.minecraft.setScreen(this.parent)));
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        DrawHelper.drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, this.height / 2 - 30, 11184810);
        DrawHelper.drawCenteredComponent(poseStack, this.font, this.reason, this.width / 2, this.height / 2 - 10, 16777215);
        super.render(poseStack, mouseX, mouseY, partialTick);
    }
}
