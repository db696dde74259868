/*
 * Text box whose narration adds ", " and the shared ComponentDefinition.SEPARATOR when its
 * definition's input is non-empty and the suffix is empty. In every other case it narrates like a
 * plain EditBox.
 */
package com.prisavo.client;

public final class JoinedComponent extends EditBox {

    public final ComponentDefinition definition;

    @Override
    public TextBuilder createNarrationMessage() {
        return !this.definition.input.getValue().isEmpty() && definition.suffix.isEmpty() ?
                super.createNarrationMessage().addText(", ").append(ComponentDefinition.SEPARATOR) : super.createNarrationMessage();
    }

    public JoinedComponent(ComponentDefinition def, TextRenderer f, int x, int y, int width, int height, TextNode msg) {
        super(f, x, y, width, height, msg);
        this.definition = def;
    }
}
