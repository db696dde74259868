/*
 * A list row showing one stat: its translated name on the left and the formatted count from the
 * parent's stats manager, right-aligned. The label is built once in the constructor, while the
 * count text is fetched again on each draw and for the narration title.
 */
package com.prisavo.client;

public final class WorldSelectionEntry extends TitledWidget {
    public final SortedEntryPanel summary;
    private final TextNode selectedLabel;
    private final StatType formatter;

    public WorldSelectionEntry(SortedEntryPanel summary, StatType formatter) {
        this.summary = summary;
        this.formatter = formatter;
        this.selectedLabel = new TranslatableComponent(StatsScreen.statTranslationKey(formatter));
    }

    @Override
    public TextNode getTitle() {
        return new TranslatableComponent("narrator.select", (new PlainTextComponent("")).append(this.selectedLabel).addText(" ").addText(this.getInfoText()));
    }

    @Override
    public void draw(PoseStack pPoseStack, int pEntryIdx, int z, int width, int y, int x, int mouseY, int mouseX, boolean hovered, float partialTick) {
        // The row colour alternates with the parity of the entry index, and the count below uses
        // the same choice.
        DrawHelper.renderItem(pPoseStack, StatsScreen.getTitleLayer(this.summary.parent), this.selectedLabel, width + 2, z + 1, pEntryIdx % 2 == 0 ? 16777215 : 9474192);
        String string = this.getInfoText();
        TextRenderer editboxfont = StatsScreen.getBodyLayer(this.summary.parent);
        // The count is right-aligned to end at width + 2 + 213; a 20-wide string, for example,
        // starts 193 past width + 2.
        int i = 213 - editboxfont.width(string);
        DrawHelper.drawString(pPoseStack, StatsScreen.getListLayer(this.summary.parent), string, width + 2 + i, z + 1, pEntryIdx % 2 == 0 ? 16777215 : 9474192);
    }

    private String getInfoText() {
        // Reads the live count on every call, so the row follows changes without being rebuilt.
        return this.formatter.format(this.summary.parent.statsManager.getCount(this.formatter));
    }
}
