/*
 * List row for one saved world. The constructor precomputes three strings: the display name, a
 * subtitle made from the world's name and formatted date, and a status line. renderLabels draws
 * them as three stacked lines. The status line is the unknown-version label for conversions.
 * Otherwise it is the hardcore label or the world type, and when cheats are on, extra text and a
 * further label are appended. Clicking the row selects it by the entry's position in the parent's
 * world list.
 */
package com.prisavo.client;

public final class EntryWidget extends TitledWidget {

    public final WorldSelectionScreen parent;
    private final TextNode tooltip;
    private final String subtitle;
    private final String label;
    private final WorldSummary entry;

    public EntryWidget(WorldSelectionScreen parent, WorldSummary entry) {
        this.parent = parent;
        this.entry = entry;
        this.label = entry.getDisplayName();
        this.subtitle = entry.getName() + "" + WorldSelectionScreen.formatDate(entry) + "";
        if (entry.isConversion()) {
            this.tooltip = WorldSelectionScreen.unknownVersionLabel;
        } else {
            TextNode tmp = entry.isHardcore() ? WorldSelectionScreen.fadedLabel : WorldSelectionScreen.getWorldTypeName(entry);
            if (entry.hasCheats()) {
                tmp = tmp.getFormatted().addText(StringDecrypter.decrypt("")).append(WorldSelectionScreen.failedLabel);
            }
            this.tooltip = tmp;
        }
    }

    @Override
    public void draw(PoseStack matrixStack, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float delta) {
        renderLabels(matrixStack, index, x, y);
    }

    public void renderLabels(PoseStack matrixStack, int index, int x, int y) {
        String name;
        if (this.label.isEmpty()) {
            // A world with an empty display name gets a placeholder plus its 1-based position, so
            // the row at index 0 shows the number 1.
            name = WorldSelectionScreen.noWorldsLabel + " " + (index + 1);
        } else {
            name = this.label;
        }

        WorldSelectionScreen.getFontRenderer(parent).drawString(matrixStack, name, x + 2, y + 1, 16777215);
        WorldSelectionScreen.getLabelRenderer(parent).drawString(matrixStack, this.subtitle, x + 2, y + 12, 8421504);
        // The status text starts 22 pixels below the row top (12 plus 10), under the subtitle,
        // which starts at 12.
        WorldSelectionScreen.getTextRenderer(parent).drawWrapped(matrixStack, this.tooltip, x + 2, y + 12 + 10, 8421504);
    }

    @Override
    public TextNode getTitle() {
        TextNode tmp = ComponentFactory.combine(new PlainTextComponent(this.entry.getDisplayName()), new PlainTextComponent(WorldSelectionScreen.formatDate(this.entry)), WorldSelectionScreen.getWorldTypeName(this.entry));
        return new TranslatableComponent(StringDecrypter.decrypt(""), tmp);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        this.parent.listWidget.select(this.parent.worlds.indexOf(this.entry));
        return true;
    }
}
