package com.prisavo.client;

import static com.prisavo.client.ChildClient.childProcess;
import static com.prisavo.client.ChildClient.close;
import static com.prisavo.client.ChildClient.createWorld;
import static com.prisavo.client.ChildClient.on;
import static com.prisavo.client.ChildClient.press;
import static com.prisavo.client.ChildClient.run;
import static com.prisavo.client.ChildClient.startClient;
import static com.prisavo.client.ChildClient.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

// Runs under Xvfb, as the README's test command does. The client runs in a child process (as in
// WorldOpenTest), joins a world and reports what each job did, one "RESULT" line each.
class ModulesTest {
    @TempDir
    static Path gameDir;
    private static String results;

    @BeforeAll
    static void play() throws Exception {
        Process process = childProcess(Player.class, gameDir.toString()).start();
        StringBuilder out = new StringBuilder();
        for (String line : new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
            if (line.startsWith("RESULT ")) {
                out.append(line).append('\n');
            }
        }
        assertTrue(process.waitFor(1, TimeUnit.MINUTES));
        results = out.toString();
    }

    @Test
    void rightShiftOpensTheModsMenuWhoseToggleTurnsTheFpsCounterOnAndOff() {
        assertTrue(results.contains("RESULT menu HotbarScreen\n"), results);
        assertTrue(results.contains("RESULT fps on true counter true\n"), results);
        assertTrue(results.contains("RESULT fps off false widget false\n"), results);
    }

    @Test
    void theVoicePanelOpensTheMicrophoneTestAndAKeyChosenOnItsKeyScreenIsThePushToTalkKey() {
        assertTrue(results.contains("RESULT test TestScreen\n"), results);
        assertTrue(results.contains("RESULT keyscreen KeyBindingScreen\n"), results);
        assertTrue(results.contains("RESULT ptt 66 binding 66\n"), results);
    }

    // A mouse button picked on the key screen is bound as that button, not as a keyboard key.
    @Test
    void aMouseButtonPickedOnTheKeyScreenIsBoundAsThatButton() {
        assertTrue(results.contains("RESULT mouse ptt -102 binding key.mouse.2\n"), results);
    }

    @Test
    void aServerPayloadReachesThePayloadListeners() {
        assertEquals(1, results.lines().filter(line -> line.equals("RESULT payload test:voice")).count(), results);
    }

    /** A payload listener on the client's event bus, as the voice chat registers one. */
    public static final class PayloadListener implements MarkerInterface2 {
        final List<String> channels = new ArrayList<>();

        @MarkerAnnotation
        public void onPayload(PayloadEvent event) {
            this.channels.add(event.getPacket().getChannel().toString());
        }
    }

    public static final class Player {
        private static Minecraft minecraft;

        public static void main(String[] args) throws Exception {
            Thread renderThread = startClient(args[0], 60);
            minecraft = Minecraft.getInstance();
            createWorld("Modules");
            waitFor(() -> minecraft.level != null && minecraft.player != null && minecraft.screen == null, 60);
            ConfigFile modules = ClientBootstrap.getInstance().getServer();

            openMenu();
            System.out.println("RESULT menu " + name(minecraft.screen));

            // The FPS module is the second entry; its on/off button is the entry's ToggleButton.
            // Its counter counts in the level, with the menu closed.
            click(widgets(ToggleButton.class).get(1));
            run(() -> minecraft.setScreen(null));
            OptionsScreen fps = modules.getFpsMod();
            boolean counter = waitFor(() -> fps.getWidget() != null && ((Label) fps.getWidget().getChildren().get(0)).getText().matches("\\d+"), 60);
            System.out.println("RESULT fps on " + fps.isEnabled() + " counter " + counter);
            openMenu();
            click(widgets(ToggleButton.class).get(1));
            System.out.println("RESULT fps off " + fps.isEnabled() + " widget " + (fps.getWidget() != null));

            // After the menu's own button, the voice chat's settings button (the first entry's) shows
            // its panel; the panel's buttons: the push-to-talk key's, then the microphone test's.
            click(widgets(TextButtonWidget.class).get(1));
            click(widgets(TextButtonWidget.class).get(2));
            System.out.println("RESULT test " + name(minecraft.screen));
            run(() -> minecraft.setScreen(new HotbarScreen()));
            click(widgets(TextButtonWidget.class).get(1));
            click(widgets(TextButtonWidget.class).get(1));
            System.out.println("RESULT keyscreen " + name(minecraft.screen));
            on(() -> {
                minecraft.screen.keyPressed(GLFW.GLFW_KEY_B, 0, 0);
                return press(1);
            });
            VoiceChatSettings voice = (VoiceChatSettings) modules.getVoiceChat().getContext();
            System.out.println("RESULT ptt " + voice.getPttKey() + " binding " + modules.getVoiceChat().getRoot().getKey().getKeyCode());
            on(() -> {
                minecraft.setScreen(new KeyBindingScreen());
                minecraft.screen.mouseClicked(1, 1, GLFW.GLFW_MOUSE_BUTTON_MIDDLE);
                return press(1);
            });
            System.out.println("RESULT mouse ptt " + voice.getPttKey() + " binding " + modules.getVoiceChat().getRoot().getKey());

            PayloadListener listener = new PayloadListener();
            HandlerRegistry.getInstance().register("test", listener);
            minecraft.getConnection().visit(new BrandPayload(new ResourceLocation("test", "voice"), new ExtendedByteBuf(Unpooled.buffer())));
            waitFor(() -> !listener.channels.isEmpty(), 60);
            listener.channels.forEach(channel -> System.out.println("RESULT payload " + channel));

            close(renderThread);
            System.exit(0);
        }

        /** Right Shift, as the keyboard hands it to the key bindings; the menu opens on the next tick. */
        private static void openMenu() throws Exception {
            run(() -> {
                KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_RIGHT_SHIFT, true);
                KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_RIGHT_SHIFT, false);
            });
            waitFor(() -> minecraft.screen instanceof HotbarScreen, 60);
        }

        private static String name(Object screen) {
            return screen == null ? "none" : screen.getClass().getSimpleName();
        }

        /** The widgets of the open widget screen of that kind, in the order they are drawn. */
        private static <T> List<T> widgets(Class<T> kind) throws Exception {
            return on(() -> {
                List<T> found = new ArrayList<>();
                ((WidgetScreen) minecraft.screen).children.forEach(child -> collect(child, kind, found));
                return found;
            });
        }

        private static <T> void collect(WorldView2 widget, Class<T> kind, List<T> found) {
            if (kind.isInstance(widget) && (Boolean) widget.getProperty(LayoutProperty.VISIBLE)) {
                found.add(kind.cast(widget));
            }
            if (widget instanceof CompositeWidget composite) {
                composite.getChildren().forEach(child -> collect(child, kind, found));
            }
        }

        /** A left click on the widget's middle, through the open screen. */
        private static void click(Object widget) throws Exception {
            WorldView2 w = (WorldView2) widget;
            on(() -> minecraft.screen.mouseClicked(w.getX() + w.getSize().width / 2.0, w.getY() + w.getSize().height - 1.0, 0));
        }
    }
}
