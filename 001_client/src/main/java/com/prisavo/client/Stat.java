package com.prisavo.client;

import com.mojang.serialization.Lifecycle;

/**
 * A statistic known by its name. The static fields are the client's stat types, each a
 * StatMap over one registry, and the ids of the custom stats, which are counted through CUSTOM.
 */
public class Stat extends ObjectiveCriteria {
    /**
     * The ids of the custom stats, in registration order.
     */
    private static final Registries CUSTOM_STAT = new Registry(ResourceKey.create(new ResourceLocation("custom_stat")), Lifecycle.stable());

    public static final StatMap CUSTOM = makeType("custom", CUSTOM_STAT);
    public static final StatMap BLOCKS_MINED = makeType("mined", Registries.BLOCK);
    public static final StatMap USED_AMOUNT = makeType("crafted", Registries.ITEM);
    public static final StatMap ITEM_USED = makeType("used", Registries.ITEM);
    public static final StatMap ITEM_BROKEN = makeType("broken", Registries.ITEM);
    public static final StatMap ITEM_PICKED_UP = makeType("picked_up", Registries.ITEM);
    public static final StatMap DROPPED = makeType("dropped", Registries.ITEM);
    public static final StatMap ENTITY_KILLED = makeType("killed", Registries.ENTITY_TYPE);
    public static final StatMap ENTITY_KILLED_BY = makeType("killed_by", Registries.ENTITY_TYPE);

