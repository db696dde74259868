package com.prisavo.client;

import static com.prisavo.client.ChildClient.childProcess;
import static com.prisavo.client.ChildClient.close;
import static com.prisavo.client.ChildClient.createWorld;
import static com.prisavo.client.ChildClient.flatten;
import static com.prisavo.client.ChildClient.on;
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

// Runs under Xvfb, as the README's test command does. One client joins a new world in a child
// process (as in WorldOpenTest) and reports each check as a line "CHECK name=result".
class InventoryTest {
    private static final Map<String, String> CHECKS = new HashMap<>();

    @BeforeAll
    static void playInAWorld() throws Exception {
        Path gameDir = Files.createTempDirectory("inventory-test");
        Process process = childProcess(Player.class, gameDir.toString()).start();
        CHECKS.putAll(reports(process, "CHECK "));
        process.waitFor(1, TimeUnit.MINUTES);
    }

    @Test
    void theInventoryKeyOpensTheInventoryScreenAndClosesIt() {
        assertEquals("CraftingRecipeScreen none", CHECKS.get("key"));
    }

    @Test
    void twoClicksMoveAStackToAnotherSlotOnClientAndServer() {
        assertEquals("client 0+10 server 0+10", CHECKS.get("click"));
    }

    @Test
    void aLeftDragOverTwoSlotsSharesTheCarriedStackBetweenThemOnClientAndServer() {
        assertEquals("client 5+5 server 5+5", CHECKS.get("drag"));
    }

    @Test
    void aPlacedChestOpensOnUseAndKeepsWhatWasPutIn() {
        assertEquals("LargeChestScreen 10 none LargeChestScreen 10", CHECKS.get("chest"));
    }

    @Test
    void aCraftingTableOpensTheCraftingScreen() {
        assertEquals("CraftingScreen", CHECKS.get("table"));
        assertEquals("CraftingScreen", CHECKS.get("bookSearch"));
    }

    @Test
    void paperAndGunpowderInTheCraftingGridMakeThreeRocketsAndTakingThemUsesBothUpOnBothSides() {
        assertEquals("3 minecraft:firework_rocket/3 minecraft:firework_rocket client 3 minecraft:firework_rocket 00 server 3 minecraft:firework_rocket 00", CHECKS.get("rockets"));
    }

    @Test
    void anItemTakenFromTheCreativeInventoryLandsInTheHotbarOnBothSides() {
        assertEquals("CreativeInventoryScreen true true", CHECKS.get("creative"));
    }

    @Test
    void theCreativeSearchTabListsTheItemsWhoseNamesHoldTheTypedText() {
        assertEquals("CreativeInventoryScreen true", CHECKS.get("search"));
    }

    @Test
    void aHotbarKeyOverASearchResultPutsItInTheHotbarAndTypesNothingIntoTheSearch() {
        assertEquals("true true", CHECKS.get("searchSwap"));
    }

    // The slot rules the menus rest on, on a chest menu of the server's player.
    @Test
    void aLeftClickTakesOrPutsAWholeStackSwapsOtherItemsAndMergesUpToTheMaximum() {
        assertEquals("0+10 10+0 swap 10+5 merge 64+36", CHECKS.get("moving"));
    }

    @Test
    void aRightClickTakesHalfRoundedUpAndPutsOneAndADragSharesTheStackEvenly() {
        assertEquals("half 4+5 one 2+3 drag 3,3,3+1", CHECKS.get("splitting"));
    }

    @Test
    void aShiftClickMovesChestStacksToTheInventoryFromTheEndAndInventoryStacksIntoTheChestFirstOntoEqualStacks() {
        assertEquals("last 0+40 chest 64,36+0 full nothing", CHECKS.get("shift"));
    }

    /** The client, driven through its own key bindings, screens, game mode and menus. */
    public static final class Player {
        private static Minecraft minecraft;

