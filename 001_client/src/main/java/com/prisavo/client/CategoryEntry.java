package com.prisavo.client;

/**
 * The header row of one key category in the controls list (KeyBindingListWidget): the translated
 * category name, centred across the list. The narrator reads the name.
 */
public final class CategoryEntry extends TitledWidget {
    // White text (plain colour).
    private static final int TEXT_COLOR = 0xFFFFFF;
    public final AbstractSelectionList list;
    public final TextNode name;
    private final int width;

    public CategoryEntry(AbstractSelectionList list, TextNode name) {
        this.list = list;
        this.name = name;
        this.width = list.minecraft.font.width(name);
    }

    @Override
    public TextNode getTitle() {
        return this.name;
    }

    @Override
    public void draw(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
        TextRenderer font = this.list.minecraft.font;
        DrawHelper.renderItem(poseStack, font, this.name, this.list.width / 2 - this.width / 2, top + height / 2 - 4, TEXT_COLOR);
    }
}
