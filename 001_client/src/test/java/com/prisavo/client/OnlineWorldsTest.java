package com.prisavo.client;

import static com.prisavo.client.ChildClient.close;
import static com.prisavo.client.ChildClient.exitCode;
import static com.prisavo.client.ChildClient.on;
import static com.prisavo.client.ChildClient.press;
import static com.prisavo.client.ChildClient.startClient;
import static com.prisavo.client.ChildClient.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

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
        assertEquals(0, exitCode(Player.class, 3, this.gameDir.toString()));
    }

    /** Presses online, waits for the failure screen, presses its back, then opens the list again and presses Escape. */
    public static final class Player {
        public static void main(String[] args) throws Exception {
            Thread renderThread = startClient(args[0], 60);
            Minecraft minecraft = Minecraft.getInstance();
            Screen2 title = minecraft.screen;
            on(() -> press(2));
            boolean failed = waitFor(() -> minecraft.screen instanceof Failure, 60);
            boolean back = failed && on(() -> press(0) && minecraft.screen == title);
            boolean escaped = on(() -> {
                press(2);
                return minecraft.screen instanceof MatchListScreen && minecraft.screen.keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0) && minecraft.screen == title;
            });
            close(renderThread);
            System.exit(back && escaped ? 0 : 1);
        }
    }
}
