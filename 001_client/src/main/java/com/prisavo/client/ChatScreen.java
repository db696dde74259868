package com.prisavo.client;

import java.util.List;

/**
 * The chat line: a text box at the bottom of the screen, opened with the given text in it. Enter
 * sends what was typed (a line starting with "/" as a command) and closes the screen; Tab completes
 * a command from the connection's command tree; Up and Down step through the lines sent before.
 */
public class ChatScreen extends Screen2 {
    private final String initial;
    protected EditBox editBox;
    private CommandSuggestions commandSuggestions;
    /** Where Up and Down stand in the sent-line history; its size means the line being typed. */
    private int historyPos;
    private String typedLine = "";

    public ChatScreen(String initial) {
        this.initial = initial;
    }

    /** The text the screen was opened with. */
    public String getInitial() {
        return this.initial;
    }

    @Override
    public void init() {
        this.historyPos = this.minecraft.gui.getChatHud().getHistory().size();
        this.editBox = new EditBox(this.font, 4, this.height - 12, this.width - 4, 12, new TranslatableComponent("chat.editBox"));
        this.editBox.setMaxLength(256);
        this.editBox.setBordered(false);
        this.editBox.setValue(this.initial);
        this.addWidget(this.editBox);
        this.setFocusedChild(this.editBox);
        this.editBox.setFocusBorder(true);
        // Suggestions above the box, at most ten, on the bar's half-transparent black.
        this.commandSuggestions = new CommandSuggestions(this.minecraft, this, this.editBox, this.font, false, false, 1, 10, true, Integer.MIN_VALUE);
        this.editBox.setResponder(value -> {
            // The panel opens by itself once the text differs from what the screen opened with.
            this.commandSuggestions.setAutoSuggest(!value.equals(this.initial));
            this.commandSuggestions.updateSuggestions();
        });
        this.commandSuggestions.updateSuggestions();
    }

    @Override
    public void tick() {
        this.editBox.tickCursor();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (this.commandSuggestions.keyPressed(keyCode, scanCode, modifiers)) {
            return true;
        }
        // 265 and 264 are Up and Down.
        if (keyCode == 265 || keyCode == 264) {
            this.moveInHistory(keyCode == 265 ? -1 : 1);
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    /**
     * Enter is taken when the key is let go, as the edit box takes its keys (and the in-bed chat
     * keeps its screen open there).
     */
    @Override
    public boolean keyReleased(int keyCode, int scanCode, int modifiers) {
        // 257 and 335 are Enter and keypad Enter.
        if (keyCode == 257 || keyCode == 335) {
            String message = this.editBox.getValue().trim();
            if (!message.isEmpty()) {
                this.sendMessage(message);
            }
            this.minecraft.setScreen(null);
            return true;
        }
        return super.keyReleased(keyCode, scanCode, modifiers);
    }

    private void moveInHistory(int step) {
        List<String> history = this.minecraft.gui.getChatHud().getHistory();
        int pos = MathUtils.clampInt(this.historyPos + step, 0, history.size());
        if (pos != this.historyPos) {
            if (this.historyPos == history.size()) {
                this.typedLine = this.editBox.getValue();
            }
            this.editBox.setValue(pos == history.size() ? this.typedLine : history.get(pos));
            this.historyPos = pos;
        }
    }

    /**
     * Sends the line to the server and keeps it in the chat's history of typed lines.
     */
    public void sendMessage(String message) {
        this.minecraft.gui.getChatHud().addToHistory(message);
        this.minecraft.player.chat(message);
    }

    /**
     * A click goes to the suggestion panel, then to the queued-messages banner, then to the
     * click action of the chat text under the mouse, then to the box.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        ChatHud chat = this.minecraft.gui.getChatHud();
        if (this.commandSuggestions.mouseClicked(mouseX, mouseY, button) || button == 0 && (chat.handleClickOnQueued(mouseX, mouseY) || this.handleComponentClicked(chat.getChatComponentAt(mouseX, mouseY)))) {
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    /**
     * The wheel scrolls the suggestion panel when the mouse is on it, else the chat lines.
     */
    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double delta) {
        if (!this.commandSuggestions.mouseScrolled(delta)) {
            this.minecraft.gui.getChatHud().scrollBy(MathUtils.clampDouble(delta, -1.0, 1.0));
        }
        return true;
    }

    /**
     * A half-transparent black bar behind the text box, the suggestions or command usage above
     * it, and the hover text of the chat text under the mouse.
     */
    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        DrawHelper.fill(poseStack, 2, this.height - 14, this.width - 2, this.height - 2, Integer.MIN_VALUE);
        super.render(poseStack, mouseX, mouseY, partialTick);
        this.commandSuggestions.render(poseStack, mouseX, mouseY);
        this.renderComponentHover(poseStack, this.minecraft.gui.getChatHud().getChatComponentAt(mouseX, mouseY), mouseX, mouseY);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
