package com.prisavo.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.main.Main;

import org.lwjgl.glfw.GLFW;

// What the tests that run the client in a child process share: the test starts the child, and
// the child's player class drives the client through these.
final class ChildClient {
    /** A child JVM on this JVM's classpath that runs the main class with the arguments; its errors go to its output. */
    static ProcessBuilder childProcess(Class<?> main, String... args) {
        List<String> command = new ArrayList<>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"), main.getName()));
        command.addAll(List.of(args));
        return new ProcessBuilder(command).redirectErrorStream(true);
    }

    /** Runs the player class in a child JVM with the arguments, its output dropped; asserts it ends within the minutes given. */
    static int exitCode(Class<?> player, int minutes, String... args) throws Exception {
        Process process = childProcess(player, args).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertTrue(process.waitFor(minutes, TimeUnit.MINUTES));
        return process.exitValue();
    }

    /**
     * The child's output lines "{prefix}name=value", read until it ends, as name to value. A child still running after ten
     * minutes is ended, so that a hung client fails its test in place of holding up the whole run.
     */
    static Map<String, String> reports(Process process, String prefix) throws Exception {
        CompletableFuture.delayedExecutor(10, TimeUnit.MINUTES).execute(process::destroyForcibly);
        Map<String, String> reports = new HashMap<>();
        try (BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            for (String line; (line = output.readLine()) != null; ) {
                if (line.startsWith(prefix)) {
                    String[] parts = line.substring(prefix.length()).split("=", 2);
                    reports.put(parts[0], parts[1]);
                }
            }
        }
        return reports;
    }

    /**
     * Starts the client's Main on a thread of its own (the render thread) with the game folder, the user name Tester and the
     * further arguments, and waits up to the seconds given for the title screen.
     */
    static Thread startClient(String gameDir, int seconds, String... moreArgs) throws Exception {
        List<String> args = new ArrayList<>(List.of("--gameDir", gameDir, "--username", "Tester"));
        args.addAll(List.of(moreArgs));
        Thread renderThread = new Thread(() -> Main.main(args.toArray(new String[0])));
        renderThread.start();
        waitFor(ChildClient::onTitleScreen, seconds);
        return renderThread;
    }

    /**
     * Lays flat ground around the integrated server's player, whatever the world's seed made there: four layers of grass
     * under its feet, the blocks given to each side, with air above them up to the height given, walled in by grass one
     * block further out (so that the water of a lake or sea beside it can't flow in); once the client has it.
     */
    static void flatten(int radius, int height) throws Exception {
        Minecraft minecraft = Minecraft.getInstance();
        BlockPos feet = on(() -> {
            ServerSidePlayer player = (ServerSidePlayer) minecraft.getSingleplayerServer().getPlayerList().getPlayers().get(0);
            BlockPos at = player.blockPosition();
            for (int x = -radius - 1; x <= radius + 1; x++) {
                for (int z = -radius - 1; z <= radius + 1; z++) {
                    for (int y = -4; y <= height; y++) {
                        boolean wall = Math.max(Math.abs(x), Math.abs(z)) > radius;
                        player.getLevel().setBlock(at.offsetBy(x, y, z), (y < 0 || wall ? Blocks2.GRASS_BLOCK : Blocks2.AIR).defaultBlockState(), 3);
                    }
                }
            }
            return at;
        });
        waitFor(() -> on(() -> minecraft.level.getState(feet.offsetBy(radius, -1, radius)).getBlock() == Blocks2.GRASS_BLOCK && minecraft.player.isOnGround()), 30);
    }

    /** The first of the entities that is of the kind given, or null. */
    static Entity first(Iterable entities, Class<?> kind) {
        for (Object entity : entities) {
            if (kind.isInstance(entity)) {
                return (Entity) entity;
            }
        }
        return null;
    }

    /** Whether the client is made and shows its title screen. */
    static boolean onTitleScreen() {
        return Minecraft.getInstance() != null && Minecraft.getInstance().screen instanceof TitleScreen;
    }

    /** Closes the client's window and gives the render thread a minute to end. */
    static void close(Thread renderThread) throws InterruptedException {
        GLFW.glfwSetWindowShouldClose(Minecraft.getInstance().getWindow().getHandle(), true);
        renderThread.join(TimeUnit.MINUTES.toMillis(1));
    }

    /** Waits up to the seconds given for the condition, read on this thread; whether it holds at the end. */
    static boolean waitFor(Callable<Boolean> condition, int seconds) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        while (!condition.call() && System.nanoTime() < end) {
            Thread.sleep(100);
        }
        return condition.call();
    }

    /** Runs the task on the game thread and hands back its result. */
    static <V> V on(Callable<V> task) throws Exception {
        return Minecraft.getInstance().submit(() -> {
            try {
                return task.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).get();
    }

    /** Runs the step on the game thread. */
    static void run(Runnable step) throws Exception {
        on(() -> {
            step.run();
            return null;
        });
    }

    /** The open screen's button of that index (among its buttons), or null. */
    static ButtonWidget button(int index) {
        int seen = 0;
        for (Object child : Minecraft.getInstance().screen.children()) {
            if (child instanceof ButtonWidget button && seen++ == index) {
                return button;
            }
        }
        return null;
    }

    /** Presses the open screen's button of that index (among its buttons); false if there is none. */
    static boolean press(int index) {
        ButtonWidget button = button(index);
        if (button != null) {
            button.onPress();
        }
        return button != null;
    }

    /**
     * Makes a new world of that name and joins it, as the create-world screen does (WorldOpenTest goes through it), with
     * seed 2, so that each run meets the same ground.
     */
    static void createWorld(String name) throws Exception {
        run(() -> {
            RegistryEntries registries = RegistryLoader2.encodeRegistries();
            Minecraft.getInstance().createLevel(name, ServerLevelHost.named(name), registries, WorldOptions.createDefault(registries, 2L, true, false));
        });
    }

    /** Sets each edit box of the open screen to the value. */
    static void setEditBoxes(String value) {
        for (Object child : Minecraft.getInstance().screen.children()) {
            if (child instanceof EditBox box) {
                box.setValue(value);
            }
        }
    }
}
