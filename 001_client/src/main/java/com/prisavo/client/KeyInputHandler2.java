/*
 * A key listener for a hotbar screen: escape closes that screen through its root element, and
 * other keys and all typed characters are ignored.
 */
package com.prisavo.client;

public final class KeyInputHandler2 implements PaletteListener {

    public final HotbarScreen screen;

    public KeyInputHandler2(HotbarScreen screen) {
        this.screen = screen;
    }

    @Override
    public void setRgb(int key, int scancode, int modifiers) {
        // 256 is the escape key
        switch (key) {
            case 256 -> HotbarScreen.getRootElement(screen).closeScreen(this.screen);
        }
    }

    @Override
    public void setKeyed(char quotedLiteralText, int modifiers) {
    }
}
