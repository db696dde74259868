package com.prisavo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

// Runs under Xvfb, in a child process as WorldOpenTest does. The service's requests are hidden in
// the code, so the online button's first try ends on the code's own failure screen.
class OnlineWorldsTest {
    @TempDir
    Path gameDir;

    @Test
    void theOnlineButtonShowsTheFailureScreenWhoseBackAndTheListsEscapeReturnToTheTitleScreen() throws Exception {
        ProcessBuilder start = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"), Player.class.getName(), this.gameDir.toString());
        Process process = start.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertTrue(process.waitFor(3, TimeUnit.MINUTES));
        assertEquals(0, process.exitValue());
    }

    /** Presses online, waits for the failure screen, presses its back, then opens the list again and presses Escape. */
    public static final class Player {
        public static void main(String[] args) throws Exception {
            Thread renderThread = new Thread(() -> Main.main(new String[] {"--gameDir", args[0], "--username", "Tester"}));
            renderThread.start();
            waitFor(() -> Minecraft.getInstance() != null && Minecraft.getInstance().screen instanceof TitleScreen);
            Minecraft minecraft = Minecraft.getInstance();
            Screen2 title = minecraft.screen;
            minecraft.submit(() -> press(minecraft, 2)).get();
            boolean failed = waitFor(() -> minecraft.screen instanceof Failure);
            boolean back = failed && minecraft.submit(() -> press(minecraft, 0) && minecraft.screen == title).get();
            boolean escaped = minecraft.submit(() -> {
                press(minecraft, 2);
                return minecraft.screen instanceof MatchListScreen && minecraft.screen.keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0) && minecraft.screen == title;
            }).get();
            GLFW.glfwSetWindowShouldClose(minecraft.getWindow().getHandle(), true);
            renderThread.join(TimeUnit.MINUTES.toMillis(1));
            System.exit(back && escaped ? 0 : 1);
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
