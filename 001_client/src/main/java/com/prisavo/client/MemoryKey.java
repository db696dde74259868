package com.prisavo.client;

import java.util.Optional;

/**
 * A kind of memory a brain can hold. Each kind is registered under its name; a kind with a codec
 * is saved with the brain, one without stays in memory only. How long a value lasts is kept with
 * the value itself (TimedValue), not here.
 */
public final class MemoryKey<U> {
    private final Optional codec;

    public MemoryKey(Optional codec) {
        this.codec = codec;
    }

    public Optional getCodec() {
        return this.codec;
    }

    @Override
    public String toString() {
        return Registries.MEMORY_MODULE.getKey(this).toString();
    }

    private static MemoryKey register(String id) {
        return (MemoryKey) Registries.register(Registries.MEMORY_MODULE, id, new MemoryKey(Optional.empty()));
    }

    public static final MemoryKey ACTIVE_FLAG = register("active_flag");

    public static final MemoryKey ADMIRING_DISABLED = register("admiring_disabled");

    public static final MemoryKey ADMIRING_ITEM = register("admiring_item");

    public static final MemoryKey ADULT_HOGLINS = register("adult_hoglins");

    public static final MemoryKey ADULT_HOGLIN_COUNT = register("adult_hoglin_count");

    public static final MemoryKey AGGRESSIVE = register("aggressive");

    public static final MemoryKey ALLY_COUNT = register("ally_count");

    public static final MemoryKey ANGER_COOLDOWN = register("anger_cooldown");

    public static final MemoryKey ANGRY_AT = register("angry_at");

    public static final MemoryKey ASSIGNED_TARGET = register("assigned_target");

    public static final MemoryKey ATTACK_COOLING_DOWN = register("attack_cooling_down");

    public static final MemoryKey ATTACK_TARGET = register("attack_target");

    public static final MemoryKey AVOID_COOLDOWN = register("avoid_cooldown");

    public static final MemoryKey AVOID_TARGET = register("avoid_target");

    public static final MemoryKey BABY_PIGLIN_COUNT = register("baby_piglin_count");

    public static final MemoryKey BREED_TARGET = register("breed_target");

    public static final MemoryKey CANT_REACH_WALK_TARGET = register("cant_reach_walk_target");

    public static final MemoryKey CANT_REACH_WALK_TARGET_SINCE = register("cant_reach_walk_target_since");

    public static final MemoryKey CELEBRATE_LOCATION = register("celebrate_location");

    public static final MemoryKey CELEBRATION = register("celebration");

    public static final MemoryKey CONTINUE_MEMORY = register("continue_memory");

    public static final MemoryKey COOLDOWN = register("cooldown");

    public static final MemoryKey COOLDOWN_TICKS = register("cooldown_ticks");

    public static final MemoryKey DANCING = register("dancing");

    public static final MemoryKey EFFECT_APPLIED = register("effect_applied");

    public static final MemoryKey ENTITY_COUNTER = register("entity_counter");

    public static final MemoryKey ENUM_MEMORY = register("enum_memory");

    public static final MemoryKey FALLBACK_TARGET = register("fallback_target");

    public static final MemoryKey FLAG_BIT_6 = register("flag_bit_6");

    public static final MemoryKey FLAG_MEMORY = register("flag_memory");

    public static final MemoryKey FOLLOW_COOLDOWN = register("follow_cooldown");

    public static final MemoryKey FOLLOW_TARGET = register("follow_target");

    public static final MemoryKey FOR_MEMORY = register("for_memory");

    public static final MemoryKey GOLEM_DETECTED_RECENTLY = register("golem_detected_recently");

    public static final MemoryKey GOLEM_LAST_SEEN = register("golem_last_seen");

    public static final MemoryKey HAS_HUNTING_COOLDOWN = register("has_hunting_cooldown");

    public static final MemoryKey HEARD_BELL_TIME = register("heard_bell_time");

    public static final MemoryKey HOME = register("home");

    public static final MemoryKey HOSTILE_COUNT = register("hostile_count");

    public static final MemoryKey HURT_BY = register("hurt_by");

    public static final MemoryKey HURT_BY_ENTITY = register("hurt_by_entity");

    public static final MemoryKey IF_MEMORY = register("if_memory");

    public static final MemoryKey INTERACTABLE_DOORS = register("interactable_doors");

    public static final MemoryKey INTERACTING_PLAYER = register("interacting_player");

