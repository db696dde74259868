package com.prisavo.client;

import static com.prisavo.client.ChildClient.childProcess;
import static com.prisavo.client.ChildClient.close;
import static com.prisavo.client.ChildClient.createWorld;
import static com.prisavo.client.ChildClient.on;
import static com.prisavo.client.ChildClient.press;
import static com.prisavo.client.ChildClient.reports;
import static com.prisavo.client.ChildClient.run;
import static com.prisavo.client.ChildClient.setEditBoxes;
import static com.prisavo.client.ChildClient.startClient;
import static com.prisavo.client.ChildClient.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWCharModsCallback;
import org.lwjgl.glfw.GLFWKeyCallback;

// Runs under Xvfb, as the README's test command does. One client, in a child process, joins a new
// world and is given keys through the window's own key and character callbacks; it reports what
// each job left in the chat HUD and the chat line.
class ChatTest {
    private static final Map<String, String> RESULTS = new HashMap<>();

    @BeforeAll
    static void playInANewWorld() throws Exception {
        Path gameDir = Files.createTempDirectory("chat-test");
        Process process = childProcess(Player.class, gameDir.toString()).start();
        RESULTS.putAll(reports(process, "RESULT "));
        assertTrue(process.waitFor(3, TimeUnit.MINUTES));
    }

    @Test
    void aTypedLineComesBackInTheChatWithThePlayersName() {
        assertEquals("chat.type.text Tester hello", RESULTS.get("chat"));
        assertEquals("[hello]", RESULTS.get("history"));
    }

    @Test
    void theSeedCommandShowsTheWorldsSeed() {
        assertEquals(RESULTS.get("worldSeed"), RESULTS.get("seed"));
    }

    @Test
    void tabCompletesFromTheCommandsThePlayerMayUse() {
        // A new world allows no commands, so "say" and "stop" are not the player's to complete.
        assertEquals("/seed", RESULTS.get("completed"));
    }

    @Test
    void stopInAWorldWithCommandsSavesItAndLeavesForTheLostConnectionScreen() {
        assertEquals("multiplayer.disconnect.server_shutdown level=false server=false players=1", RESULTS.get("stopped"));
    }

    public static final class Player {
        private static GLFWKeyCallback keys;
        private static GLFWCharModsCallback chars;

        public static void main(String[] args) throws Exception {
            Thread renderThread = startClient(args[0], 60);
            Minecraft minecraft = Minecraft.getInstance();
            createWorld("Chat World");
            waitFor(() -> minecraft.player != null && minecraft.screen == null && minecraft.getConnection().commands.getDispatcher().getRoot().getChild("seed") != null, 60);
            long window = minecraft.getWindow().getHandle();
            on(() -> {
                keys = GLFW.glfwSetKeyCallback(window, null);
                GLFW.glfwSetKeyCallback(window, keys);
                chars = GLFW.glfwSetCharModsCallback(window, null);
                return GLFW.glfwSetCharModsCallback(window, chars);
            });

            // The chat key, a line with a slip mended by Backspace, Enter.
            openChat(minecraft, GLFW.GLFW_KEY_T);
            type(minecraft, "hellox");
            key(minecraft, GLFW.GLFW_KEY_BACKSPACE);
            key(minecraft, GLFW.GLFW_KEY_ENTER);
            TranslatableComponent chat = waitForLine(minecraft, "chat.type.text");
            report("chat", chat == null ? null : chat.getKey() + " " + ((TextNode) chat.getArgs()[0]).getString() + " " + chat.getArgs()[1]);
            report("history", minecraft.gui.getChatHud().getHistory().toString());

            openChat(minecraft, GLFW.GLFW_KEY_SLASH);
            type(minecraft, "seed");
            key(minecraft, GLFW.GLFW_KEY_ENTER);
            TranslatableComponent seed = waitForLine(minecraft, "commands.seed.success");
            // The seed in square brackets, green, as text to copy.
            report("seed", seed == null ? null : ((TextNode) ((TranslatableComponent) seed.getArgs()[0]).getArgs()[0]).getString());
            report("worldSeed", String.valueOf(minecraft.getSingleplayerServer().getWorldData().getGenSettings().getSeed()));

            openChat(minecraft, GLFW.GLFW_KEY_SLASH);
            type(minecraft, "s");
            key(minecraft, GLFW.GLFW_KEY_TAB);
            report("completed", on(() -> ChatScreenUtils.getText((ChatScreen) minecraft.screen)));

            // Left by the game menu's way, then a new world with commands on (its second cycle
            // button), whose server the player halts with /stop.
            run(minecraft::leaveLevel);
            on(() -> press(0) && press(1));
            run(() -> {
                setEditBoxes("Stopped");
                ((CycleButton) ((List<?>) minecraft.screen.children()).stream().filter(CycleButton.class::isInstance).skip(1).findFirst().get()).onPress();
                press(0);
            });
            waitFor(() -> minecraft.player != null && minecraft.screen == null && minecraft.getConnection().commands.getDispatcher().getRoot().getChild("stop") != null, 60);
            openChat(minecraft, GLFW.GLFW_KEY_SLASH);
            type(minecraft, "stop");
            key(minecraft, GLFW.GLFW_KEY_ENTER);
            waitFor(() -> minecraft.screen instanceof DisconnectedScreen, 30);
            Field reason = DisconnectedScreen.class.getDeclaredField("reason");
            reason.setAccessible(true);
            try (Stream<Path> players = Files.list(Path.of(args[0], "saves", "Stopped", "playerdata"))) {
                report("stopped", on(() -> (minecraft.screen instanceof DisconnectedScreen ? ((TranslatableComponent) reason.get(minecraft.screen)).getKey() : String.valueOf(minecraft.screen)) + " level=" + (minecraft.level != null) + " server=" + (minecraft.getSingleplayerServer() != null)) + " players=" + players.count());
            }

            close(renderThread);
            System.exit(0);
        }

        private static void report(String name, String value) {
            System.out.println("RESULT " + name + "=" + value);
        }

        private static void openChat(Minecraft minecraft, int key) throws Exception {
            key(minecraft, key);
            waitFor(() -> minecraft.screen instanceof ChatScreen, 60);
        }

        private static void key(Minecraft minecraft, int key) throws Exception {
            long window = minecraft.getWindow().getHandle();
            for (int action : new int[] {GLFW.GLFW_PRESS, GLFW.GLFW_RELEASE}) {
                run(() -> keys.invoke(window, key, 0, action, 0));
            }
        }

        private static void type(Minecraft minecraft, String text) throws Exception {
            long window = minecraft.getWindow().getHandle();
            for (char c : text.toCharArray()) {
                run(() -> chars.invoke(window, c, 0));
            }
        }

        /** The newest line of the chat HUD that is the given translation, once one is there. */
        private static TranslatableComponent waitForLine(Minecraft minecraft, String key) throws Exception {
            Field field = ChatHud.class.getDeclaredField("allMessages");
            field.setAccessible(true);
            TranslatableComponent[] found = new TranslatableComponent[1];
            waitFor(() -> on(() -> {
                for (Object entry : (List<?>) field.get(minecraft.gui.getChatHud())) {
                    if (((ChatLine<?>) entry).getValue() instanceof TranslatableComponent line && line.getKey().equals(key)) {
                        found[0] = line;
                        return true;
                    }
                }
                return false;
            }), 60);
            return found[0];
        }
    }
}
