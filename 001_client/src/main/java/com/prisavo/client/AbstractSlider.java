package com.prisavo.client;

/**
 * A slider that changes one of the player's settings.
 */
public abstract class AbstractSlider extends SliderButton {
    public final GameOptions options;

    public AbstractSlider(GameOptions options, int x, int y, int width, int height, double value) {
        super(x, y, width, height, PlainTextComponent.EMPTY, value);
        this.options = options;
    }
}