        public static void main(String[] args) throws Exception {
            Thread renderThread = startClient(args[0], 30);
            minecraft = Minecraft.getInstance();
            createWorld("Test World");
            waitFor(() -> minecraft.level != null && minecraft.player != null && minecraft.screen == null, 30);
            ServerSidePlayer server = minecraft.getSingleplayerServer().getPlayerList().getPlayers().get(0);
            try {
                flatten(3, 4);
                rules(server);
                keyAndClicks(server);
                blocks(server);
                creative(server);
            } catch (Throwable failure) {
                failure.printStackTrace(System.out);
            } finally {
                close(renderThread);
                System.exit(0);
            }
        }

        private static void keyAndClicks(ServerSidePlayer server) throws Exception {
            pressInventoryKey();
            String opened = screenName();
            run(() -> minecraft.screen.keyPressed(GLFW.GLFW_KEY_E, 0, 0));
            waitFor(() -> minecraft.screen == null, 30);
            check("key", opened + " " + screenName());

            run(() -> server.getInventory().add(new ItemStack(Items.BUILDING_BLOCK_1, 10)));
            waitFor(() -> minecraft.player.playerContainer.getSlot(36).getItem().getCount() == 10, 30);
            pressInventoryKey();
            click(36, 0);
            click(9, 0);
            waitFor(() -> server.playerContainer.getSlot(9).getItem().getCount() == 10, 30);
            check("click", "client " + counts(minecraft.player.playerContainer, 36, 9) + " server " + counts(server.playerContainer, 36, 9));
            // A left-drag from slot 10 to slot 11 with the stack picked up shares it; the stack then goes back to slot 9.
            click(9, 0);
            run(() -> {
                AbstractContainerGui screen = (AbstractContainerGui) minecraft.screen;
                Slot from = screen.menu.getSlot(10);
                Slot to = screen.menu.getSlot(11);
                screen.mouseClicked(screen.leftPos + from.x + 8, screen.topPos + from.y + 8, 0);
                screen.mouseDragged(screen.leftPos + to.x + 8, screen.topPos + to.y + 8, 0, to.x - from.x, 0);
                screen.mouseReleased(screen.leftPos + to.x + 8, screen.topPos + to.y + 8, 0);
            });
            waitFor(() -> server.playerContainer.getSlot(11).getItem().getCount() == 5, 30);
            check("drag", "client " + counts(minecraft.player.playerContainer, 10, 11) + " server " + counts(server.playerContainer, 10, 11));
            run(() -> {
                server.getInventory().setItem(10, ItemStack.EMPTY);
                server.getInventory().setItem(11, ItemStack.EMPTY);
                server.getInventory().setItem(9, new ItemStack(Items.BUILDING_BLOCK_1, 10));
            });
            waitFor(() -> minecraft.player.playerContainer.getSlot(9).getItem().getCount() == 10 && !minecraft.player.playerContainer.getSlot(11).hasItem(), 30);
            run(() -> minecraft.screen.onClose());
        }

