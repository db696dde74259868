package com.prisavo.client;

/**
 * One key's row of the controls list (RecipeListWidget3): the key's translated name, right-aligned
 * to the widest name of the list, and after it the key it is bound to. The narrator reads the name
 * and the bound key, or that the key is unbound.
 */
public final class KeyEntry extends TitledWidget {
    // White for the name and a bound key, grey for an unbound one (plain colours).
    private static final int TEXT_COLOR = 0xFFFFFF;
    private static final int UNBOUND_COLOR = 0x808080;
    // The gap between the name column and the key, in pixels (plain value).
    private static final int KEY_GAP = 10;
    public final RecipeListWidget3 list;
    public final KeyBindingEntry key;
    public final TextNode name;

    public KeyEntry(RecipeListWidget3 list, KeyBindingEntry key, TextNode name) {
        this.list = list;
        this.key = key;
        this.name = name;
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
        DrawHelper.renderItem(poseStack, font, this.key.getTranslatedKeyMessage(), left + this.list.maxWidth + KEY_GAP, textY, this.key.isUnbound() ? UNBOUND_COLOR : TEXT_COLOR);
    }
}
