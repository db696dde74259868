package com.prisavo.client;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

/**
 * Joins a server by its address without adding it to the stored list. The address typed is put
 * into the given server entry before the callback hears true; going back makes it hear false.
 */
public final class DirectJoinServerScreen extends Screen2 {
    // The code gives no limits or layout; these are plain ones.
    private static final int MAX_ADDRESS_LENGTH = 128;
    private final Screen2 lastScreen;
    private final BooleanConsumer callback;
    private final ServerData serverData;
    private EditBox addressField;
    private ButtonWidget selectButton;

    public DirectJoinServerScreen(Screen2 lastScreen, BooleanConsumer callback, ServerData serverData) {
        super(new TranslatableComponent("selectServer.direct"));
        this.lastScreen = lastScreen;
        this.callback = callback;
        this.serverData = serverData;
    }

    @Override
    public void init() {
        this.minecraft.keyboardHandler.setSendRepeatsToGui(true);
        this.addressField = new EditBox(this.font, this.width / 2 - 100, this.height / 4 + 40, 200, 20, this.title);
        this.addressField.setMaxLength(MAX_ADDRESS_LENGTH);
        this.addressField.setValue(this.serverData.ip);
        this.addressField.setResponder(text -> this.updateSelectButton());
        this.addWidget(this.addressField);
        this.selectButton = this.addButton(new ButtonWidget(this.width / 2 - 100, this.height / 4 + 96, 200, 20, new TranslatableComponent("selectServer.select"), button -> this.onSelect()));
        this.addButton(new ButtonWidget(this.width / 2 - 100, this.height / 4 + 120, 200, 20, ComponentFactory.CANCEL, button -> this.callback.accept(false)));
        this.updateSelectButton();
    }

    private void onSelect() {
        this.serverData.ip = this.addressField.getValue().trim();
        this.callback.accept(true);
    }

    /** Joining needs an address; a blank field leaves the button inactive. */
    private void updateSelectButton() {
        this.selectButton.active = !this.addressField.getValue().trim().isEmpty();
    }

    @Override
    public void removed() {
        this.minecraft.keyboardHandler.setSendRepeatsToGui(false);
    }

    @Override
    public void onClose() {
        this.minecraft.setScreen(this.lastScreen);
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, 20, 16777215);
        super.render(poseStack, mouseX, mouseY, partialTick);
    }
}
