package com.prisavo.client;

import static com.prisavo.client.ChildClient.button;
import static com.prisavo.client.ChildClient.childProcess;
import static com.prisavo.client.ChildClient.close;
import static com.prisavo.client.ChildClient.flatten;
import static com.prisavo.client.ChildClient.on;
import static com.prisavo.client.ChildClient.press;
import static com.prisavo.client.ChildClient.reports;
import static com.prisavo.client.ChildClient.run;
import static com.prisavo.client.ChildClient.startClient;
import static com.prisavo.client.ChildClient.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

// Runs under Xvfb, as the README's test command does. One client writes in a new creative world in
// a child process and reports each check as a line "CHECK name=result".
class WritingTest {
    private static final Map<String, String> CHECKS = new HashMap<>();

    @BeforeAll
    static void writeInAWorld() throws Exception {
        Path gameDir = Files.createTempDirectory("writing-test");
        Process process = childProcess(Writer.class, gameDir.toString()).start();
        CHECKS.putAll(reports(process, "CHECK "));
        process.waitFor(1, TimeUnit.MINUTES);
    }

    @Test
    void aPlacedSignOpensTheSignEditorWhoseLinesAreOnTheServersSignAndStayOnBothSidesWhenTheWorldOpensAgain() {
        assertEquals("SignEditScreen Hi|there false Hi|there Hi|there", CHECKS.get("sign"));
    }

    @Test
    void aSignedBookAndQuillBecomesAWrittenBookWithThatTitleAndThosePagesOnBothSides() {
        assertEquals("written_book Tale Page one written_book Tale Page one", CHECKS.get("book"));
    }

    @Test
    void theBookEditorsButtonThatSavesAndClosesReadsDoneAndTheOneThatLeavesSigningReadsCancel() {
        assertEquals("gui.done gui.cancel", CHECKS.get("bookButtons"));
    }

    @Test
    void aWrittenBookUsedOpensTheBookScreenOnItsPagesWhoseDoneClosesIt() {
        assertEquals("BookScreen true none", CHECKS.get("read"));
    }

    @Test
    void anItemNamedInTheAnvilComesOutUnderThatName() {
        assertEquals("AnvilScreen Blade Blade", CHECKS.get("anvil"));
    }

    /** The client, driven through its own screens, keys and game mode. */
    public static final class Writer {
        private static Minecraft minecraft;

        public static void main(String[] args) throws Exception {
            Thread renderThread = startClient(args[0], 30);
            minecraft = Minecraft.getInstance();
            try {
                // Seed 2, as ChildClient.createWorld, so each run meets the same ground.
                ServerSidePlayer server = join(() -> {
                    RegistryEntries registries = RegistryLoader2.encodeRegistries();
                    minecraft.createLevel("Test World", ServerLevelHost.named("Test World"), registries, WorldOptions.createDefault(registries, 2L, true, false));
                });
                // The anvil and the sign go on flat ground beside the player.
                flatten(3, 3);
                run(() -> {
                    server.setGameMode(GameMode.CREATIVE);
                    minecraft.gameMode.setGameMode(GameMode.CREATIVE, GameMode.SURVIVAL);
                });
                book(server);
                anvil(server);
                sign(server);
            } catch (Throwable failure) {
                failure.printStackTrace(System.out);
            } finally {
                close(renderThread);
                System.exit(0);
            }
        }

