/*
 * Palette listener that ignores typed characters and closes the current screen when setRgb
 * receives key code 69 or 256.
 */
package com.prisavo.client;

public final class KeyInputHandler
implements PaletteListener {
    public final SpecBuilder screen;

    @Override
    public void setKeyed(char c, int n) {
    }

    public KeyInputHandler(SpecBuilder specBuilder) {
        this.screen = specBuilder;
    }

    @Override
    public void setRgb(int n, int n2, int n3) {
        // 69 is the E key, 256 is Escape
        if (n == 69 || n == 256) {
            Minecraft.getInstance().setScreen(null);
        }
    }
}