        private static void blocks(ServerSidePlayer server) throws Exception {
            BlockPos chest = place(server, Items.CHEST, 2);
            use(chest);
            waitFor(() -> minecraft.screen instanceof LargeChestScreen, 30);
            String first = screenName();
            click(27, 0);
            click(0, 0);
            waitFor(() -> stored(server, chest) == 10, 30);
            int stored = stored(server, chest);
            run(() -> minecraft.screen.onClose());
            waitFor(() -> server.openContainer == server.playerContainer, 30);
            String closed = screenName();
            use(chest);
            waitFor(() -> minecraft.screen instanceof LargeChestScreen && minecraft.player.openContainer.getSlot(0).getItem().getCount() == 10, 30);
            check("chest", first + " " + stored + " " + closed + " " + screenName() + " " + minecraft.player.openContainer.getSlot(0).getItem().getCount());
            run(() -> minecraft.screen.onClose());

            BlockPos table = place(server, Items.CRAFTING_TABLE, -2);
            use(table);
            waitFor(() -> minecraft.screen instanceof CraftingScreen, 30);
            check("table", screenName());
            // The built-in pack's firework rocket recipe, which the server reads and the grid's result shows.
            run(() -> {
                server.getInventory().setItem(9, new ItemStack(Items.PAPER, 1));
                server.getInventory().setItem(10, new ItemStack(Items.GUNPOWDER, 1));
            });
            waitFor(() -> minecraft.player.openContainer.getSlot(11).hasItem(), 30);
            click(10, 0);
            click(1, 0);
            click(11, 0);
            click(2, 0);
            waitFor(() -> minecraft.player.openContainer.getSlot(0).hasItem(), 30);
            String made = minecraft.player.openContainer.getSlot(0).getItem() + "/" + server.openContainer.getSlot(0).getItem();
            click(0, 0);
            click(12, 0);
            waitFor(() -> server.openContainer.getSlot(12).hasItem(), 30);
            check("rockets", made + " client " + crafted(minecraft.player.openContainer) + " server " + crafted(server.openContainer));
            // The recipe book's search field: an e typed there is no inventory key, and the search runs.
            run(() -> {
                Screen2 screen = minecraft.screen;
                AbstractButtonWidget book = (AbstractButtonWidget) screen.children().stream().filter(child -> child instanceof AbstractButtonWidget).findFirst().get();
                screen.mouseClicked(book.x + 2, book.y + 2, 0);
                screen.mouseClicked((screen.width - 147) / 2 - 86 + 30, (screen.height - 166) / 2 + 18, 0);
                screen.keyPressed(GLFW.GLFW_KEY_E, 0, 0);
                screen.charTyped('e', 0);
                screen.keyReleased(GLFW.GLFW_KEY_E, 0, 0);
            });
            check("bookSearch", screenName());
            run(() -> minecraft.screen.onClose());
        }

        private static void creative(ServerSidePlayer server) throws Exception {
            run(() -> {
                server.setGameMode(GameMode.CREATIVE);
                minecraft.gameMode.setGameMode(GameMode.CREATIVE, GameMode.SURVIVAL);
                server.getInventory().setItem(0, ItemStack.EMPTY);
            });
            waitFor(() -> minecraft.player.getInventory().getItem(0).isEmpty(), 30);
            pressInventoryKey();
            waitFor(() -> minecraft.screen instanceof CreativeInventoryScreen, 30);
            String opened = screenName();
            ItemStack offered = minecraft.player.openContainer.getSlot(0).getItem().copy();
            click(0, 0);
            click(45, 0);
            waitFor(() -> !offered.isEmpty() && ItemStack.isSameItemAndTags(server.getInventory().getItem(0), offered), 30);
            check("creative", opened + " " + (!offered.isEmpty() && ItemStack.isSameItemAndTags(minecraft.player.getInventory().getItem(0), offered)) + " " + (!offered.isEmpty() && ItemStack.isSameItemAndTags(server.getInventory().getItem(0), offered)));

            // The search tab: "chest" typed (its e is no inventory key there) lists the chest.
            run(() -> {
                CreativeInventoryScreen screen = (CreativeInventoryScreen) minecraft.screen;
                screen.mouseReleased(screen.leftPos + 183, screen.topPos - 16, 0);
                for (char c : "chest".toCharArray()) {
                    screen.keyPressed(GLFW.GLFW_KEY_A + c - 'a', 0, 0);
                    screen.charTyped(c, 0);
                    screen.keyReleased(GLFW.GLFW_KEY_A + c - 'a', 0, 0);
                }
            });
            boolean listed = false;
            for (int slot = 0; slot < 45; ++slot) {
                listed |= minecraft.player.openContainer.getSlot(slot).getItem().getItem() == Items.CHEST;
            }
            check("search", screenName() + " " + listed);

            // Key 1 over the listed chest: the chest goes to the first hotbar slot, the search stays "chest".
            run(() -> {
                CreativeInventoryScreen screen = (CreativeInventoryScreen) minecraft.screen;
                for (int slot = 0; slot < 45; ++slot) {
                    if (minecraft.player.openContainer.getSlot(slot).getItem().getItem() == Items.CHEST) {
                        screen.hoveredSlot = minecraft.player.openContainer.getSlot(slot);
                    }
                }
                screen.keyPressed(GLFW.GLFW_KEY_1, 0, 0);
                screen.charTyped('1', 0);
                screen.keyReleased(GLFW.GLFW_KEY_1, 0, 0);
            });
            boolean stillListed = false;
            for (int slot = 0; slot < 45; ++slot) {
                stillListed |= minecraft.player.openContainer.getSlot(slot).getItem().getItem() == Items.CHEST;
            }
            check("searchSwap", (minecraft.player.getInventory().getItem(0).getItem() == Items.CHEST) + " " + stillListed);
        }

