package com.prisavo.client;

/**
 * The screen the title menu's multiplayer button opens while the client's multiplayer flag
 * (MenuFlags.multiplayer) is still false: a notice before the server list. Proceed sets the flag,
 * so later clicks go straight to the list, and opens the list; back returns to the menu.
 */
public final class FallbackScreen extends Screen2 {
    // The code gives no text for the notice; the keys and layout are plain ones.
    private static final TextNode MESSAGE = new TranslatableComponent("fallbackScreen.message");
    private final Screen2 lastScreen;

    public FallbackScreen(Screen2 lastScreen) {
        super(new TranslatableComponent("fallbackScreen.title"));
        this.lastScreen = lastScreen;
    }

    @Override
    public void init() {
        this.addButton(new ButtonWidget(this.width / 2 - 155, this.height / 4 + 120, 150, 20, ComponentFactory.PROCEED, button -> {
            this.minecraft.world.multiplayer = true;
            this.minecraft.setScreen(new MultiplayerScreen(this.lastScreen));
        }));
        this.addButton(new ButtonWidget(this.width / 2 + 5, this.height / 4 + 120, 150, 20, ComponentFactory.BACK, button -> this.onClose()));
    }

    @Override
    public void onClose() {
        this.minecraft.setScreen(this.lastScreen);
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, this.height / 4, 16777215);
        drawCenteredComponent(poseStack, this.font, MESSAGE, this.width / 2, this.height / 4 + 40, 10526880);
        super.render(poseStack, mouseX, mouseY, partialTick);
    }
}