    public static final ResourceLocation PLAY_TIME = makeCustomStat("play_time");
    public static final ResourceLocation TOTAL_WORLD_TIME = makeCustomStat("total_world_time");
    public static final ResourceLocation TIME_SINCE_DEATH = makeCustomStat("time_since_death");
    public static final ResourceLocation TIME_SINCE_REST = makeCustomStat("time_since_rest");
    public static final ResourceLocation CROUCH_TIME = makeCustomStat("crouch_time");
    public static final ResourceLocation WALK_ONE_CM = makeCustomStat("walk_one_cm");
    public static final ResourceLocation CROUCH_ONE_CM = makeCustomStat("crouch_one_cm");
    public static final ResourceLocation SPRINT_ONE_CM = makeCustomStat("sprint_one_cm");
    public static final ResourceLocation WALK_ON_WATER_ONE_CM = makeCustomStat("walk_on_water_one_cm");
    public static final ResourceLocation FALL_ONE_CM = makeCustomStat("fall_one_cm");
    public static final ResourceLocation FALL_DISTANCE_ONE_CM = makeCustomStat("fall_distance_one_cm");
    public static final ResourceLocation CLIMB_ONE_CM = makeCustomStat("climb_one_cm");
    public static final ResourceLocation AVIATE_ONE_CM = makeCustomStat("aviate_one_cm");
    public static final ResourceLocation WALK_UNDER_WATER_ONE_CM = makeCustomStat("walk_under_water_one_cm");
    public static final ResourceLocation SWIM_ONE_CM = makeCustomStat("swim_one_cm");
    public static final ResourceLocation DROWNED_ONE_CM = makeCustomStat("drowned_one_cm");
    public static final ResourceLocation MINECART_ONE_CM = makeCustomStat("minecart_one_cm");
    public static final ResourceLocation BOAT_ONE_CM = makeCustomStat("boat_one_cm");
    public static final ResourceLocation HORSE_ONE_CM = makeCustomStat("horse_one_cm");
    public static final ResourceLocation STRIDER_ONE_CM = makeCustomStat("strider_one_cm");
    public static final ResourceLocation JUMP = makeCustomStat("jump");
    public static final ResourceLocation DROP = makeCustomStat("drop");
    public static final ResourceLocation DAMAGE_DEALT = makeCustomStat("damage_dealt");
    public static final ResourceLocation DAMAGE_ABSORBED = makeCustomStat("damage_absorbed");
    public static final ResourceLocation DAMAGE_RESISTED = makeCustomStat("damage_resisted");
    public static final ResourceLocation DEATHS = makeCustomStat("deaths");
    public static final ResourceLocation MOB_KILLS = makeCustomStat("mob_kills");
    public static final ResourceLocation PLAYER_KILLS = makeCustomStat("player_kills");
    public static final ResourceLocation ANIMALS_BRED = makeCustomStat("animals_bred");
    public static final ResourceLocation FISH_CAUGHT = makeCustomStat("fish_caught");
    public static final ResourceLocation TALK_TO_VILLAGER = makeCustomStat("talk_to_villager");
    public static final ResourceLocation TRADED_WITH_VILLAGER = makeCustomStat("traded_with_villager");
    public static final ResourceLocation TRADER_INTERACTION = makeCustomStat("trader_interaction");
    public static final ResourceLocation EAT_CAKE_SLICE = makeCustomStat("eat_cake_slice");
    public static final ResourceLocation POT_FLOWER = makeCustomStat("pot_flower");
    public static final ResourceLocation TRIGGER_TRAPPED_CHEST = makeCustomStat("trigger_trapped_chest");
    public static final ResourceLocation OPEN_ENDERCHEST = makeCustomStat("open_enderchest");
    public static final ResourceLocation ENCHANT_ITEM = makeCustomStat("enchant_item");
    public static final ResourceLocation PLAY_RECORD = makeCustomStat("play_record");
    public static final ResourceLocation INTERACT = makeCustomStat("interact");
    public static final ResourceLocation interactStat = makeCustomStat("interact_stat");
    public static final ResourceLocation INTERACT_WITH_BLOCK = makeCustomStat("interact_with_block");
    public static final ResourceLocation INTERACT_WITH_BLAST_FURNACE = makeCustomStat("interact_with_blast_furnace");
    public static final ResourceLocation INTERACT_WITH_BREWING_STAND = makeCustomStat("interact_with_brewing_stand");
    public static final ResourceLocation INTERACT_WITH_CRAFTING_TABLE = makeCustomStat("interact_with_crafting_table");
    public static final ResourceLocation INTERACT_WITH_CARTOGRAPHY_TABLE = makeCustomStat("interact_with_cartography_table");
    public static final ResourceLocation INTERACT_WITH_LOOM = makeCustomStat("interact_with_loom");
    public static final ResourceLocation INTERACT_WITH_STONECUTTER = makeCustomStat("interact_with_stonecutter");
    public static final ResourceLocation INTERACT_WITH_ANVIL = makeCustomStat("interact_with_anvil");
    public static final ResourceLocation INSPECT_HOPPER = makeCustomStat("inspect_hopper");
    public static final ResourceLocation OPEN_DROPPER = makeCustomStat("open_dropper");
    public static final ResourceLocation OPEN_DISPENSER = makeCustomStat("open_dispenser");
    public static final ResourceLocation OPEN_CONTAINER = makeCustomStat("open_container");
    public static final ResourceLocation LECTERN_INTERACTION = makeCustomStat("lectern_interaction");
    public static final ResourceLocation SLEEP_IN_BED = makeCustomStat("sleep_in_bed");
    public static final ResourceLocation RAID_TRIGGER = makeCustomStat("raid_trigger");
    public static final ResourceLocation REDSTONE_USED = makeCustomStat("redstone_used");

    private final String name;

    public Stat(String name) {
        super(name);
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Registers the id and creates its stat in CUSTOM, so the general list holds every custom
     * stat from the start.
     */
    private static ResourceLocation makeCustomStat(String name) {
        ResourceLocation id = new ResourceLocation(name);
        Registries.register(CUSTOM_STAT, name, id);
        CUSTOM.getOrCreateStat(id);
        return id;
    }

    private static StatMap makeType(String name, Registries registry) {
        return (StatMap) Registries.register(Registries.STAT_TYPE, name, new StatMap(registry));
    }
}
