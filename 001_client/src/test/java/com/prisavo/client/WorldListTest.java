package com.prisavo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.util.UUIDTypeAdapter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

// Runs under Xvfb, with the client in a child process, as WorldOpenTest does.
class WorldListTest {
    @TempDir
    Path gameDir;

    @Test
    void theWorldListFiltersDeletesAfterAskingAndPlaysARowOnADoubleClickWhereThePlayerComesBackAsSaved() throws Exception {
        ProcessBuilder start = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"), Player.class.getName(), this.gameDir.toString());
        Process process = start.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertTrue(process.waitFor(3, TimeUnit.MINUTES));
        assertEquals(0, process.exitValue());
        assertFalse(Files.exists(this.gameDir.resolve("saves/Beta")));
        assertTrue(Files.exists(this.gameDir.resolve("saves/Alpha/level.dat")));
    }

    /**
     * Saves two worlds (Alpha with the player's data), starts the client and presses singleplayer; on the list it types a
     * filter that leaves Beta, deletes Beta (confirming), clears the filter and double-clicks Alpha's row; once the player is
     * in Alpha as it was saved (place, item, creative), it closes the window.
     */
    public static final class Player {
        public static void main(String[] args) throws Exception {
            RegistryEntries registries = RegistryLoader2.encodeRegistries();
            for (String name : new String[] {"Alpha", "Beta"}) {
                Path folder = Files.createDirectories(Path.of(args[0], "saves", name));
                new LevelSave(ServerLevelHost.named(name), WorldOptions.createDefault(registries), false).save(folder);
            }
            UUID id = UUID.nameUUIDFromBytes("Tester".getBytes(StandardCharsets.UTF_8));
            Path playerData = Files.createDirectories(Path.of(args[0], "saves", "Alpha", "playerdata"));
            NbtIo.write(TagParser.parseTag("{Pos:[12.5d,70.0d,7.5d],Inventory:[{Slot:0b,id:\"minecraft:diamond\",Count:5b}],playerGameType:1}"), playerData.resolve(id + ".dat").toFile());
            Thread renderThread = new Thread(() -> Main.main(new String[] {"--gameDir", args[0], "--username", "Tester", "--uuid", UUIDTypeAdapter.fromUUID(id)}));
            renderThread.start();
            waitFor(() -> Minecraft.getInstance() != null && Minecraft.getInstance().screen instanceof TitleScreen);
            Minecraft minecraft = Minecraft.getInstance();
            minecraft.submit(() -> press(minecraft, 0)).get();
            boolean listed = minecraft.submit(() -> {
                WorldSelectionList list = child(minecraft, WorldSelectionList.class);
                boolean both = list.getItemCount() == 2;
                child(minecraft, EditBox.class).setValue("bet");
                boolean filtered = list.getItemCount() == 1 && ((WorldListEntry) list.getEntry(0)).summary.getName().equals("Beta");
                list.setSelected(list.getEntry(0));
                // Play, create, delete, back.
                press(minecraft, 2);
                boolean asked = minecraft.screen instanceof ConfirmScreen3 && Files.exists(Path.of(args[0], "saves", "Beta"));
                press(minecraft, 0);
                return both && filtered && asked && minecraft.screen instanceof WorldListScreen;
            }).get();
            boolean clicked = listed && minecraft.submit(() -> {
                child(minecraft, EditBox.class).setValue("");
                WorldSelectionList list = child(minecraft, WorldSelectionList.class);
                boolean alphaLeft = list.getItemCount() == 1 && ((WorldListEntry) list.getEntry(0)).summary.getName().equals("Alpha");
                int x = list.getRowLeft() + 10;
                int y = list.getRowTop(0) + 10;
                list.mouseClicked(x, y, 0);
                list.mouseClicked(x, y, 0);
                return alphaLeft;
            }).get();
            boolean joined = clicked && waitFor(() -> minecraft.level != null && minecraft.player != null && minecraft.isIntegratedServerRunning());
            boolean asSaved = joined && minecraft.submit(() -> {
                ServerSidePlayer player = minecraft.getSingleplayerServer().getPlayerList().getPlayers().get(0);
                return player.getX() == 12.5D && player.getZ() == 7.5D && player.getInventory().getItem(0).getCount() == 5 && player.gameMode.getGameMode() == GameMode.CREATIVE && minecraft.player.getAbilities().instabuild;
            }).get();
            GLFW.glfwSetWindowShouldClose(minecraft.getWindow().getHandle(), true);
            renderThread.join(TimeUnit.MINUTES.toMillis(1));
            System.exit(asSaved && !renderThread.isAlive() ? 0 : 1);
        }

        private static <T> T child(Minecraft minecraft, Class<T> type) {
            for (Object child : minecraft.screen.children()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
            throw new IllegalStateException("No " + type.getSimpleName() + " on " + minecraft.screen);
        }

        private static boolean press(Minecraft minecraft, int index) {
            int seen = 0;
            for (Object child : minecraft.screen.children()) {
                if (child instanceof ButtonWidget button && seen++ == index) {
                    button.onPress();
                    return true;
                }
            }
            return false;
        }

        private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
            long end = System.nanoTime() + TimeUnit.MINUTES.toNanos(1);
            while (!condition.getAsBoolean() && System.nanoTime() < end) {
                Thread.sleep(100);
            }
            return condition.getAsBoolean();
        }
    }
}
