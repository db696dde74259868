/*
 * One row in a language list. It draws the entry's text centred on half the value
 * LanguageListWidget.getSelectedIndex returns for the parent, selects itself in the parent on a
 * left click, and gives a narration title built from the narrator.select key.
 */
package com.prisavo.client;

public final class SelectionEntryWidget extends TitledWidget {
    public final LanguageListWidget parent;
    public final LanguageInfo entry;

    @Override
    public void draw(PoseStack pPoseStack, int pIndex, int pTop, int pLeft, int pWidth, int pHeight, int pMouseX, int pMouseY, boolean pIsMouseOver, float pPartialTick) {
        String s = this.entry.toString();
        // x = value / 2 - textWidth / 2 centres the string; for example 200 and a 40-pixel string
        // give 80. The text is drawn one pixel below the row top in white (0xFFFFFF) with a
        // shadow.
        this.parent.recipeBook.font.drawStringShadowed(pPoseStack, s, LanguageListWidget.getSelectedIndex(this.parent) / 2 - this.parent.recipeBook.font.measureString(s) / 2, pTop + 1, 16777215, true);
    }

    private void onSelect() {
        this.parent.setSelected(this);
    }

    @Override
    public boolean mouseClicked(double pMouseX, double pMouseY, int pButton) {
        // Only button 0 selects the row and consumes the click; other buttons return false,
        // leaving the click unhandled here.
        if (pButton == 0) {
            this.onSelect();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public TextNode getTitle() {
        return new TranslatableComponent("narrator.select", this.entry);
    }

    public SelectionEntryWidget(LanguageListWidget parentList, LanguageInfo language) {
        this.parent = parentList;
        this.entry = language;
    }
}
