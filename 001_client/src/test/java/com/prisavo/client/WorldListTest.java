package com.prisavo.client;

import static com.prisavo.client.ChildClient.close;
import static com.prisavo.client.ChildClient.exitCode;
import static com.prisavo.client.ChildClient.on;
import static com.prisavo.client.ChildClient.press;
import static com.prisavo.client.ChildClient.startClient;
import static com.prisavo.client.ChildClient.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.util.UUIDTypeAdapter;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Runs under Xvfb, with the client in a child process, as WorldOpenTest does.
class WorldListTest {
    @TempDir
    Path gameDir;

    @Test
    void theWorldListFiltersDeletesAfterAskingAndPlaysARowOnADoubleClickWhereThePlayerComesBackAsSaved() throws Exception {
        assertEquals(0, exitCode(Player.class, 3, this.gameDir.toString()));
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
            Thread renderThread = startClient(args[0], 60, "--uuid", UUIDTypeAdapter.fromUUID(id));
            Minecraft minecraft = Minecraft.getInstance();
            on(() -> press(0));
            boolean listed = on(() -> {
                WorldSelectionList list = child(minecraft, WorldSelectionList.class);
                boolean both = list.getItemCount() == 2;
                child(minecraft, EditBox.class).setValue("bet");
                boolean filtered = list.getItemCount() == 1 && ((WorldListEntry) list.getEntry(0)).summary.getName().equals("Beta");
                list.setSelected(list.getEntry(0));
                // Play, create, delete, back.
                press(2);
                boolean asked = minecraft.screen instanceof ConfirmScreen3 && Files.exists(Path.of(args[0], "saves", "Beta"));
                press(0);
                return both && filtered && asked && minecraft.screen instanceof WorldListScreen;
            });
            boolean clicked = listed && on(() -> {
                child(minecraft, EditBox.class).setValue("");
                WorldSelectionList list = child(minecraft, WorldSelectionList.class);
                boolean alphaLeft = list.getItemCount() == 1 && ((WorldListEntry) list.getEntry(0)).summary.getName().equals("Alpha");
                int x = list.getRowLeft() + 10;
                int y = list.getRowTop(0) + 10;
                list.mouseClicked(x, y, 0);
                list.mouseClicked(x, y, 0);
                return alphaLeft;
            });
            boolean joined = clicked && waitFor(() -> minecraft.level != null && minecraft.player != null && minecraft.isIntegratedServerRunning(), 60);
            boolean asSaved = joined && on(() -> {
                ServerSidePlayer player = minecraft.getSingleplayerServer().getPlayerList().getPlayers().get(0);
                return player.getX() == 12.5D && player.getZ() == 7.5D && player.getInventory().getItem(0).getCount() == 5 && player.gameMode.getGameMode() == GameMode.CREATIVE && minecraft.player.getAbilities().instabuild;
            });
            close(renderThread);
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
    }
}