    public static final MemoryKey INTERACTION_TARGET = register("interaction_target");

    public static final MemoryKey IS_LEAPING = register("is_leaping");

    public static final MemoryKey IS_TEMPTED = register("is_tempted");

    public static final MemoryKey ITEMS = register("items");

    public static final MemoryKey ITEM_COOLDOWN = register("item_cooldown");

    public static final MemoryKey JOB_SITE = register("job_site");

    public static final MemoryKey LAST_KNOWN_POSITION = register("last_known_position");

    public static final MemoryKey LAST_MATCH_TIME = register("last_match_time");

    public static final MemoryKey LAST_RESET_TIME = register("last_reset_time");

    public static final MemoryKey LAST_SEEN_TIME = register("last_seen_time");

    public static final MemoryKey LAST_SLEPT = register("last_slept");

    public static final MemoryKey LAST_TICK = register("last_tick");

    public static final MemoryKey LAST_WOKEN = register("last_woken");

    public static final MemoryKey LAST_WORKED_AT_POI = register("last_worked_at_poi");

    public static final MemoryKey LAST_WORKED_TIME = register("last_worked_time");

    public static final MemoryKey LEAP_ANCHOR = register("leap_anchor");

    public static final MemoryKey LEAP_COOLDOWN = register("leap_cooldown");

    public static final MemoryKey LINKED_SITE = register("linked_site");

    public static final MemoryKey LOOK_TARGET = register("look_target");

    public static final MemoryKey LOW_HEALTH = register("low_health");

    public static final MemoryKey MEETING_POINT = register("meeting_point");

    public static final MemoryKey MEETING_TIME = register("meeting_time");

    public static final MemoryKey MEMORY_1 = register("memory_1");

    public static final MemoryKey MEMORY_10 = register("memory_10");

    public static final MemoryKey MEMORY_11 = register("memory_11");

    public static final MemoryKey MEMORY_12 = register("memory_12");

    public static final MemoryKey MEMORY_13 = register("memory_13");

    public static final MemoryKey MEMORY_14 = register("memory_14");

    public static final MemoryKey MEMORY_15 = register("memory_15");

    public static final MemoryKey MEMORY_16 = register("memory_16");

    public static final MemoryKey MEMORY_17 = register("memory_17");

    public static final MemoryKey MEMORY_18 = register("memory_18");

    public static final MemoryKey MEMORY_19 = register("memory_19");

    public static final MemoryKey MEMORY_2 = register("memory_2");

    public static final MemoryKey MEMORY_20 = register("memory_20");

    public static final MemoryKey MEMORY_21 = register("memory_21");

    public static final MemoryKey MEMORY_22 = register("memory_22");

    public static final MemoryKey MEMORY_23 = register("memory_23");

    public static final MemoryKey MEMORY_24 = register("memory_24");

    public static final MemoryKey MEMORY_25 = register("memory_25");

    public static final MemoryKey MEMORY_26 = register("memory_26");

    public static final MemoryKey MEMORY_27 = register("memory_27");

    public static final MemoryKey MEMORY_28 = register("memory_28");

    public static final MemoryKey MEMORY_29 = register("memory_29");

    public static final MemoryKey MEMORY_3 = register("memory_3");

    public static final MemoryKey MEMORY_30 = register("memory_30");

    public static final MemoryKey MEMORY_31 = register("memory_31");

    public static final MemoryKey MEMORY_32 = register("memory_32");

    public static final MemoryKey MEMORY_33 = register("memory_33");

    public static final MemoryKey MEMORY_34 = register("memory_34");

    public static final MemoryKey MEMORY_35 = register("memory_35");

    public static final MemoryKey MEMORY_36 = register("memory_36");

    public static final MemoryKey MEMORY_37 = register("memory_37");

    public static final MemoryKey MEMORY_38 = register("memory_38");

    public static final MemoryKey MEMORY_4 = register("memory_4");

    public static final MemoryKey MEMORY_5 = register("memory_5");

    public static final MemoryKey MEMORY_6 = register("memory_6");

    public static final MemoryKey MEMORY_7 = register("memory_7");

    public static final MemoryKey MEMORY_8 = register("memory_8");

    public static final MemoryKey MEMORY_9 = register("memory_9");

    public static final MemoryKey MEMORY_C = register("memory_c");

    public static final MemoryKey MEMORY_H = register("memory_h");

    public static final MemoryKey MOBS = register("mobs");

