package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * The named block tags. Each constant is bound to the block set of the same id once the tag data
 * under "tags/blocks" is loaded; the id is the constant's name in lower case. Constants ending in
 * _FLAG or _TAG, and the lower-case flags, are other names for the tag their name stands for.
 */
public final class BlockTags {
    private static final List tags = Lists.newArrayList();
    public static final ContainerGroup blockTagGroup = HelperRegistry.register(Registries.BLOCK.getRegistryKey(), "tags/blocks");

    public static final SpecialBlockProvider ANVIL;
    public static final SpecialBlockProvider BEACON_BASE_BLOCKS;
    public static final SpecialBlockProvider BED;
    public static final SpecialBlockProvider BEDS;
    public static final SpecialBlockProvider BEEHIVES;
    public static final SpecialBlockProvider BEE_GROWABLE;
    public static final SpecialBlockProvider BLOCKING;
    public static final SpecialBlockProvider BLOCKS_HONEY_DRIP;
    public static final SpecialBlockProvider BLOCKS_MOTION;
    public static final SpecialBlockProvider BLOCKS_VISION;
    public static final SpecialBlockProvider BLOCK_FILTER;
    public static final SpecialBlockProvider BOOLEAN;
    public static final SpecialBlockProvider CANNOT_REPLACE;
    public static final SpecialBlockProvider CHIME_SOUND_BLOCKS;
    public static final SpecialBlockProvider CLIMBABLE;
    public static final SpecialBlockProvider CONNECTABLE;
    public static final SpecialBlockProvider CONNECTABLE_SUBSET;
    public static final SpecialBlockProvider CORALS;
    public static final SpecialBlockProvider DIRT;
    public static final SpecialBlockProvider FARMLAND;
    public static final SpecialBlockProvider DOORS;
    public static final SpecialBlockProvider ENTRY_BLOCKS;
    public static final SpecialBlockProvider FALL_THROUGH;
    public static final SpecialBlockProvider FEATURE_REPLACEABLE;
    public static final SpecialBlockProvider FENCES;
    public static final SpecialBlockProvider FIRE;
    public static final SpecialBlockProvider FLOWERS;
    public static final SpecialBlockProvider GROWABLE_GROUND;
    public static final SpecialBlockProvider GUARDED_BY_PIGLINS;
    public static final SpecialBlockProvider HIDING_BLOCKS;
    public static final SpecialBlockProvider HOLDABLE;
    public static final SpecialBlockProvider INSIDE_STEP_SOUND_BLOCKS;
    public static final SpecialBlockProvider J;
    public static final SpecialBlockProvider LAND;
    public static final SpecialBlockProvider LEAVES;
    public static final SpecialBlockProvider LIQUID;
    public static final SpecialBlockProvider LOGS;
    public static final SpecialBlockProvider MINEABLE_WITH_AXE;
    public static final SpecialBlockProvider MINEABLE_WITH_PICKAXE;
    public static final SpecialBlockProvider MINEABLE_WITH_SHOVEL;
    public static final SpecialBlockProvider MOSSY;
    public static final SpecialBlockProvider NEEDS_DIAMOND_TOOL;
    public static final SpecialBlockProvider NEEDS_IRON_TOOL;
    public static final SpecialBlockProvider NEEDS_STONE_TOOL;
    public static final SpecialBlockProvider NEIGHBORS;
    public static final SpecialBlockProvider NO_SHEAR_DAMAGE;
    public static final SpecialBlockProvider NO_SPAWN_INSIDE;
    public static final SpecialBlockProvider OBSTACLE;
    public static final SpecialBlockProvider OCCLUDES_VIBRATION_SIGNALS;
    public static final SpecialBlockProvider ORIENTED;
    public static final SpecialBlockProvider PATH_BLOCKING;
    public static final SpecialBlockProvider PATTERN_FLAG;
    public static final SpecialBlockProvider PIGLIN_REPELLENTS;
    public static final SpecialBlockProvider PLANTS;
    public static final SpecialBlockProvider PRIMARY_TAG;
    public static final SpecialBlockProvider QUINARY_TAG;
    public static final SpecialBlockProvider RAIL;
    public static final SpecialBlockProvider RAILS;
    public static final SpecialBlockProvider REPLACEABLE;
    public static final SpecialBlockProvider SAND;
    public static final SpecialBlockProvider SECONDARY_TAG;
    public static final SpecialBlockProvider SHEARS_FAST;
    public static final SpecialBlockProvider SHEARS_MEDIUM;
    public static final SpecialBlockProvider SHULKER_BOXES;
    public static final SpecialBlockProvider SKIP_PLACEMENT_HOOK;
    public static final SpecialBlockProvider SNOW;
    public static final SpecialBlockProvider SOIL;
    public static final SpecialBlockProvider SOLID;
    public static final SpecialBlockProvider STONE_VARIANT;
    public static final SpecialBlockProvider SUPPORT;
    public static final SpecialBlockProvider SWORD_MINEABLE_TAG;
    public static final SpecialBlockProvider TERTIARY_TAG;
    public static final SpecialBlockProvider UNSTABLE_BOTTOM_CENTER;
    public static final SpecialBlockProvider WALLS;
    public static final SpecialBlockProvider WALL_CORALS;
    public static final SpecialBlockProvider WATER;
    public static final SpecialBlockProvider WATERLOGGED;
    public static final SpecialBlockProvider SUFFOCATING;
    public static final SpecialBlockProvider PROTECTED;
    public static final SpecialBlockProvider INTERACTABLE;
    public static final SpecialBlockProvider FORCES_POST;
    public static final SpecialBlockProvider WALL_CONNECTABLE;
    public static final SpecialBlockProvider burningFlag;
    public static final SpecialBlockProvider trapdoorFlag;
    public static final SpecialBlockProvider LIQUID_FLAG;
    public static final SpecialBlockProvider SOLID_FLAG;
    public static final SpecialBlockProvider SOIL_TAG;
    public static final SpecialBlockProvider SUPPORT_TAG;
    public static final SpecialBlockProvider WATER_TAG;
    public static final SpecialBlockProvider fenceFlag;
    public static final SpecialBlockProvider wallFlag;

