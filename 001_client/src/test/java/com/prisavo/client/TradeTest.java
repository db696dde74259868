package com.prisavo.client;

import static com.prisavo.client.ChildClient.childProcess;
import static com.prisavo.client.ChildClient.close;
import static com.prisavo.client.ChildClient.createWorld;
import static com.prisavo.client.ChildClient.flatten;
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

// Runs under Xvfb, as the README's test command does. One client joins a new world in a child
// process (as in InventoryTest), trades with a wandering trader and reports each check as a line
// "CHECK name=result".
class TradeTest {
    private static final Map<String, String> CHECKS = new HashMap<>();

    @BeforeAll
    static void tradeInAWorld() throws Exception {
        Path gameDir = Files.createTempDirectory("trade-test");
        Process process = childProcess(Player.class, gameDir.toString()).start();
        CHECKS.putAll(reports(process, "CHECK "));
        process.waitFor(1, TimeUnit.MINUTES);
    }

    @Test
    void usingAWanderingTraderListsItsOffersAndTakingAChosenOffersResultTradesOnBothSides() {
        assertEquals("MerchantScreen true result true client true true server true true uses 1", CHECKS.get("trade"));
    }

    @Test
    void aBrewingStandStillOpensItsOwnScreen() {
        assertEquals("BrewingStandScreen", CHECKS.get("brewing"));
    }

    /** The client, driven through its own game mode, screens and menus. */
    public static final class Player {
        private static Minecraft minecraft;

        public static void main(String[] args) throws Exception {
            Thread renderThread = startClient(args[0], 30);
            minecraft = Minecraft.getInstance();
            createWorld("Test World");
            waitFor(() -> minecraft.level != null && minecraft.player != null && minecraft.screen == null, 30);
            ServerSidePlayer server = minecraft.getSingleplayerServer().getPlayerList().getPlayers().get(0);
            try {
                flatten(4, 4);
                trade(server);
                brewing(server);
            } catch (Throwable failure) {
                failure.printStackTrace(System.out);
            } finally {
                close(renderThread);
                System.exit(0);
            }
        }

        private static void trade(ServerSidePlayer server) throws Exception {
            // The spawn egg, used on the ground two blocks east as the use key does, makes the trader.
            BlockPos ground = minecraft.player.blockPosition().offset(2, 0, 0);
            while (server.getLevel().getState(ground).isAir()) {
                ground = ground.below();
            }
            BlockPos hit = ground;
            run(() -> server.getInventory().setItem(server.getInventory().selected, new ItemStack(Items.WANDERING_TRADER_SPAWN_EGG, 1)));
            waitFor(() -> minecraft.player.getMainHandItem().getItem() == Items.WANDERING_TRADER_SPAWN_EGG, 30);
            run(() -> minecraft.gameMode.interactBlock(minecraft.player, minecraft.level, HandSlot.MAIN_HAND, new BlockHitResult(new Vector3(hit.getX() + 0.5, hit.getY() + 1, hit.getZ() + 0.5), Direction3.UP, hit, false)));
            waitFor(() -> trader() != null && minecraft.player.getMainHandItem().isEmpty(), 30);
            Entity trader = trader();
            run(() -> server.getInventory().setItem(1, new ItemStack(Items.EMERALD, 64)));
            waitFor(() -> minecraft.player.getInventory().getItem(1).getCount() == 64, 30);

            run(() -> minecraft.gameMode.useItemOn(minecraft.player, trader, HandSlot.MAIN_HAND));
            waitFor(() -> minecraft.screen instanceof MerchantScreen && !menu().getRecipes().isEmpty(), 30);
            String opened = screenName();
            MerchantOffer offer = (MerchantOffer) menu().getRecipes().get(0);
            int price = offer.getAdjustedBuyItem().getCount();
            // The first offer's row, then the result slot onto the first free slot of the inventory's top row.
            run(() -> {
                MenuSlotButton row = (MenuSlotButton) minecraft.screen.children().stream().filter(child -> child instanceof MenuSlotButton).findFirst().get();
                minecraft.screen.mouseClicked(row.x + 2, row.y + 2, 0);
            });
            waitFor(() -> ItemStack.isSameItemAndTags(menu().getSlot(2).getItem(), offer.getSell()), 30);
            boolean offered = ItemStack.isSameItemAndTags(menu().getSlot(2).getItem(), offer.getSell());
            click(2);
            click(3);
            waitFor(() -> ItemStack.isSameItemAndTags(server.getInventory().getItem(9), offer.getSell()), 30);
            run(() -> minecraft.screen.onClose());
            waitFor(() -> server.openContainer == server.playerContainer && emeralds(minecraft.player) == 64 - price, 30);
            check("trade", opened + " " + !offer.getSell().isEmpty() + " result " + offered
                    + " client " + ItemStack.isSameItemAndTags(minecraft.player.getInventory().getItem(9), offer.getSell()) + " " + (emeralds(minecraft.player) == 64 - price)
                    + " server " + ItemStack.isSameItemAndTags(server.getInventory().getItem(9), offer.getSell()) + " " + (emeralds(server) == 64 - price)
                    + " uses " + ((MerchantOffer) ((WanderingTrader) server.getLevel().getEntity(trader.getId())).getItems().get(0)).getUses());
        }

        private static void brewing(ServerSidePlayer server) throws Exception {
            // A brewing stand's menu as its block entity makes it (the block itself can't be placed here).
            run(() -> server.openMenu(new SimpleMenuProvider((id, inventory, player) -> new BrewingStandMenu2(id, inventory), new TranslatableComponent("container.brewing"))));
            waitFor(() -> minecraft.screen instanceof BrewingStandScreen, 30);
            check("brewing", screenName());
        }

        /** The client's wandering trader, or null. */
        private static Entity trader() {
            for (Object entity : minecraft.level.getAllEntities()) {
                if (entity instanceof WanderingTrader) {
                    return (Entity) entity;
                }
            }
            return null;
        }

        /** The emeralds in the player's inventory. */
        private static int emeralds(com.prisavo.client.Player player) {
            int count = 0;
            for (int slot = 0; slot < 36; ++slot) {
                ItemStack stack = player.getInventory().getItem(slot);
                count += stack.getItem() == Items.EMERALD ? stack.getCount() : 0;
            }
            return count;
        }

        private static BrewingStandMenu menu() {
            return (BrewingStandMenu) ((AbstractContainerGui) minecraft.screen).menu;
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

        private static String screenName() {
            return minecraft.screen == null ? "none" : minecraft.screen.getClass().getSimpleName();
        }

        private static void check(String name, String result) {
            System.out.println("CHECK " + name + "=" + result);
        }
    }
}
