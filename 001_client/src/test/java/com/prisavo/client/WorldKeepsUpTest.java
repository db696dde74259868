package com.prisavo.client;

import static com.prisavo.client.ChildClient.childProcess;
import static com.prisavo.client.ChildClient.close;
import static com.prisavo.client.ChildClient.createWorld;
import static com.prisavo.client.ChildClient.on;
import static com.prisavo.client.ChildClient.press;
import static com.prisavo.client.ChildClient.reports;
import static com.prisavo.client.ChildClient.run;
import static com.prisavo.client.ChildClient.startClient;
import static com.prisavo.client.ChildClient.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWKeyCallback;

// Runs under Xvfb. One child process (as PlayInWorldTest) joins a new world: it reads the sky light
// of the columns the server makes around the player, the server changes several blocks of one
// section at once, the player leaves with hotbar slot 5 selected and opens the world again, then
// moves past the chunks it was first sent; it prints what the client and the server then hold, one
// "name=value" line each.
class WorldKeepsUpTest {
    @TempDir
    static Path gameDir;
    static final Map<String, String> seen = new HashMap<>();

    @BeforeAll
    static void play() throws Exception {
        Process process = childProcess(Player.class, gameDir.toString()).start();
        seen.putAll(reports(process, "SEEN "));
        assertTrue(process.waitFor(4, TimeUnit.MINUTES));
        System.out.println(seen);
    }

    @Test
    void theColumnsTheServerMakesAwayFromThePlayerHaveFullSkyLightAboveTheirSurface() {
        assertEquals("15", seen.get("sky"));
    }

    @Test
    void blocksChangedTogetherInOneSectionShowOnTheClient() {
        assertEquals("true true", seen.get("section"));
    }

    @Test
    void theSelectedHotbarSlotIsTheServersAfterJoining() {
        assertEquals("4 4", seen.get("slot"));
    }

    @Test
    void columnsPastTheFirstViewAreKeptAsThePlayerMoves() {
        assertEquals("true true", seen.get("moved"));
    }

    public static final class Player {
        static Minecraft mc;

        public static void main(String[] args) throws Exception {
            Thread renderThread = startClient(args[0], 120);
            mc = Minecraft.getInstance();
            createWorld("Keep up");
            try {
                joined();
                sky();
                section();
                slot();
                move();
            } finally {
                close(renderThread);
                System.exit(0);
            }
        }

        static void joined() throws Exception {
            waitFor(() -> mc.player != null && mc.player.isOnGround() && mc.screen == null && server() != null, 120);
        }

        static void sky() throws Exception {
            // The columns three to five out from the player's are made after the client joined and took the server's tags:
            // the least of the server's sky light just above their surfaces, open to the sky, once it has them.
            int chunkX = on(() -> mc.player.getBlockX() >> 4);
            int chunkZ = on(() -> mc.player.getBlockZ() >> 4);
            waitFor(() -> on(() -> server().getLevel().getChunkManager().getChunkNow(chunkX + 5, chunkZ + 5) != null), 60);
            seen("sky", on(() -> {
                int least = 15;
                for (int x = (chunkX - 5) * 16; x < (chunkX + 6) * 16; x++) {
                    for (int z = (chunkZ - 5) * 16; z < (chunkZ + 6) * 16; z++) {
                        if (Math.max(Math.abs((x >> 4) - chunkX), Math.abs((z >> 4) - chunkZ)) >= 3 && server().getLevel().getChunkManager().getChunkNow(x >> 4, z >> 4) != null) {
                            least = Math.min(least, server().getLevel().getLightFor(LightType.SKY, server().getLevel().getHeightmapPos(Heightmap.WORLD_SURFACE, new BlockPos(x, 0, z))));
                        }
                    }
                }
                return least;
            }));
        }

        static void section() throws Exception {
            // Two positions of one section, changed on the server in the same tick.
            BlockPos first = on(() -> new BlockPos(mc.player.getBlockX() & ~15, mc.player.getBlockY() + 4, mc.player.getBlockZ()));
            BlockPos second = first.east();
            run(() -> {
                server().getLevel().setBlockAndUpdate(first, Blocks2.STONE.defaultBlockState());
                server().getLevel().setBlockAndUpdate(second, Blocks2.STONE.defaultBlockState());
            });
            waitFor(() -> on(() -> mc.level.getState(first).getBlock() == Blocks2.STONE && mc.level.getState(second).getBlock() == Blocks2.STONE), 30);
            seen("section", on(() -> (mc.level.getState(first).getBlock() == Blocks2.STONE) + " " + (mc.level.getState(second).getBlock() == Blocks2.STONE)));
        }

        static void slot() throws Exception {
            run(() -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_5, true));
            run(() -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_5, false));
            waitFor(() -> server().getInventory().selected == 4, 30);
            // Escape opens the game menu; its fifth button leaves; singleplayer lists the world, whose row is played.
            run(() -> pressKey(GLFW.GLFW_KEY_ESCAPE));
            on(() -> press(4));
            waitFor(() -> on(ChildClient::onTitleScreen), 60);
            on(() -> press(0));
            on(() -> {
                for (Object child : mc.screen.children()) {
                    if (child instanceof WorldSelectionList list && list.getItemCount() > 0) {
                        list.setSelected(list.getEntry(0));
                    }
                }
                return press(0);
            });
            joined();
            seen("slot", on(() -> mc.player.getInventory().selected + " " + server().getInventory().selected));
        }

        static void move() throws Exception {
            // To the surface of the column seven chunks on, at the edge of the first columns sent, once the client has it.
            int x = on(() -> mc.player.getBlockX());
            int y = on(() -> mc.player.getBlockY());
            int chunkZ = on(() -> mc.player.getBlockZ() >> 4) + 7;
            waitFor(() -> on(() -> mc.level.getLevelData2().getChunk(x >> 4, chunkZ, false) != null), 60);
            run(() -> {
                BlockPos top = new BlockPos(x, y + 40, chunkZ * 16 + 8);
                while (top.getY() > y - 40 && mc.level.getState(top).isAir()) {
                    top = top.below();
                }
                mc.player.setPos(x + 0.5D, top.getY() + 1.0D, top.getZ() + 0.5D);
            });
            // The server follows the player there and sends the columns ahead, which the client keeps.
            BlockPos ahead = new BlockPos(x, y - 1, (chunkZ + 2) * 16);
            waitFor(() -> on(() -> mc.level.getLevelData2().getChunk(x >> 4, chunkZ + 2, false) != null), 90);
            seen("moved", on(() -> (server().getZ() > chunkZ * 16) + " " + (mc.level.getLevelData2().getChunk(x >> 4, chunkZ + 2, false) != null && mc.level.getState(ahead) == server().getLevel().getState(ahead))));
        }

        static ServerSidePlayer server() {
            IntegratedServer server = mc.getSingleplayerServer();
            return server == null || server.getPlayerList().getPlayers().isEmpty() ? null : server.getPlayerList().getPlayers().get(0);
        }

        /** A key press and release as the window hands them to the client's key callback. */
        static void pressKey(int key) {
            long window = mc.getWindow().getHandle();
            GLFWKeyCallback callback = GLFW.glfwSetKeyCallback(window, null);
            GLFW.glfwSetKeyCallback(window, callback);
            callback.invoke(window, key, 0, GLFW.GLFW_PRESS, 0);
            callback.invoke(window, key, 0, GLFW.GLFW_RELEASE, 0);
        }

        static void seen(String name, Object value) {
            System.out.println("SEEN " + name + "=" + value);
        }
    }
}
