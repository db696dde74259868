package com.prisavo.client;

/**
 * The chat line: a text box at the bottom of the screen, opened with the given text in it. Enter
 * sends what was typed (a line starting with "/" as a command) and closes the screen.
 */
public class ChatScreen extends Screen2 {
    private final String initial;
    protected EditBox editBox;

    public ChatScreen(String initial) {
        this.initial = initial;
    }

    /** The text the screen was opened with. */
    public String getInitial() {
        return this.initial;
    }

    @Override
    public void init() {
        this.editBox = new EditBox(this.font, 4, this.height - 12, this.width - 4, 12, new TranslatableComponent("chat.editBox"));
        this.editBox.setMaxLength(256);
        this.editBox.setBordered(false);
        this.editBox.setValue(this.initial);
        this.addWidget(this.editBox);
        this.setFocusedChild(this.editBox);
        this.editBox.setFocusBorder(true);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // 257 and 335 are Enter and keypad Enter.
        if (keyCode == 257 || keyCode == 335) {
            String message = this.editBox.getValue().trim();
            if (!message.isEmpty()) {
                this.sendMessage(message);
            }
            this.minecraft.setScreen(null);
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    /**
     * Sends the line to the server.
     */
    public void sendMessage(String message) {
        this.minecraft.player.chat(message);
    }

    /**
     * A half-transparent black bar behind the text box.
     */
    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        DrawHelper.fill(poseStack, 2, this.height - 14, this.width - 2, this.height - 2, Integer.MIN_VALUE);
        super.render(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