    public static final MemoryKey NEARBY_ADULT_PIGLINS = register("nearby_adult_piglins");

    public static final MemoryKey NEARBY_ALLIES = register("nearby_allies");

    public static final MemoryKey NEARBY_ENTITIES = register("nearby_entities");

    public static final MemoryKey NEARBY_MOB = register("nearby_mob");

    public static final MemoryKey NEARBY_MOBS = register("nearby_mobs");

    public static final MemoryKey NEARBY_PLAYER = register("nearby_player");

    public static final MemoryKey NEARBY_PLAYER_ENTRY = register("nearby_player_entry");

    public static final MemoryKey NEARBY_WANTED_ITEM = register("nearby_wanted_item");

    public static final MemoryKey NEARBY_WORK_BLOCKS = register("nearby_work_blocks");

    public static final MemoryKey NEAREST_ADULT = register("nearest_adult");

    public static final MemoryKey NEAREST_ATTACKABLE = register("nearest_attackable");

    public static final MemoryKey NEAREST_ATTACKER = register("nearest_attacker");

    public static final MemoryKey NEAREST_BABY_HOGLIN = register("nearest_baby_hoglin");

    public static final MemoryKey NEAREST_BABY_PIGLIN = register("nearest_baby_piglin");

    public static final MemoryKey NEAREST_ENTITIES = register("nearest_entities");

    public static final MemoryKey NEAREST_HOSTILE = register("nearest_hostile");

    public static final MemoryKey NEAREST_HUNTABLE_HOGLIN = register("nearest_huntable_hoglin");

    public static final MemoryKey NEAREST_ITEM = register("nearest_item");

    public static final MemoryKey NEAREST_ITEMS = register("nearest_items");

    public static final MemoryKey NEAREST_LAND = register("nearest_land");

    public static final MemoryKey NEAREST_LIVING_ENTITIES = register("nearest_living_entities");

    public static final MemoryKey NEAREST_LIVING_ENTITY = register("nearest_living_entity");

    public static final MemoryKey NEAREST_NEMESIS = register("nearest_nemesis");

    public static final MemoryKey NEAREST_PLAYER = register("nearest_player");

    public static final MemoryKey NEAREST_PLAYERS = register("nearest_players");

    public static final MemoryKey NEAREST_PLAYER_HOLDING_WANTED_ITEM = register("nearest_player_holding_wanted_item");

    public static final MemoryKey NEAREST_REPELLENT = register("nearest_repellent");

    public static final MemoryKey NEAREST_TARGET = register("nearest_target");

    public static final MemoryKey NEAREST_TARGETABLE_PLAYER = register("nearest_targetable_player");

    public static final MemoryKey NEAREST_VISIBLE = register("nearest_visible");

    public static final MemoryKey NEAREST_VISIBLE_ADULT = register("nearest_visible_adult");

    public static final MemoryKey NEAREST_VISIBLE_ADULT_HOGLINS = register("nearest_visible_adult_hoglins");

    public static final MemoryKey NEAREST_VISIBLE_ADULT_PIGLIN = register("nearest_visible_adult_piglin");

    public static final MemoryKey NEAREST_VISIBLE_ATTACKABLE_PLAYER = register("nearest_visible_attackable_player");

    public static final MemoryKey NEAREST_VISIBLE_LIVING_ENTITIES = register("nearest_visible_living_entities");

    public static final MemoryKey NEAREST_VISIBLE_PLAYER = register("nearest_visible_player");

    public static final MemoryKey NEAREST_VISIBLE_TARGET = register("nearest_visible_target");

    public static final MemoryKey NEAREST_WANTED_ITEM = register("nearest_wanted_item");

    public static final MemoryKey NEAREST_WATER = register("nearest_water");

    public static final MemoryKey NEAREST_ZOMBIFIED = register("nearest_zombified");

    public static final MemoryKey PACIFIED = register("pacified");

    public static final MemoryKey PAIRING_TIMER = register("pairing_timer");

    public static final MemoryKey PARTNER = register("partner");

    public static final MemoryKey PATH = register("path");

    public static final MemoryKey PENDING_ACTION = register("pending_action");

    public static final MemoryKey PICKUP_TARGET = register("pickup_target");

    public static final MemoryKey PLAYER_HIT = register("player_hit");

    public static final MemoryKey PLAY_DEAD_TICKS = register("play_dead_ticks");

    public static final MemoryKey POTENTIAL_JOB_SITE = register("potential_job_site");

