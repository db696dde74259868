/*
 * Supplies tooltips for a shader options screen. It returns a fixed download tooltip for the icon
 * button, tooltip lines from each shader option's own key for option buttons, and null for any
 * other button. getBounds places a 300 by 94 box near the right edge and moves it down when the
 * pointer is near the top.
 */
package com.prisavo.client;

import java.awt.Rectangle;

public final class ShaderOptionsTooltip
implements TooltipProvider {
    @Override
    public Rectangle getBounds(Screen2 parentScreen, int mouseX, int mouseY) {
        // With a screen width of 800, x is 350. Any screen narrower than 460 clamps x to 10.
        int x = parentScreen.width - 450;
        int y = 35;
        if (x < 10) {
            x = 10;
        }
        // A pointer at y 129 or above (numerically at most 129) moves the box from y 35 to y 135.
        if (mouseY <= y + 94) {
            y += 100;
        }
        int left = x + 150;
        int width = 150;
        int right = left + width;
        int height = 84;
        int bottom = y + height + 10;
        // The width is always 150 + 150 = 300 and the height 84 + 10 = 94, e.g. (350, 35, 300,
        // 94).
        return new Rectangle(x, y, right - x, bottom - y);
    }

    private String[] translateLines(ShaderOption shaderOption) {
        String key = shaderOption.getTooltipKey();
        return OptionTooltipProvider.getTooltipLines(key);
    }

    @Override
    public String[] getTooltip(AbstractButtonWidget button, int mouseX) {
        if (button instanceof OptifineIconButton) {
            return OptionTooltipProvider.getTooltipLines("of.options.shaders.DOWNLOAD");
        }
        if (!(button instanceof ShaderOptionButton)) {
            return null;
        }
        ShaderOptionButton shaderOptionButton = (ShaderOptionButton)button;
        ShaderOption shaderOption = shaderOptionButton.getOption();
        return this.translateLines(shaderOption);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
