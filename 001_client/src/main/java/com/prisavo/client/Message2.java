package com.prisavo.client;

/**
 * A screen that says whether it is enabled and that is laid out again when the window changes
 * size; the base of WidgetScreen.
 */
public abstract class Message2 extends Screen2 {

    protected Message2(TextNode title) {
        super(title);
    }

    /**
     * A screen counts as enabled once the client has shown it (init handed it the client).
     */
    public boolean isEnabled() {
        return this.minecraft != null;
    }

    /**
     * A new window size rebuilds the screen at that size.
     */
    public void resize(Minecraft minecraft, int width, int height) {
        this.init(minecraft, width, height);
    }
}
