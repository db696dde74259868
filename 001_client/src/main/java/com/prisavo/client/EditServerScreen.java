package com.prisavo.client;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

/**
 * Edits a stored server entry: its name and its address. Done puts both fields into the given
 * entry before the callback hears true; cancel leaves the entry as it was and the callback hears
 * false.
 */
public final class EditServerScreen extends Screen2 {
    // The code gives no limits or layout; these are plain ones, as on DirectJoinServerScreen.
    private static final int MAX_NAME_LENGTH = 128;
    private static final int MAX_ADDRESS_LENGTH = 128;
    private final Screen2 lastScreen;
    private final BooleanConsumer callback;
    private final ServerData serverData;
    private EditBox nameField;
    private EditBox addressField;
    private ButtonWidget doneButton;

    public EditServerScreen(Screen2 lastScreen, BooleanConsumer callback, ServerData serverData) {
        super(new TranslatableComponent("addServer.title"));
        this.lastScreen = lastScreen;
        this.callback = callback;
        this.serverData = serverData;
    }

    @Override
    public void init() {
        this.minecraft.keyboardHandler.setSendRepeatsToGui(true);
        this.nameField = new EditBox(this.font, this.width / 2 - 100, this.height / 4 + 16, 200, 20, new TranslatableComponent("addServer.enterName"));
        this.nameField.setMaxLength(MAX_NAME_LENGTH);
        this.nameField.setValue(this.serverData.name);
        this.nameField.setResponder(text -> this.updateDoneButton());
        this.addWidget(this.nameField);
        this.addressField = new EditBox(this.font, this.width / 2 - 100, this.height / 4 + 56, 200, 20, new TranslatableComponent("addServer.enterIp"));
        this.addressField.setMaxLength(MAX_ADDRESS_LENGTH);
        this.addressField.setValue(this.serverData.ip);
        this.addressField.setResponder(text -> this.updateDoneButton());
        this.addWidget(this.addressField);
        this.doneButton = this.addButton(new ButtonWidget(this.width / 2 - 100, this.height / 4 + 96, 200, 20, ComponentFactory.DONE, button -> this.onDone()));
        this.addButton(new ButtonWidget(this.width / 2 - 100, this.height / 4 + 120, 200, 20, ComponentFactory.CANCEL, button -> this.callback.accept(false)));
        this.updateDoneButton();
    }

    private void onDone() {
        this.serverData.name = this.nameField.getValue();
        this.serverData.ip = this.addressField.getValue().trim();
        this.callback.accept(true);
    }

    /** An entry needs an address; a blank address field leaves Done inactive. */
    private void updateDoneButton() {
        this.doneButton.active = !this.addressField.getValue().trim().isEmpty();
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
