/*
 * Text component holding a literal string, which serves as both its text and its key.
 */
package com.prisavo.client;

public final class PlainTextComponent
        extends BaseTextComponent {
    private final String text;
    /**
     * Shared component whose text is the empty string.
     */
    public static final TextNode EMPTY = new PlainTextComponent("");

    public PlainTextComponent(String msg) {
        this.text = msg;
    }

    public String getText() {
        return this.text;
    }

    @Override
    public String getKey() {
        return this.text;
    }

    @Override
    public PlainTextComponent getFormattedSibling() {
        // Built from the text alone, since the constructor takes nothing else.
        return new PlainTextComponent(this.text);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlainTextComponent)) {
            return false;
        }
        PlainTextComponent stringtextcomponent = (PlainTextComponent)other;
        // Equal only when the other is also a PlainTextComponent, the texts match and the base
        // class's own checks pass.
        return this.text.equals(stringtextcomponent.getText()) && super.equals(other);
    }

    @Override
    public String toString() {
        return "TextComponent{text='" + this.text + '\'' + ", siblings=" + this.siblings + ", style=" + this.getStyle() + '}';
    }
}
