/*
 * A 20-by-20 button placed 37 pixels in from the screen's right edge and 6 down, drawn by the
 * owning screen and flipping that screen's confirming flag on each press.
 */
package com.prisavo.client;

public final class FlagToggleButton extends ButtonWidget {
    public final MatchListScreen screen;

    public FlagToggleButton(MatchListScreen screen) {
        super(screen.width - 37, 6, 20, 20, new TranslatableComponent(BadIndexException.decodeText("")), null);
        this.screen = screen;
    }

    @Override
    public void renderButton(PoseStack matrices, int mouseX, int mouseY, float delta) {
        this.screen.drawRefreshButton(matrices, mouseX, mouseY, this.x, this.y, this.isHoveredOrFocused());
    }

    @Override
    public void onPress() {
        // Each press inverts the flag, so two presses restore its earlier value.
        boolean f = !this.screen.confirming;
        this.screen.confirming = f;
    }
}
