/*
 * Spectator menu item that shifts the menu's total by a fixed amount, using the sign of that
 * amount to choose its label and icon.
 */
package com.prisavo.client;

public final class StatusIcon
implements SpectatorMenuItem {
    private final int amount;
    private final boolean active;

    @Override
    public TextNode getHolder() {
        // A negative amount picks the previous-page text, and zero or more the next-page text.
        if (this.amount < 0) {
            return SpectatorMenu.PREVIOUS_PAGE_TEXT;
        }
        return SpectatorMenu.NEXT_PAGE_TEXT;
    }

    @Override
    public void handleInput(SpectatorMenu counter) {
        // total grows by amount, so -1 lowers it by one and 1 raises it by one.
        counter.total += this.amount;
    }

    @Override
    public void applyEffect(PoseStack poseStack, float delta, int value) {
        RenderStateManager.bindTexture(0, HotbarHud.SPECTATOR_WIDGETS);
        if (this.amount < 0) {
            // Draws a 16x16 cell from the 256x256 widget texture, at u 144 for negative amounts
            // and u 160 otherwise.
            DrawHelper.blitSubRegion(poseStack, 0, 0, 144.0f, 0.0f, 16, 16, 256, 256);
        } else {
            DrawHelper.blitSubRegion(poseStack, 0, 0, 160.0f, 0.0f, 16, 16, 256, 256);
        }
    }

    public StatusIcon(int amount, boolean active) {
        this.amount = amount;
        this.active = active;
    }

    @Override
    public boolean isEmpty() {
        // Returns the active flag exactly as it was given to the constructor.
        return this.active;
    }
}
