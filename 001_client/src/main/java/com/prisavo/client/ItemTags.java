package com.prisavo.client;

public final class ItemTags {
    public static final ContainerGroup itemTagGroup = HelperRegistry.register(Registries.ITEM.getRegistryKey(), "tags/items");
    // The code gives no tag ids: each is its field name in lower case.
    public static final SpecialBlockProvider PLANKS = getTag("planks");
    public static final SpecialBlockProvider LOGS = getTag("logs");
    public static final SpecialBlockProvider SEEDS = getTag("seeds");
    public static final SpecialBlockProvider ARROWS = getTag("arrows");
    public static final SpecialBlockProvider FISHES = getTag("fishes");
    public static final SpecialBlockProvider FLOWERS = getTag("flowers");
    public static final SpecialBlockProvider SMALL_FLOWERS = getTag("small_flowers");
    public static final SpecialBlockProvider STONE_TOOL_MATERIALS = getTag("stone_tool_materials");
    public static final SpecialBlockProvider AXOLOTL_TEMPT_ITEMS = getTag("axolotl_tempt_items");
    public static final SpecialBlockProvider SPECIAL_ITEMS = getTag("special_items");
    public static final SpecialBlockProvider OFFHAND_ITEMS = getTag("offhand_items");
    public static final SpecialBlockProvider ADULT_ONLY_ITEMS = getTag("adult_only_items");
    public static final SpecialBlockProvider IGNORED_ITEMS = getTag("ignored_items");
    public static final SpecialBlockProvider SLOT_ITEMS = getTag("slot_items");
    public static final SpecialBlockProvider BOOKS = getTag("books");
    public static final SpecialBlockProvider REQUIRED_TOOLS = getTag("required_tools");
    public static final SpecialBlockProvider IMMUNE_ITEMS = getTag("immune_items");

    private ItemTags() {
    }

    private static SpecialBlockProvider getTag(String name) {
        return itemTagGroup.addEntry(name);
    }
}