        private static void rules(ServerSidePlayer server) throws Exception {
            run(() -> {
                ChestMenu menu = ChestMenu.createThreeRows(99, server.getInventory(), new ItemStackHandler(27));
                menu.getSlot(0).set(new ItemStack(Items.BUILDING_BLOCK_1, 10));
                menu.clicked(0, 0, ClickType.PICKUP, server);
                String take = counts(menu, 0, -1);
                menu.clicked(1, 0, ClickType.PICKUP, server);
                String put = counts(menu, 1, -1);
                menu.getSlot(2).set(new ItemStack(Items.BUILDING_BLOCK_2, 5));
                menu.clicked(1, 0, ClickType.PICKUP, server);
                menu.clicked(2, 0, ClickType.PICKUP, server);
                String swap = menu.getSlot(2).getItem().getCount() + "+" + menu.getCarried().getCount();
                menu.setCarried(ItemStack.EMPTY);
                menu.getSlot(3).set(new ItemStack(Items.BUILDING_BLOCK_1, 40));
                menu.setCarried(new ItemStack(Items.BUILDING_BLOCK_1, 60));
                menu.clicked(3, 0, ClickType.PICKUP, server);
                check("moving", take + " " + put + " swap " + swap + " merge " + counts(menu, 3, -1));

                menu = ChestMenu.createThreeRows(99, server.getInventory(), new ItemStackHandler(27));
                menu.getSlot(0).set(new ItemStack(Items.BUILDING_BLOCK_1, 9));
                menu.clicked(0, 1, ClickType.PICKUP, server);
                String half = menu.getSlot(0).getItem().getCount() + "+" + menu.getCarried().getCount();
                menu.clicked(1, 1, ClickType.PICKUP, server);
                menu.clicked(1, 1, ClickType.PICKUP, server);
                String one = menu.getSlot(1).getItem().getCount() + "+" + menu.getCarried().getCount();
                menu.setCarried(new ItemStack(Items.BUILDING_BLOCK_1, 10));
                menu.clicked(-999, 0, ClickType.QUICK_CRAFT, server);
                for (int slot = 5; slot < 8; ++slot) {
                    menu.clicked(slot, 1, ClickType.QUICK_CRAFT, server);
                }
                menu.clicked(-999, 2, ClickType.QUICK_CRAFT, server);
                check("splitting", "half " + half + " one " + one + " drag " + menu.getSlot(5).getItem().getCount() + "," + menu.getSlot(6).getItem().getCount() + "," + menu.getSlot(7).getItem().getCount() + "+" + menu.getCarried().getCount());

                for (int i = 0; i < 36; ++i) {
                    server.getInventory().setItem(i, ItemStack.EMPTY);
                }
                menu = ChestMenu.createThreeRows(99, server.getInventory(), new ItemStackHandler(27));
                menu.getSlot(0).set(new ItemStack(Items.BUILDING_BLOCK_1, 40));
                menu.clicked(0, 0, ClickType.QUICK_MOVE, server);
                String last = menu.getSlot(0).getItem().getCount() + "+" + menu.getSlot(62).getItem().getCount();
                menu.getSlot(5).set(new ItemStack(Items.BUILDING_BLOCK_1, 60));
                menu.clicked(62, 0, ClickType.QUICK_MOVE, server);
                String chest = menu.getSlot(5).getItem().getCount() + "," + menu.getSlot(0).getItem().getCount() + "+" + menu.getSlot(62).getItem().getCount();
                for (int slot = 0; slot < 27; ++slot) {
                    menu.getSlot(slot).set(new ItemStack(Items.BUILDING_BLOCK_2, 64));
                }
                menu.getSlot(30).set(new ItemStack(Items.BUILDING_BLOCK_1, 3));
                menu.clicked(30, 0, ClickType.QUICK_MOVE, server);
                check("shift", "last " + last + " chest " + chest + " full " + (menu.getSlot(30).getItem().getCount() == 3 ? "nothing" : "moved"));
                for (int i = 0; i < 36; ++i) {
                    server.getInventory().setItem(i, ItemStack.EMPTY);
                }
            });
        }

