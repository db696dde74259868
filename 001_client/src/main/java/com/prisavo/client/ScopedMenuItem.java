/*
 * Edit box whose narration message adds the current text of its owning screen's description after
 * the edit box's own narration.
 */
package com.prisavo.client;

public final class ScopedMenuItem extends EditBox {

    public final ParentScreen owner;

    @Override
    public TextBuilder createNarrationMessage() {
        return super.createNarrationMessage().addText(this.owner.description.getText());
    }

    public ScopedMenuItem(ParentScreen tab, TextRenderer font, int x, int y, int width, int height, TextNode text) {
        super(font, x, y, width, height, text);
        this.owner = tab;
    }

}