        private static void book(ServerSidePlayer server) throws Exception {
            hold(server, new ItemStack(Items.WRITABLE_BOOK));
            run(() -> minecraft.gameMode.interactWithEntity(minecraft.player, minecraft.level, HandSlot.MAIN_HAND));
            waitFor(() -> minecraft.screen instanceof BookEditScreen, 30);
            type("Page one");
            key(GLFW.GLFW_KEY_PAGE_DOWN);
            type("Page two");
            // Beside Sign the edit screen's button saves and closes, so it reads Done; beside Sign and Close it goes back to editing, so it reads Cancel.
            String editing = on(() -> ((TranslatableComponent) button(1).getMessage()).getKey());
            // Sign, the title, then sign and close.
            run(() -> press(0));
            check("bookButtons", editing + " " + on(() -> ((TranslatableComponent) button(3).getMessage()).getKey()));
            type("Tale");
            run(() -> press(2));
            waitFor(() -> server.getMainHandItem().getItem() == Items.WRITTEN_BOOK && minecraft.player.getMainHandItem().getItem() == Items.WRITTEN_BOOK, 30);
            check("book", written(server.getMainHandItem()) + " " + written(minecraft.player.getMainHandItem()));
            // Used, the written book opens on its first page; Page Down turns to the second, which shows the previous page button.
            run(() -> minecraft.gameMode.interactWithEntity(minecraft.player, minecraft.level, HandSlot.MAIN_HAND));
            waitFor(() -> minecraft.screen instanceof BookScreen, 30);
            String opened = screenName();
            key(GLFW.GLFW_KEY_PAGE_DOWN);
            boolean turned = on(() -> button(2).visible);
            run(() -> press(0));
            check("read", opened + " " + turned + " " + screenName());
        }

        private static void anvil(ServerSidePlayer server) throws Exception {
            BlockPos anvil = place(server, Items.ANVIL, -2);
            hold(server, new ItemStack(Items.DIAMOND_SWORD));
            use(anvil);
            waitFor(() -> minecraft.screen instanceof AnvilScreen, 30);
            String opened = screenName();
            // The sword from the hotbar into the anvil, its name cleared and a new one typed.
            int hotbar = 30 + minecraft.player.getInventory().selected;
            click(hotbar);
            click(0);
            for (int i = 0; i < 40; ++i) {
                key(GLFW.GLFW_KEY_BACKSPACE);
            }
            type("Blade");
            waitFor(() -> server.openContainer.getSlot(2).getItem().getHoverName().getString().equals("Blade"), 30);
            click(2);
            click(hotbar);
            waitFor(() -> server.getMainHandItem().getItem() == Items.DIAMOND_SWORD, 30);
            check("anvil", opened + " " + server.getMainHandItem().getHoverName().getString() + " " + minecraft.player.getMainHandItem().getHoverName().getString());
            run(() -> minecraft.screen.onClose());
        }

        private static void sign(ServerSidePlayer server) throws Exception {
            BlockPos sign = place(server, Items.OAK_SIGN, 2);
            waitFor(() -> minecraft.screen instanceof SignEditScreen, 30);
            String opened = screenName();
            type("Hi");
            key(GLFW.GLFW_KEY_ENTER);
            type("there");
            run(() -> press(0));
            waitFor(() -> !on(() -> ((SignBlockEntity) server.getLevel().findEntry(sign)).isEditable()), 30);
            String edited = lines(server, sign) + " " + on(() -> ((SignBlockEntity) server.getLevel().findEntry(sign)).isEditable());
            run(() -> minecraft.leaveLevel());
            waitFor(() -> minecraft.level == null && minecraft.getSingleplayerServer() == null, 30);
            ServerSidePlayer again = join(() -> minecraft.loadLevel("Test World"));
            // The client's sign gets its lines with the column the server sends.
            waitFor(() -> on(() -> clientLines(sign)).equals("Hi|there"), 30);
            check("sign", opened + " " + edited + " " + lines(again, sign) + " " + on(() -> clientLines(sign)));
        }

        /** Starts the world and waits for the player to be in it; the server's player. */
        private static ServerSidePlayer join(Runnable start) throws Exception {
            run(start);
            waitFor(() -> minecraft.level != null && minecraft.player != null && minecraft.screen == null, 30);
            return minecraft.getSingleplayerServer().getPlayerList().getPlayers().get(0);
        }

