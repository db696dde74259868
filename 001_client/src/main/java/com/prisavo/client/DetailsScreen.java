package com.prisavo.client;

/**
 * Shows a notice the client posts: a title, the message under it, and a button back to the
 * screen that was open.
 */
public final class DetailsScreen extends Screen2 {
    private final Screen2 parent;
    private final TextNode message;

    public DetailsScreen(Screen2 parent, String title, String message) {
        super(new PlainTextComponent(title));
        this.parent = parent;
        this.message = new PlainTextComponent(message);
    }

    @Override
    public void init() {
        this.addButton(new ButtonWidget(this.width / 2 - 100, this.height / 2 + 30, 200, 20, ComponentFactory.DONE, button -> this.minecraft.setScreen(this.parent)));
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        DrawHelper.drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, this.height / 2 - 30, 16777215);
        DrawHelper.drawCenteredComponent(poseStack, this.font, this.message, this.width / 2, this.height / 2 - 10, 11184810);
        super.render(poseStack, mouseX, mouseY, partialTick);
    }
}