    public static final MemoryKey PUSH_COOLDOWN = register("push_cooldown");

    public static final MemoryKey RANDOM_SPOT = register("random_spot");

    public static final MemoryKey REACHED_SHELTER = register("reached_shelter");

    public static final MemoryKey RECENTLY_HURT = register("recently_hurt");

    public static final MemoryKey RECENT_ATTACKERS = register("recent_attackers");

    public static final MemoryKey RIDE_CANDIDATE = register("ride_candidate");

    public static final MemoryKey RIDE_LOCK = register("ride_lock");

    public static final MemoryKey RIDE_TARGET = register("ride_target");

    public static final MemoryKey ROAMING = register("roaming");

    public static final MemoryKey SAME_TYPE_TARGET = register("same_type_target");

    public static final MemoryKey SEARCHING = register("searching");

    public static final MemoryKey SECONDARY_JOB_SITE = register("secondary_job_site");

    public static final MemoryKey SHARE_TARGET = register("share_target");

    public static final MemoryKey SHELTER_TARGET = register("shelter_target");

    public static final MemoryKey SPAWN_ENTRY = register("spawn_entry");

    public static final MemoryKey SPELL_COOLDOWN = register("spell_cooldown");

    public static final MemoryKey SPELL_TARGET = register("spell_target");

    public static final MemoryKey STALE_TARGET = register("stale_target");

    public static final MemoryKey TARGET = register("target");

    public static final MemoryKey TARGET_COOLDOWN = register("target_cooldown");

    public static final MemoryKey TARGET_ITEM = register("target_item");

    public static final MemoryKey TARGET_PLAYER = register("target_player");

    public static final MemoryKey TARGET_POS = register("target_pos");

    public static final MemoryKey TARGET_POSITION = register("target_position");

    public static final MemoryKey TARGET_UUID = register("target_uuid");

    public static final MemoryKey TEMPTATION_COOLDOWN_TICKS = register("temptation_cooldown_ticks");

    public static final MemoryKey TEMPTING_PLAYER = register("tempting_player");

    public static final MemoryKey THROW_COOLDOWN = register("throw_cooldown");

    public static final MemoryKey THROW_PATH = register("throw_path");

    public static final MemoryKey THROW_REGISTERED = register("throw_registered");

    public static final MemoryKey THROW_TARGET = register("throw_target");

    public static final MemoryKey TIMESTAMP = register("timestamp");

    public static final MemoryKey TRACKED_TARGET = register("tracked_target");

    public static final MemoryKey TRANSIENT_MEMORY = register("transient_memory");

    public static final MemoryKey TRAVEL_COOLDOWN = register("travel_cooldown");

    public static final MemoryKey TRAVEL_TARGET = register("travel_target");

    public static final MemoryKey UNIVERSAL_ANGER = register("universal_anger");

    public static final MemoryKey VISIBLE_ADULT_HOGLIN_COUNT = register("visible_adult_hoglin_count");

    public static final MemoryKey VISIBLE_ADULT_PIGLINS = register("visible_adult_piglins");

    public static final MemoryKey VISIBLE_ADULT_PIGLIN_COUNT = register("visible_adult_piglin_count");

    public static final MemoryKey VISIBLE_ALLIES = register("visible_allies");

    public static final MemoryKey VISIBLE_ENTITIES = register("visible_entities");

    public static final MemoryKey VISIBLE_LIVING_ENTITIES = register("visible_living_entities");

    public static final MemoryKey VISIBLE_MOBS = register("visible_mobs");

    public static final MemoryKey VOLATILE_MEMORY = register("volatile_memory");

    public static final MemoryKey WALK_TARGET = register("walk_target");

    public static final MemoryKey WALK_TO_ITEM_DISABLED = register("walk_to_item_disabled");

    public static final MemoryKey WANTED_ITEM = register("wanted_item");

    public static final MemoryKey enabledMemory = register("enabled_memory");

    public static final MemoryKey firstMemory = register("first_memory");

    public static final MemoryKey fourthMemory = register("fourth_memory");

    public static final MemoryKey hostileTarget = register("hostile_target");

    public static final MemoryKey nearbyLivingEntities = register("nearby_living_entities");

    public static final MemoryKey secondMemory = register("second_memory");

    public static final MemoryKey standingPiglins = register("standing_piglins");

    public static final MemoryKey targetMemory = register("target_memory");

    public static final MemoryKey thirdMemory = register("third_memory");
}
