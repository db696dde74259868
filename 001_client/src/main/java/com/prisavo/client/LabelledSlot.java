package com.prisavo.client;

/**
 * The button of a cycling option: it shows the option's current text and hands presses on.
 */
public final class LabelledSlot extends ButtonWidget implements Provider2 {
    private final Option option;

    public LabelledSlot(int x, int y, int width, int height, Option option, TextNode message, WidgetVisitor onPress) {
        super(x, y, width, height, message, onPress);
        this.option = option;
    }

    @Override
    public Option getModel() {
        return this.option;
    }
}
