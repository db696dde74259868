package com.prisavo.client;

/**
 * Tells the player that a request to the online service failed: a title line, a message line in
 * red, and a button back to the screen the player came from.
 */
public final class Failure extends BaseScreen {
    private final Screen2 nextScreen;
    private final TextNode line1;
    private final TextNode line2;

    /**
     * An error the service named by code shows that code's text and the service's message; any
     * other shows the HTTP status and the raw message.
     */
    public Failure(RealmsServiceException error, Screen2 nextScreen) {
        this(error.errorCode == -1 ? TextNode.fromString("Realms (" + error.httpCode + ")") : new TranslatableComponent("mco.errorMessage." + error.errorCode),
             TextNode.fromString(error.errorCode == -1 ? error.detail : error.errorMessage), nextScreen);
    }

    /**
     * The message alone, on the title line.
     */
    public Failure(TextNode message, Screen2 nextScreen) {
        this(message, PlainTextComponent.EMPTY, nextScreen);
    }

    public Failure(TextNode title, TextNode message, Screen2 nextScreen) {
        super(title);
        this.line1 = title;
        this.line2 = message;
        this.nextScreen = nextScreen;
    }

    @Override
    public void init() {
        this.addButton(new ButtonWidget(this.width / 2 - 100, this.height - 52, 200, 20, ComponentFactory.BACK, button -> this.minecraft.setScreen(this.nextScreen)));
    }

    @Override
    public void onClose() {
        this.minecraft.setScreen(this.nextScreen);
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        drawCenteredComponent(poseStack, this.font, this.line1, this.width / 2, 80, COLOR_WHITE);
        drawCenteredComponent(poseStack, this.font, this.line2, this.width / 2, 100, COLOR_RED);
        super.render(poseStack, mouseX, mouseY, partialTick);
    }
}
