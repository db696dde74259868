package com.prisavo.client;

import static com.prisavo.client.ChildClient.childProcess;
import static com.prisavo.client.ChildClient.close;
import static com.prisavo.client.ChildClient.startClient;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Runs under Xvfb, as the README's test command does.
class ClientStartTest {
    @TempDir
    Path gameDir;

    @Test
    void startsFromMainToTheTitleScreenAndSavesItsOptionsWhenTheWindowCloses() throws Exception {
        // A width that is not a number gives the default width.
        Thread renderThread = startClient(this.gameDir.toString(), 120, "--width", "abc", "--height", "240");
        Minecraft minecraft = Minecraft.getInstance();
        assertTrue(minecraft.screen instanceof TitleScreen);
        assertEquals(854, minecraft.getWindow().getWidth());
        close(renderThread);
        assertFalse(renderThread.isAlive());
        assertTrue(Files.exists(this.gameDir.resolve("options.txt")));
    }

    @Test
    void aFailedStartWritesACrashReport() throws Exception {
        // With no display the window can't be made, so the start fails.
        ProcessBuilder start = childProcess(Main.class, "--gameDir", this.gameDir.toString());
        start.environment().remove("DISPLAY");
        start.environment().remove("WAYLAND_DISPLAY");
        Process process = start.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertTrue(process.waitFor(2, TimeUnit.MINUTES));
        assertTrue(process.exitValue() != 0);
        File[] reports = this.gameDir.resolve("crash-reports").toFile().listFiles();
        assertEquals(1, reports.length);
        assertTrue(Files.readString(reports[0].toPath()).contains("Initializing game"));
    }

    // A crash that another thread hands in still lets the game stop (its options written) before the report ends it.
    @Test
    void aCrashFromAnotherThreadSavesTheOptionsBeforeItsReportEndsTheGame() throws Exception {
        Process process = childProcess(Crasher.class, this.gameDir.toString()).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertTrue(process.waitFor(2, TimeUnit.MINUTES));
        assertTrue(process.exitValue() != 0);
        assertEquals(1, this.gameDir.resolve("crash-reports").toFile().listFiles().length);
        assertTrue(Files.exists(this.gameDir.resolve("options.txt")));
    }

    public static final class Crasher {
        public static void main(String[] args) throws Exception {
            startClient(args[0], 60);
            new Thread(() -> Minecraft.getInstance().delayCrash(new CrashReport("Test crash", new RuntimeException()))).start();
            Thread.sleep(TimeUnit.MINUTES.toMillis(1));
            System.exit(0);
        }
    }
}
