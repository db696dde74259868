package com.prisavo.client;

/**
 * An {@link EditBox} that only accepts the typed characters its {@link CharFilter} owner allows
 */
public final class FilteredTextField extends EditBox {
    public final CharFilter owner;

    public FilteredTextField(CharFilter pOwner, TextRenderer pFont, int pX, int pY, int pWidth, int pHeight, TextNode pMessage) {
        super(pFont, pX, pY, pWidth, pHeight, pMessage);
        this.owner = pOwner;
    }

    @Override
    public boolean charTyped(char pCodePoint, int pModifiers) {
        // A character the owner's filter rejects is dropped before the parent sees it. The filter
        // gets the current text and highlight position.
        return !CharFilter.isCharAllowed(this.owner, this.getValue(), pCodePoint, this.getHighlightPos()) ? false : super.charTyped(pCodePoint, pModifiers);
    }
}