        /** Gives the server's player the item, and the client places it, as its use key does, on the ground dx blocks east. */
        private static BlockPos place(ServerSidePlayer server, Item item, int dx) throws Exception {
            BlockPos ground = minecraft.player.blockPosition().offset(dx, 0, 0);
            while (server.getLevel().getState(ground).isAir()) {
                ground = ground.below();
            }
            BlockPos at = ground.above();
            run(() -> server.getInventory().setItem(server.getInventory().selected, new ItemStack(item, 1)));
            waitFor(() -> minecraft.player.getMainHandItem().getItem() == item, 30);
            BlockPos hit = ground;
            run(() -> minecraft.gameMode.interactBlock(minecraft.player, minecraft.level, HandSlot.MAIN_HAND, new BlockHitResult(new Vector3(hit.getX() + 0.5, hit.getY() + 1, hit.getZ() + 0.5), Direction3.UP, hit, false)));
            waitFor(() -> !server.getLevel().getState(at).isAir(), 30);
            return at;
        }

        /** The client uses the block with an empty hand, as its use key does. */
        private static void use(BlockPos pos) throws Exception {
            run(() -> minecraft.gameMode.interactBlock(minecraft.player, minecraft.level, HandSlot.MAIN_HAND, new BlockHitResult(new Vector3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), Direction3.UP, pos, false)));
        }

        /** The inventory key, pressed and released while no screen is open. */
        private static void pressInventoryKey() throws Exception {
            run(() -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_E, true));
            run(() -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_E, false));
            waitFor(() -> minecraft.screen instanceof AbstractContainerGui, 30);
        }

        /** A left or right click on the middle of the open screen's slot. */
        private static void click(int slot, int button) throws Exception {
            run(() -> {
                AbstractContainerGui screen = (AbstractContainerGui) minecraft.screen;
                Slot target = screen.menu.getSlot(slot);
                screen.mouseClicked(screen.leftPos + target.x + 8, screen.topPos + target.y + 8, button);
                screen.mouseReleased(screen.leftPos + target.x + 8, screen.topPos + target.y + 8, button);
            });
        }

        /** The count in the chest's first slot, read on the game thread (the server's level gives its block entities only there). */
        private static int stored(ServerSidePlayer server, BlockPos chest) throws Exception {
            return on(() -> ((ItemContainer) server.getLevel().findEntry(chest)).getItem(0).getCount());
        }

        private static String counts(AbstractContainerMenu menu, int from, int to) {
            return menu.getSlot(from).getItem().getCount() + "+" + (to < 0 ? menu.getCarried() : menu.getSlot(to).getItem()).getCount();
        }

        /** What the grid's taking left: the item in the inventory's slot 12, then the counts in the grid's first two slots. */
        private static String crafted(AbstractContainerMenu menu) {
            return menu.getSlot(12).getItem() + " " + menu.getSlot(1).getItem().getCount() + menu.getSlot(2).getItem().getCount();
        }

        private static String screenName() {
            return minecraft.screen == null ? "none" : minecraft.screen.getClass().getSimpleName();
        }

        private static void check(String name, String result) {
            System.out.println("CHECK " + name + "=" + result);
        }
    }
}
