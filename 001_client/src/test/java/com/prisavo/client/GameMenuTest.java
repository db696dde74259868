package com.prisavo.client;

import static com.prisavo.client.ChildClient.button;
import static com.prisavo.client.ChildClient.close;
import static com.prisavo.client.ChildClient.exitCode;
import static com.prisavo.client.ChildClient.on;
import static com.prisavo.client.ChildClient.setEditBoxes;
import static com.prisavo.client.ChildClient.startClient;
import static com.prisavo.client.ChildClient.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWKeyCallback;

// Runs under Xvfb, in child processes as WorldOpenTest does: one plays (each failed step sets a
// bit; the exit code is the place of the lowest set bit plus one), the next start reads the saved
// options back.
class GameMenuTest {
    @TempDir
    Path gameDir;

    @Test
    void escapeOpensTheGameMenuWhoseOptionsStatisticsAdvancementsAndLeavingWork() throws Exception {
        // A folder pack that offers a language and a translation in it.
        Path pack = this.gameDir.resolve("resourcepacks/folder");
        Files.createDirectories(pack.resolve("assets/minecraft/optifine/lang"));
        Files.writeString(pack.resolve("pack.mcmeta"), "{\"pack\":{\"pack_format\":1,\"description\":\"A folder pack\"},\"language\":{\"xx_yy\":{\"name\":\"Test\",\"region\":\"Here\"}}}");
        Files.writeString(pack.resolve("assets/minecraft/optifine/lang/xx_yy.lang"), "menu.game=Test menu\n");
        assertEquals(0, exitCode(Player.class, 4, this.gameDir.toString(), "play"));
        assertTrue(Files.readString(this.gameDir.resolve("options.txt")).contains("resourcePacks:[\"vanilla\",\"file/folder\"]"));
        assertEquals(0, exitCode(Player.class, 4, this.gameDir.toString(), "check"));
    }

    public static final class Player {
        private static Minecraft minecraft;

        public static void main(String[] args) throws Exception {
            Thread renderThread = startClient(args[0], 60);
            minecraft = Minecraft.getInstance();
            int failed = args[1].equals("play") ? play() : check();
            close(renderThread);
            System.exit(failed == 0 ? 0 : 1 + Integer.numberOfTrailingZeros(failed));
        }

        /** The options saved by play, read at this start. */
        private static int check() throws Exception {
            return on(() -> minecraft.options.mouseSensitivity > 0.9D && minecraft.options.keyDrop.getKey().getKeyCode() == GLFW.GLFW_KEY_K && !ClientState.isRain()
                    && minecraft.getPackRepository().getSelectedIds().contains("file/folder") && minecraft.getLanguageManager().getCurrentCode().equals("xx_yy")
                    && Translations.translate("menu.game").equals("Test menu")) ? 0 : 1;
        }

