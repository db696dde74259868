/*
 * A chat screen where closing, the bottom button and one key code each send a STOP_SLEEPING player
 * action over the player's connection. Two other key codes submit the typed chat line.
 */
package com.prisavo.client;

public final class StopSleepingScreen extends ChatScreen {

    public StopSleepingScreen() {
        super("");
    }

    private void stopSleeping() {
        this.minecraft.player.connection.send(
                new PortalRef(
                        this.minecraft.player,
                        PlayerInputAction.STOP_SLEEPING
                )
        );
    }

    @Override
    public void onClose() {
        // super.onClose is not called, so closing only sends the request.
        this.stopSleeping();
    }

    @Override
    public void init() {
        super.init();
        this.addButton(
                new ButtonWidget(this.width / 2 - 100,
                this.height - 40,
                200,
                20,
                new TranslatableComponent("multiplayer.stopSleeping"),
                arg -> this.stopSleeping()
        ));
    }

    @Override
    public boolean keyReleased(
            int keyCode,
            int scanCode,
            int modifiers
    ) {
        if (keyCode == 256) {
            // After sending, this branch still falls through to the parent handler.
            this.stopSleeping();
        } else if (keyCode == 257 || keyCode == 335) {
            // The trimmed text is sent only if it is non-empty. The box is cleared and chat scroll
            // reset either way, and the key is reported handled.
            String s = this.editBox.getValue().trim();
            if (!s.isEmpty()) {
                this.sendMessage(s);
            }

            this.editBox.setValue("");
            this.minecraft.gui.getChatHud().resetScroll();
            return true;
        }
        return super.keyReleased(keyCode, scanCode, modifiers);
    }
}
