package com.prisavo.client;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The client's screen for each menu type. When the server opens a menu, the client builds the
 * same menu (its slots in the same order, its contents still empty) under the server's container
 * id and shows it in the type's screen; the contents follow in the server's next packets.
 */
public final class MenuScreens {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Map<MenuType, Constructor> SCREENS = new HashMap<>();

    static {
        SCREENS.put(MenuType.GENERIC_9X3, (id, inventory, title) -> new LargeChestScreen(ChestMenu.createThreeRows(id, inventory, new ItemStackHandler(27)), inventory, title));
        SCREENS.put(MenuType.GENERIC_9X6, (id, inventory, title) -> new LargeChestScreen(ChestMenu.createSixRows(id, inventory, new ItemStackHandler(54)), inventory, title));
        SCREENS.put(MenuType.GENERIC_3X3, (id, inventory, title) -> new DispenserScreen(new DispenserMenu(id, inventory, new ItemStackHandler(9)), inventory, title));
        SCREENS.put(MenuType.CRAFTING, (id, inventory, title) -> new CraftingScreen(new CraftingMenu(id, inventory, EntityLookup.EMPTY), inventory, title));
        SCREENS.put(MenuType.FURNACE, (id, inventory, title) -> new FurnaceScreen(new FurnaceBlockEntity(id, inventory), inventory, title));
        SCREENS.put(MenuType.HOPPER, (id, inventory, title) -> new HopperScreen(new HopperMenu(id, inventory), inventory, title));
        SCREENS.put(MenuType.ANVIL, (id, inventory, title) -> new AnvilScreen(new AnvilMenu2(id, inventory), inventory, title));
        SCREENS.put(MenuType.BREWING_STAND, (id, inventory, title) -> new BrewingStandScreen(new BrewingStandMenu2(id, inventory), inventory, title));
        SCREENS.put(MenuType.ENCHANTMENT, (id, inventory, title) -> new EnchantingTableScreen(new EnchantmentMenu(id, inventory), inventory, title));
        SCREENS.put(MenuType.LOOM, (id, inventory, title) -> new LoomScreen(new LoomMenu(id, inventory), inventory, title));
        SCREENS.put(MenuType.MERCHANT, (id, inventory, title) -> new MerchantScreen(new BrewingStandMenu(id, inventory), inventory, title));
        SCREENS.put(MenuType.STONECUTTER, (id, inventory, title) -> new StonecutterScreen(new StonecutterMenu(id, inventory), inventory, title));
        SCREENS.put(MenuType.CHEST, (id, inventory, title) -> new ContainerScreen(new ChestContainerMenu(id, inventory), inventory, title));
    }

    private MenuScreens() {
    }

    /**
     * Opens the screen of the menu type for the client's player, whose open menu it becomes; a
     * type with no screen is logged and nothing opens.
     */
    public static void create(@Nullable MenuType type, Minecraft minecraft, int containerId, TextNode title) {
        Constructor constructor = SCREENS.get(type);
        if (constructor == null) {
            LOGGER.warn("No screen for menu type {}", Registries.MENU.getKey(type));
        } else {
            AbstractContainerGui screen = constructor.create(containerId, minecraft.player.getInventory(), title);
            minecraft.player.openContainer = screen.menu;
            minecraft.setScreen(screen);
        }
    }

    @FunctionalInterface
    interface Constructor {
        AbstractContainerGui create(int containerId, PlayerInventory inventory, TextNode title);
    }
}