        private static int play() throws Exception {
            int failed = 0;
            join();
            // Escape with no screen open opens the game menu, which stands the game still.
            on(() -> pressKey(GLFW.GLFW_KEY_ESCAPE));
            waitFor(() -> on(() -> minecraft.isPaused()), 60);
            int playTime = playTime();
            Thread.sleep(1000);
            failed |= minecraft.screen instanceof GameMenuScreen && minecraft.isPaused() && playTime() == playTime ? 0 : 1;

            // Options, mouse settings: the sensitivity slider clicked near its right end.
            on(() -> press(1) && press(3));
            Thread.sleep(300);
            failed |= on(() -> {
                ItemPairBuffer list = (ItemPairBuffer) minecraft.screen.children().get(0);
                AbstractButtonWidget slider = list.findValue(Option.MOUSE_SENSITIVITY);
                minecraft.screen.mouseClicked(slider.x + slider.width - 3, slider.y + 5, 0);
                minecraft.screen.mouseReleased(slider.x + slider.width - 3, slider.y + 5, 0);
                return minecraft.options.mouseSensitivity > 0.9D && press(0) && minecraft.screen instanceof OptionsMenuScreen;
            }) ? 0 : 2;

            // Controls: the drop key's button (its row scrolled into view and drawn), then K.
            KeyEntry[] drop = new KeyEntry[1];
            on(() -> press(5));
            on(() -> {
                KeyBindingListWidget keys = (KeyBindingListWidget) minecraft.screen.children().get(0);
                for (Object row : keys.getChildren()) {
                    if (row instanceof KeyEntry entry && entry.key == minecraft.options.keyDrop) {
                        drop[0] = entry;
                        keys.ensureVisible(entry);
                    }
                }
                return true;
            });
            Thread.sleep(300);
            failed |= on(() -> {
                click(drop[0].changeButton);
                minecraft.screen.keyPressed(GLFW.GLFW_KEY_K, 0, 0);
                return minecraft.options.keyDrop.getKey().getKeyCode() == GLFW.GLFW_KEY_K && press(0);
            }) ? 0 : 4;

            // Quality: its first option (rain) turned off reaches ClientState; done goes back.
            on(() -> press(0));
            failed |= on(() -> {
                click(button(0));
                click(button(18));
                return !ClientState.isRain() && minecraft.screen instanceof OptionsMenuScreen;
            }) ? 0 : 8;

            // Resource packs: the folder pack's icon in the upper list selects it; done keeps it.
            on(() -> press(7));
            Thread.sleep(300);
            failed |= on(() -> {
                PlayerListWidget available = (PlayerListWidget) minecraft.screen.children().get(0);
                minecraft.screen.mouseClicked(available.getRowLeft() + 5, available.getRowTop(0) + 5, 0);
                return press(0) && minecraft.getPackRepository().getSelectedIds().contains("file/folder");
            }) ? 0 : 16;

            // Language: the pack's language chosen is saved and its translation is in use.
            on(() -> press(4));
            Thread.sleep(300);
            failed |= on(() -> {
                LanguageListWidget languages = (LanguageListWidget) minecraft.screen.children().get(0);
                for (int i = 0; i < languages.getItemCount(); i++) {
                    if (((SelectionEntryWidget) languages.getEntry(i)).entry.getCode().equals("xx_yy")) {
                        minecraft.screen.mouseClicked(languages.getRowLeft() + 5, languages.getRowTop(i) + 5, 0);
                    }
                }
                return press(0) && minecraft.options.language.equals("xx_yy") && Translations.translate("menu.game").equals("Test menu") && press(8) && minecraft.screen instanceof GameMenuScreen;
            }) ? 0 : 512;

            // Statistics: asked for on opening; the server's counts reach the player's counter.
            on(() -> press(3));
            failed |= waitFor(() -> on(() -> minecraft.screen instanceof StatsScreen stats && stats.isReady() && minecraft.player.getStatsCounter().getCount(Stat.CUSTOM.get(Stat.PLAY_TIME)) > 0), 60) ? 0 : 32;

            // Advancements, opened from the menu Escape brings back.
            failed |= on(() -> minecraft.screen.keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0) && pressKey(GLFW.GLFW_KEY_ESCAPE) && press(2) && minecraft.screen instanceof AdvancementsScreen) ? 0 : 64;

            // Leaving: the title screen and no server; singleplayer opens the world again.
            failed |= on(() -> minecraft.screen.keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0) && pressKey(GLFW.GLFW_KEY_ESCAPE) && press(4)
                    && minecraft.screen instanceof TitleScreen && minecraft.level == null && !minecraft.isIntegratedServerRunning()) ? 0 : 128;
            failed |= join() ? 0 : 256;
            return failed;
        }

        private static boolean join() throws Exception {
            on(() -> press(0));
            on(() -> {
                setEditBoxes("Test World");
                for (Object child : minecraft.screen.children()) {
                    if (child instanceof WorldSelectionList list && list.getItemCount() > 0) {
                        // Once the world is saved, singleplayer lists it: its row is selected and played.
                        list.setSelected(list.getEntry(0));
                    }
                }
                return press(0);
            });
            return waitFor(() -> on(() -> minecraft.level != null && minecraft.player != null && minecraft.screen == null), 60);
        }

        private static int playTime() throws Exception {
            return on(() -> minecraft.getSingleplayerServer().getPlayerList().getPlayers().get(0).getStatsTracker().getCount(Stat.CUSTOM.get(Stat.PLAY_TIME)));
        }

        /** A key press as the window hands it to the client's key callback. */
        private static boolean pressKey(int key) {
            long window = minecraft.getWindow().getHandle();
            GLFWKeyCallback callback = GLFW.glfwSetKeyCallback(window, null);
            GLFW.glfwSetKeyCallback(window, callback);
            callback.invoke(window, key, 0, GLFW.GLFW_PRESS, 0);
            callback.invoke(window, key, 0, GLFW.GLFW_RELEASE, 0);
            return true;
        }

        private static void click(AbstractButtonWidget widget) {
            minecraft.screen.mouseClicked(widget.x + 2, widget.y + 2, 0);
            minecraft.screen.mouseReleased(widget.x + 2, widget.y + 2, 0);
        }

        /** Clicks the screen's button of that index (among its buttons). */
        private static boolean press(int index) {
            click(button(index));
            return true;
        }
    }
}
