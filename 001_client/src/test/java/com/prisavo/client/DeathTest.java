package com.prisavo.client;

import static com.prisavo.client.ChildClient.close;
import static com.prisavo.client.ChildClient.createWorld;
import static com.prisavo.client.ChildClient.exitCode;
import static com.prisavo.client.ChildClient.on;
import static com.prisavo.client.ChildClient.press;
import static com.prisavo.client.ChildClient.startClient;
import static com.prisavo.client.ChildClient.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Runs under Xvfb, in a child process as GameMenuTest does: each failed step sets a bit; the exit
// code is the place of the lowest set bit plus one.
class DeathTest {
    @TempDir
    Path gameDir;

    @Test
    void aPlayerFallingOutOfTheWorldDiesSeesTheDeathScreenAgainAfterLeavingAndRespawns() throws Exception {
        assertEquals(0, exitCode(Player.class, 4, this.gameDir.toString()));
    }

    public static final class Player {
        private static Minecraft minecraft;

        public static void main(String[] args) throws Exception {
            Thread renderThread = startClient(args[0], 60);
            minecraft = Minecraft.getInstance();
            int failed = play();
            close(renderThread);
            System.exit(failed == 0 ? 0 : 1 + Integer.numberOfTrailingZeros(failed));
        }

        private static int play() throws Exception {
            int failed = 0;
            createWorld("Test World");
            waitFor(() -> on(() -> minecraft.player != null && minecraft.screen == null), 90);
            failed |= fallOutOfTheWorld() ? 0 : 1;
            // The dead player's body is gone from the server by now; respawning gives a new player at the spawn that stays the level's.
            Thread.sleep(2000);
            failed |= respawn() ? 0 : 2;
            Thread.sleep(2000);
            failed |= on(() -> !minecraft.player.isRemoved() && minecraft.level.getEntity(minecraft.player.getId()) == minecraft.player) ? 0 : 4;

            // Leaving from the death screen, the world opens again on it, and respawning works from there.
            failed |= fallOutOfTheWorld() && on(() -> press(1) && minecraft.screen instanceof TitleScreen) ? 0 : 8;
            on(() -> press(0));
            on(() -> {
                for (Object child : minecraft.screen.children()) {
                    if (child instanceof WorldSelectionList list) {
                        list.setSelected(list.getEntry(0));
                    }
                }
                return press(0);
            });
            failed |= waitFor(() -> on(() -> minecraft.level != null && minecraft.screen instanceof DeathScreen), 60) ? 0 : 16;
            failed |= respawn() ? 0 : 32;
            return failed;
        }

        /**
         * Put just below the world's bottom, the player falls on; below it the server's void damage kills it, and the death
         * screen shows the death message.
         */
        private static boolean fallOutOfTheWorld() throws Exception {
            on(() -> {
                minecraft.player.setPos(minecraft.player.getX(), -10.0D, minecraft.player.getZ());
                return null;
            });
            return waitFor(() -> on(() -> minecraft.screen instanceof DeathScreen screen && message(screen) instanceof TranslatableComponent text
                    && text.getKey().equals("death.attack.outOfWorld") && serverPlayer().getHealth() <= 0.0F), 60);
        }

        /** The death screen's respawn: the player is back at the spawn with full health, on both sides. */
        private static boolean respawn() throws Exception {
            on(() -> press(0));
            return waitFor(() -> on(() -> minecraft.screen == null && minecraft.player.getHealth() == minecraft.player.getMaxHealth() && minecraft.player.getY() > 0.0D
                    && serverPlayer().getHealth() == serverPlayer().getMaxHealth() && Math.abs(serverPlayer().getY() - minecraft.player.getY()) < 2.0D), 60);
        }

        private static ServerSidePlayer serverPlayer() {
            return minecraft.getSingleplayerServer().getPlayerList().getPlayers().get(0);
        }

        private static Object message(DeathScreen screen) throws Exception {
            Field message = DeathScreen.class.getDeclaredField("message");
            message.setAccessible(true);
            return message.get(screen);
        }
    }
}
