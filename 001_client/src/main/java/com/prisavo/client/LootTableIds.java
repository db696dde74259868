package com.prisavo.client;

/**
 * The ids of the built-in loot tables. Registrars store each table under one of these ids and
 * lookups use the same instance; EMPTY is the table of things that drop nothing, compared by
 * reference.
 */
public final class LootTableIds {
    public static final ResourceLocation EMPTY = new ResourceLocation("empty");
    public static final ResourceLocation ABANDONED_MINESHAFT = new ResourceLocation("abandoned_mineshaft");
    public static final ResourceLocation ARMORER_KEYWORDS = new ResourceLocation("armorer_keywords");
    public static final ResourceLocation BARTER_LOOT = new ResourceLocation("barter_loot");
    public static final ResourceLocation BASTION_BRIDGE = new ResourceLocation("bastion_bridge");
    public static final ResourceLocation BASTION_HOGLIN_STABLE = new ResourceLocation("bastion_hoglin_stable");
    public static final ResourceLocation BASTION_OTHER = new ResourceLocation("bastion_other");
    public static final ResourceLocation BASTION_TREASURE = new ResourceLocation("bastion_treasure");
    public static final ResourceLocation BURIED_TREASURE = new ResourceLocation("buried_treasure");
    public static final ResourceLocation BUTCHER_KEYWORDS = new ResourceLocation("butcher_keywords");
    public static final ResourceLocation CARTOGRAPHER_KEYWORDS = new ResourceLocation("cartographer_keywords");
    public static final ResourceLocation CHEST_LOOT = new ResourceLocation("chest_loot");
    public static final ResourceLocation CLERIC_KEYWORDS = new ResourceLocation("cleric_keywords");
    public static final ResourceLocation DESERT_PYRAMID = new ResourceLocation("desert_pyramid");
    public static final ResourceLocation DUNGEON_LOOT = new ResourceLocation("dungeon_loot");
    public static final ResourceLocation END_CITY_TREASURE = new ResourceLocation("end_city_treasure");
    public static final ResourceLocation FARMER_KEYWORDS = new ResourceLocation("farmer_keywords");
    public static final ResourceLocation FISHERMAN_KEYWORDS = new ResourceLocation("fisherman_keywords");
    public static final ResourceLocation FISHING = new ResourceLocation("fishing");
    public static final ResourceLocation FISHING_FISH = new ResourceLocation("fishing_fish");
    public static final ResourceLocation FISHING_JUNK = new ResourceLocation("fishing_junk");
    public static final ResourceLocation FISHING_TABLE = new ResourceLocation("fishing_table");
    public static final ResourceLocation FISHING_TREASURE = new ResourceLocation("fishing_treasure");
    public static final ResourceLocation FLETCHER_KEYWORDS = new ResourceLocation("fletcher_keywords");
    public static final ResourceLocation IGLOO_CHEST = new ResourceLocation("igloo_chest");
    public static final ResourceLocation JUNGLE_TEMPLE = new ResourceLocation("jungle_temple");
    public static final ResourceLocation JUNGLE_TEMPLE_DISPENSER = new ResourceLocation("jungle_temple_dispenser");
    public static final ResourceLocation LEATHERWORKER_KEYWORDS = new ResourceLocation("leatherworker_keywords");
    public static final ResourceLocation LIBRARIAN_KEYWORDS = new ResourceLocation("librarian_keywords");
    public static final ResourceLocation LOOT = new ResourceLocation("loot");
    public static final ResourceLocation LOOT_TABLE = new ResourceLocation("loot_table");
    public static final ResourceLocation MASON_KEYWORDS = new ResourceLocation("mason_keywords");
    public static final ResourceLocation NETHER_BRIDGE = new ResourceLocation("nether_bridge");
    public static final ResourceLocation PILLAGER_OUTPOST = new ResourceLocation("pillager_outpost");
    public static final ResourceLocation RUINED_PORTAL = new ResourceLocation("ruined_portal");
    public static final ResourceLocation SHEEP_BLACK = new ResourceLocation("sheep_black");
    public static final ResourceLocation SHEEP_BLUE = new ResourceLocation("sheep_blue");
    public static final ResourceLocation SHEEP_BROWN = new ResourceLocation("sheep_brown");
    public static final ResourceLocation SHEEP_CYAN = new ResourceLocation("sheep_cyan");
    public static final ResourceLocation SHEEP_GRAY = new ResourceLocation("sheep_gray");
    public static final ResourceLocation SHEEP_GREEN = new ResourceLocation("sheep_green");
    public static final ResourceLocation SHEEP_LIGHT_BLUE = new ResourceLocation("sheep_light_blue");
    public static final ResourceLocation SHEEP_LIGHT_GRAY = new ResourceLocation("sheep_light_gray");
    public static final ResourceLocation SHEEP_LIME = new ResourceLocation("sheep_lime");
    public static final ResourceLocation SHEEP_MAGENTA = new ResourceLocation("sheep_magenta");
    public static final ResourceLocation SHEEP_ORANGE = new ResourceLocation("sheep_orange");
    public static final ResourceLocation SHEEP_PINK = new ResourceLocation("sheep_pink");
    public static final ResourceLocation SHEEP_PURPLE = new ResourceLocation("sheep_purple");
    public static final ResourceLocation SHEEP_RED = new ResourceLocation("sheep_red");
    public static final ResourceLocation SHEEP_WHITE = new ResourceLocation("sheep_white");
    public static final ResourceLocation SHEEP_YELLOW = new ResourceLocation("sheep_yellow");
    public static final ResourceLocation SHEPHERD_KEYWORDS = new ResourceLocation("shepherd_keywords");
    public static final ResourceLocation SHIPWRECK_MAP = new ResourceLocation("shipwreck_map");
    public static final ResourceLocation SHIPWRECK_SUPPLY = new ResourceLocation("shipwreck_supply");
    public static final ResourceLocation SHIPWRECK_TREASURE = new ResourceLocation("shipwreck_treasure");
    public static final ResourceLocation SIMPLE_DUNGEON = new ResourceLocation("simple_dungeon");
    public static final ResourceLocation SPAWN_BONUS_CHEST = new ResourceLocation("spawn_bonus_chest");
    public static final ResourceLocation STRONGHOLD_CORRIDOR = new ResourceLocation("stronghold_corridor");
    public static final ResourceLocation STRONGHOLD_CROSSING = new ResourceLocation("stronghold_crossing");
    public static final ResourceLocation STRONGHOLD_LIBRARY = new ResourceLocation("stronghold_library");
    public static final ResourceLocation TOOLSMITH_KEYWORDS = new ResourceLocation("toolsmith_keywords");
    public static final ResourceLocation UNDERWATER_RUIN_BIG = new ResourceLocation("underwater_ruin_big");
    public static final ResourceLocation UNDERWATER_RUIN_SMALL = new ResourceLocation("underwater_ruin_small");
    public static final ResourceLocation VILLAGE_ARMORER = new ResourceLocation("village_armorer");
    public static final ResourceLocation VILLAGE_BUTCHER = new ResourceLocation("village_butcher");
    public static final ResourceLocation VILLAGE_CARTOGRAPHER = new ResourceLocation("village_cartographer");
    public static final ResourceLocation VILLAGE_DESERT_HOUSE = new ResourceLocation("village_desert_house");
    public static final ResourceLocation VILLAGE_FISHER = new ResourceLocation("village_fisher");
    public static final ResourceLocation VILLAGE_FLETCHER = new ResourceLocation("village_fletcher");
    public static final ResourceLocation VILLAGE_MASON = new ResourceLocation("village_mason");
    public static final ResourceLocation VILLAGE_PLAINS_HOUSE = new ResourceLocation("village_plains_house");
    public static final ResourceLocation VILLAGE_SAVANNA_HOUSE = new ResourceLocation("village_savanna_house");
    public static final ResourceLocation VILLAGE_SHEPHERD = new ResourceLocation("village_shepherd");
    public static final ResourceLocation VILLAGE_SNOWY_HOUSE = new ResourceLocation("village_snowy_house");
    public static final ResourceLocation VILLAGE_TAIGA_HOUSE = new ResourceLocation("village_taiga_house");
    public static final ResourceLocation VILLAGE_TANNERY = new ResourceLocation("village_tannery");
    public static final ResourceLocation VILLAGE_TEMPLE = new ResourceLocation("village_temple");
    public static final ResourceLocation VILLAGE_TOOLSMITH = new ResourceLocation("village_toolsmith");
    public static final ResourceLocation VILLAGE_WEAPONSMITH = new ResourceLocation("village_weaponsmith");
    public static final ResourceLocation WEAPONSMITH_KEYWORDS = new ResourceLocation("weaponsmith_keywords");
    public static final ResourceLocation WOODLAND_MANSION = new ResourceLocation("woodland_mansion");
    public static final ResourceLocation lootTable = new ResourceLocation("loottable");

    private LootTableIds() {
    }
}
