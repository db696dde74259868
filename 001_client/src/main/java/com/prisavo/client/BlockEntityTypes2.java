package com.prisavo.client;

/**
 * The menu types. Each is registered under its field name in Registries.MENU, whose
 * numeric id the screen-opening packet carries.
 */
public final class BlockEntityTypes2 {
    public static final BlockEntityTypes2 GENERIC_9X3 = register("generic_9x3");
    public static final BlockEntityTypes2 GENERIC_9X6 = register("generic_9x6");
    public static final BlockEntityTypes2 ANVIL = register("anvil");
    public static final BlockEntityTypes2 BLAST_FURNACE_MENU = register("blast_furnace_menu");
    public static final BlockEntityTypes2 BREWING_STAND = register("brewing_stand");
    public static final BlockEntityTypes2 CARTOGRAPHY_TABLE = register("cartography_table");
    public static final BlockEntityTypes2 CHEST = register("chest");
    public static final BlockEntityTypes2 CRAFTING = register("crafting");
    public static final BlockEntityTypes2 ENCHANTMENT = register("enchantment");
    public static final BlockEntityTypes2 FURNACE = register("furnace");
    public static final BlockEntityTypes2 true_ = register("true_");
    public static final BlockEntityTypes2 HOPPER = register("hopper");
    public static final BlockEntityTypes2 LOOM = register("loom");
    public static final BlockEntityTypes2 MERCHANT = register("merchant");
    public static final BlockEntityTypes2 SMOKER = register("smoker");
    public static final BlockEntityTypes2 STONECUTTER = register("stonecutter");
    public static final BlockEntityTypes2 GENERIC_3X3 = register("generic_3x3");

    private static BlockEntityTypes2 register(String name) {
        return Registries.register(Registries.MENU, name, new BlockEntityTypes2());
    }
}