        /** Puts the stack into the server's player's hand and waits for the client to have it. */
        private static void hold(ServerSidePlayer server, ItemStack stack) throws Exception {
            run(() -> server.getInventory().setItem(server.getInventory().selected, stack));
            waitFor(() -> minecraft.player.getMainHandItem().getItem() == stack.getItem(), 30);
        }

        /**
         * Gives the server's player the item, and the client places it, as its use key does, on the ground dx blocks east.
         * The server's level is read on the game thread: elsewhere it waits for a tick, and a sign's editor stands the game still.
         */
        private static BlockPos place(ServerSidePlayer server, Item item, int dx) throws Exception {
            BlockPos ground = on(() -> {
                BlockPos pos = minecraft.player.blockPosition().offset(dx, 0, 0);
                while (server.getLevel().getState(pos).isAir()) {
                    pos = pos.below();
                }
                return pos;
            });
            BlockPos at = ground.above();
            hold(server, new ItemStack(item));
            use(ground);
            waitFor(() -> !on(() -> server.getLevel().getState(at).isAir()), 30);
            return at;
        }

        /** The client uses the top of the block with what it holds, as its use key does. */
        private static void use(BlockPos pos) throws Exception {
            run(() -> minecraft.gameMode.interactBlock(minecraft.player, minecraft.level, HandSlot.MAIN_HAND, new BlockHitResult(new Vector3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), Direction3.UP, pos, false)));
        }

        /** Each character typed into the open screen, as the keyboard sends it: key down, character, key up. */
        private static void type(String text) throws Exception {
            for (char c : text.toCharArray()) {
                int code = Character.isLetter(c) ? GLFW.GLFW_KEY_A + Character.toLowerCase(c) - 'a' : GLFW.GLFW_KEY_SPACE;
                run(() -> {
                    minecraft.screen.keyPressed(code, 0, 0);
                    minecraft.screen.charTyped(c, 0);
                    minecraft.screen.keyReleased(code, 0, 0);
                });
            }
        }

        private static void key(int code) throws Exception {
            run(() -> {
                minecraft.screen.keyPressed(code, 0, 0);
                minecraft.screen.keyReleased(code, 0, 0);
            });
        }

        /** A left click on the middle of the open screen's slot. */
        private static void click(int slot) throws Exception {
            run(() -> {
                AbstractContainerGui screen = (AbstractContainerGui) minecraft.screen;
                Slot target = screen.menu.getSlot(slot);
                screen.mouseClicked(screen.leftPos + target.x + 8, screen.topPos + target.y + 8, 0);
                screen.mouseReleased(screen.leftPos + target.x + 8, screen.topPos + target.y + 8, 0);
            });
        }

        /** The sign's first two lines on the server, read on the game thread (the server's level gives its block entities only there). */
        private static String lines(ServerSidePlayer server, BlockPos pos) throws Exception {
            return on(() -> {
                SignBlockEntity sign = (SignBlockEntity) server.getLevel().findEntry(pos);
                return sign.getMessage(0, false).getString() + "|" + sign.getMessage(1, false).getString();
            });
        }

        /** The first two lines of the client's sign at the place, or none. */
        private static String clientLines(BlockPos pos) {
            return minecraft.level.findEntry(pos) instanceof SignBlockEntity sign ? sign.getMessage(0, false).getString() + "|" + sign.getMessage(1, false).getString() : "none";
        }

        /** A written book's item, title and first page's text. */
        private static String written(ItemStack book) {
            CompoundTag tag = book.getOrCreateTag();
            return Registries.ITEM.getKey(book.getItem()).getPath() + " " + tag.getString("title") + " " + ComponentSerializer.fromJson(tag.getList("pages", 8).getString(0)).getString();
        }

        private static String screenName() {
            return minecraft.screen == null ? "none" : minecraft.screen.getClass().getSimpleName();
        }

        private static void check(String name, String result) {
            System.out.println("CHECK " + name + "=" + result);
        }
    }
}
