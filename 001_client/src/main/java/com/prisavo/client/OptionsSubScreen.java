package com.prisavo.client;

/**
 * A page of the options: it changes the given settings, saves them when it goes away and leads
 * back to the screen it was opened from.
 */
public abstract class OptionsSubScreen extends Screen2 {
    public final Screen2 lastScreen;
    public final GameOptions options;

    public OptionsSubScreen(Screen2 lastScreen, GameOptions options, TextNode title) {
        super(title);
        this.lastScreen = lastScreen;
        this.options = options;
    }

    @Override
    public void removed() {
        this.options.save();
    }

    @Override
    public void onClose() {
        this.minecraft.setScreen(this.lastScreen);
    }
}
