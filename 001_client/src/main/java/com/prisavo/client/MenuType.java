package com.prisavo.client;

/**
 * The menu types. Each is registered under its field name in Registries.MENU, whose
 * numeric id the screen-opening packet carries.
 */
public final class MenuType {
    public static final MenuType GENERIC_9X3 = register("generic_9x3");
    public static final MenuType GENERIC_9X6 = register("generic_9x6");
    public static final MenuType ANVIL = register("anvil");
    public static final MenuType BLAST_FURNACE_MENU = register("blast_furnace_menu");
    public static final MenuType BREWING_STAND = register("brewing_stand");
    public static final MenuType CARTOGRAPHY_TABLE = register("cartography_table");
    public static final MenuType CHEST = register("chest");
    public static final MenuType CRAFTING = register("crafting");
    public static final MenuType ENCHANTMENT = register("enchantment");
    public static final MenuType FURNACE = register("furnace");
    public static final MenuType true_ = register("true_");
    public static final MenuType HOPPER = register("hopper");
    public static final MenuType LOOM = register("loom");
    public static final MenuType MERCHANT = register("merchant");
    public static final MenuType SMOKER = register("smoker");
    public static final MenuType STONECUTTER = register("stonecutter");
    public static final MenuType GENERIC_3X3 = register("generic_3x3");

    private static MenuType register(String name) {
        return Registries.register(Registries.MENU, name, new MenuType());
    }
}
