package com.prisavo.client;

/**
 * One key's row of the controls list (KeyBindingListWidget): the key's translated name, right-aligned
 * to the widest name of the list, and after it a button showing the key it is bound to; pressing
 * the button picks this key on the controls page, to be bound to the next key pressed. The narrator
 * reads the name and the bound key, or that the key is unbound.
 */
public final class KeyEntry extends TitledWidget {
    // White for the name (plain colour).
    private static final int TEXT_COLOR = 0xFFFFFF;
    // The gap between the name column and the key's button, and the button's width, in pixels (plain values).
    private static final int KEY_GAP = 10;
    private static final int BUTTON_WIDTH = 75;
    public final KeyBindingListWidget list;
    public final KeyBindingEntry key;
    public final TextNode name;
    public final ControlsEntry changeButton;

    public KeyEntry(KeyBindingListWidget list, KeyBindingEntry key, TextNode name) {
        this.list = list;
        this.key = key;
        this.name = name;
        this.changeButton = new ControlsEntry(this, 0, 0, BUTTON_WIDTH, 20, key.getTranslatedKeyMessage(), button -> ((ControlsScreen) list.owner).selectedKey = key, list, key, name);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return this.changeButton.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public TextNode getTitle() {
        if (this.key.isUnbound()) {
            return new TranslatableComponent("narrator.controls.unbound", new Object[]{this.name});
        }
        return new TranslatableComponent("narrator.controls.bound", new Object[]{this.name, this.key.getTranslatedKeyMessage()});
    }

    @Override
    public void draw(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
        TextRenderer font = this.list.minecraft.font;
        int nameX = left + this.list.maxWidth - font.width(this.name);
        int textY = top + height / 2 - 4;
        DrawHelper.renderItem(poseStack, font, this.name, nameX, textY, TEXT_COLOR);
        this.changeButton.x = left + this.list.maxWidth + KEY_GAP;
        this.changeButton.y = top;
        this.changeButton.setMessage(this.key.getTranslatedKeyMessage());
        this.changeButton.draw(poseStack, mouseX, mouseY, partialTick);
    }
}