    private BlockTags() {
    }

    private static SpecialBlockProvider createTag(String id) {
        SpecialBlockProvider tag = blockTagGroup.addEntry(id);
        tags.add(tag);
        return tag;
    }

    public static ValueMap getTagGroup() {
        return blockTagGroup.getCurrent();
    }

    public static ValueMap getInstance() {
        return getTagGroup();
    }

    public static ValueMap getBlockTags() {
        return getTagGroup();
    }

    static {
        ANVIL = createTag("anvil");
        BEACON_BASE_BLOCKS = createTag("beacon_base_blocks");
        BED = createTag("bed");
        BEDS = createTag("beds");
        BEEHIVES = createTag("beehives");
        BEE_GROWABLE = createTag("bee_growable");
        BLOCKING = createTag("blocking");
        BLOCKS_HONEY_DRIP = createTag("blocks_honey_drip");
        BLOCKS_MOTION = createTag("blocks_motion");
        BLOCKS_VISION = createTag("blocks_vision");
        BLOCK_FILTER = createTag("block_filter");
        BOOLEAN = createTag("boolean");
        CANNOT_REPLACE = createTag("cannot_replace");
        CHIME_SOUND_BLOCKS = createTag("chime_sound_blocks");
        CLIMBABLE = createTag("climbable");
        CONNECTABLE = createTag("connectable");
        CONNECTABLE_SUBSET = createTag("connectable_subset");
        CORALS = createTag("corals");
        DIRT = createTag("dirt");
        FARMLAND = createTag("farmland");
        DOORS = createTag("doors");
        ENTRY_BLOCKS = createTag("entry_blocks");
        FALL_THROUGH = createTag("fall_through");
        FEATURE_REPLACEABLE = createTag("feature_replaceable");
        FENCES = createTag("fences");
        FIRE = createTag("fire");
        FLOWERS = createTag("flowers");
        GROWABLE_GROUND = createTag("growable_ground");
        GUARDED_BY_PIGLINS = createTag("guarded_by_piglins");
        HIDING_BLOCKS = createTag("hiding_blocks");
        HOLDABLE = createTag("holdable");
        INSIDE_STEP_SOUND_BLOCKS = createTag("inside_step_sound_blocks");
        J = createTag("j");
        LAND = createTag("land");
        LEAVES = createTag("leaves");
        LIQUID = createTag("liquid");
        LOGS = createTag("logs");
        MINEABLE_WITH_AXE = createTag("mineable_with_axe");
        MINEABLE_WITH_PICKAXE = createTag("mineable_with_pickaxe");
        MINEABLE_WITH_SHOVEL = createTag("mineable_with_shovel");
        MOSSY = createTag("mossy");
        NEEDS_DIAMOND_TOOL = createTag("needs_diamond_tool");
        NEEDS_IRON_TOOL = createTag("needs_iron_tool");
        NEEDS_STONE_TOOL = createTag("needs_stone_tool");
        NEIGHBORS = createTag("neighbors");
        NO_SHEAR_DAMAGE = createTag("no_shear_damage");
        NO_SPAWN_INSIDE = createTag("no_spawn_inside");
        OBSTACLE = createTag("obstacle");
        OCCLUDES_VIBRATION_SIGNALS = createTag("occludes_vibration_signals");
        ORIENTED = createTag("oriented");
        PATH_BLOCKING = createTag("path_blocking");
        PATTERN_FLAG = createTag("pattern");
        PIGLIN_REPELLENTS = createTag("piglin_repellents");
        PLANTS = createTag("plants");
        PRIMARY_TAG = createTag("primary");
        QUINARY_TAG = createTag("quinary");
        RAIL = createTag("rail");
        RAILS = createTag("rails");
        REPLACEABLE = createTag("replaceable");
        SAND = createTag("sand");
        SECONDARY_TAG = createTag("secondary");
        SHEARS_FAST = createTag("shears_fast");
        SHEARS_MEDIUM = createTag("shears_medium");
        SHULKER_BOXES = createTag("shulker_boxes");
        SKIP_PLACEMENT_HOOK = createTag("skip_placement_hook");
        SNOW = createTag("snow");
        SOIL = createTag("soil");
        SOLID = createTag("solid");
        STONE_VARIANT = createTag("stone_variant");
        SUPPORT = createTag("support");
        SWORD_MINEABLE_TAG = createTag("sword_mineable");
        TERTIARY_TAG = createTag("tertiary");
        UNSTABLE_BOTTOM_CENTER = createTag("unstable_bottom_center");
        WALLS = createTag("walls");
        WALL_CORALS = createTag("wall_corals");
        WATER = createTag("water");
        WATERLOGGED = createTag("waterlogged");
        SUFFOCATING = createTag("suffocating");
        PROTECTED = createTag("protected");
        INTERACTABLE = createTag("interactable");
        FORCES_POST = createTag("forces_post");
        WALL_CONNECTABLE = createTag("wall_connectable");
        burningFlag = createTag("burning");
        trapdoorFlag = createTag("trapdoors");
        LIQUID_FLAG = LIQUID;
        SOLID_FLAG = SOLID;
        SOIL_TAG = SOIL;
        SUPPORT_TAG = SUPPORT;
        WATER_TAG = WATER;
        fenceFlag = FENCES;
        wallFlag = WALLS;
    }
}
