package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.stream.Stream;

/**
 * A model layer: a model and one of its layers (main, inner_armor, ...). Every layer listed here
 * is registered, and ModelLayerRegistry must give each registered layer a definition; the
 * wood type layers of boats and signs are made on request.
 */
public final class ModelPart {
    private static final Set<ModelPart> ALL_MODELS = Sets.newHashSet();
    public static final ModelPart ARMOR_STAND = register("armor_stand");
    public static final ModelPart ARMOR_STAND_INNER_ARMOR = register("armor_stand", "inner_armor");
    public static final ModelPart ARMOR_STAND_OUTER_ARMOR = register("armor_stand", "outer_armor");
    public static final ModelPart AXOLOTL = register("axolotl");
    public static final ModelPart BANNER = register("banner");
    public static final ModelPart BAT = register("bat");
    public static final ModelPart BED_FOOT = register("bed_foot");
    public static final ModelPart BED_HEAD = register("bed_head");
    public static final ModelPart BEE = register("bee");
    public static final ModelPart BELL = register("bell");
    public static final ModelPart BLAZE = register("blaze");
    public static final ModelPart BOOK = register("book");
    public static final ModelPart CAT = register("cat");
    public static final ModelPart CAT_COLLAR = register("cat_collar");
    public static final ModelPart CAVE_SPIDER = register("cave_spider");
    public static final ModelPart CHEST = register("chest");
    public static final ModelPart CHEST_MINECART = register("chest_minecart");
    public static final ModelPart CHICKEN = register("chicken");
    public static final ModelPart COD = register("cod");
    public static final ModelPart COMMAND_BLOCK_MINECART = register("command_block_minecart");
    public static final ModelPart CONDUIT_CAGE = register("conduit_cage");
    public static final ModelPart CONDUIT_EYE = register("conduit_eye");
    public static final ModelPart CONDUIT_SHELL = register("conduit_shell");
    public static final ModelPart CONDUIT_WIND = register("conduit_wind");
    public static final ModelPart COW = register("cow");
    public static final ModelPart CREEPER = register("creeper");
    public static final ModelPart CREEPER_ARMOR = register("creeper_armor");
    public static final ModelPart CREEPER_HEAD = register("creeper_head");
    public static final ModelPart DOLPHIN = register("dolphin");
    public static final ModelPart DONKEY = register("donkey");
    public static final ModelPart DOUBLE_CHEST_LEFT = register("double_chest_left");
    public static final ModelPart DOUBLE_CHEST_RIGHT = register("double_chest_right");
    public static final ModelPart DRAGON_SKULL = register("dragon_skull");
    public static final ModelPart DROWNED = register("drowned");
    public static final ModelPart DROWNED_INNER_ARMOR = register("drowned", "inner_armor");
    public static final ModelPart DROWNED_OUTER_ARMOR = register("drowned", "outer_armor");
    public static final ModelPart DROWNED_OUTER_LAYER = register("drowned", "outer_layer");
    public static final ModelPart ELDER_GUARDIAN = register("elder_guardian");
    public static final ModelPart ELYTRA = register("elytra");
    public static final ModelPart ENDERMAN = register("enderman");
    public static final ModelPart ENDERMITE = register("endermite");
    public static final ModelPart ENDER_DRAGON = register("ender_dragon");
    public static final ModelPart END_CRYSTAL = register("end_crystal");
    public static final ModelPart EVOKER = register("evoker");
    public static final ModelPart EVOKER_FANGS = register("evoker_fangs");
    public static final ModelPart FOX = register("fox");
    public static final ModelPart FURNACE_MINECART = register("furnace_minecart");
    public static final ModelPart GHAST = register("ghast");
    public static final ModelPart GIANT = register("giant");
    public static final ModelPart GIANT_INNER_ARMOR = register("giant", "inner_armor");
    public static final ModelPart GIANT_OUTER_ARMOR = register("giant", "outer_armor");
    public static final ModelPart GLOW_SQUID = register("glow_squid");
    public static final ModelPart GOAT = register("goat");
    public static final ModelPart GUARDIAN = register("guardian");
    public static final ModelPart HOGLIN = register("hoglin");
    public static final ModelPart HOPPER_MINECART = register("hopper_minecart");
    public static final ModelPart HORSE = register("horse");
    public static final ModelPart HORSE_ARMOR = register("horse_armor");
    public static final ModelPart HUSK = register("husk");
    public static final ModelPart HUSK_INNER_ARMOR = register("husk", "inner_armor");
    public static final ModelPart HUSK_OUTER_ARMOR = register("husk", "outer_armor");
    public static final ModelPart ILLUSIONER = register("illusioner");
    public static final ModelPart IRON_GOLEM = register("iron_golem");
    public static final ModelPart LEASH_KNOT = register("leash_knot");
    public static final ModelPart LLAMA = register("llama");
    public static final ModelPart LLAMA_DECOR = register("llama_decor");
    public static final ModelPart LLAMA_SPIT = register("llama_spit");
    public static final ModelPart MAGMA_CUBE = register("magma_cube");
    public static final ModelPart MINECART = register("minecart");
    public static final ModelPart MOOSHROOM = register("mooshroom");
    public static final ModelPart MULE = register("mule");
    public static final ModelPart OCELOT = register("ocelot");
    public static final ModelPart PANDA = register("panda");
    public static final ModelPart PARROT = register("parrot");
    public static final ModelPart PHANTOM = register("phantom");
    public static final ModelPart PIG = register("pig");
    public static final ModelPart PIGLIN = register("piglin");
    public static final ModelPart PIGLIN_BRUTE = register("piglin_brute");
    public static final ModelPart PIGLIN_BRUTE_INNER_ARMOR = register("piglin_brute", "inner_armor");
    public static final ModelPart PIGLIN_BRUTE_OUTER_ARMOR = register("piglin_brute", "outer_armor");
    public static final ModelPart PIGLIN_INNER_ARMOR = register("piglin", "inner_armor");
    public static final ModelPart PIGLIN_OUTER_ARMOR = register("piglin", "outer_armor");
    public static final ModelPart PIG_SADDLE = register("pig_saddle");
    public static final ModelPart PILLAGER = register("pillager");
    public static final ModelPart PLAYER = register("player");
    public static final ModelPart PLAYER_HEAD = register("player_head");
    public static final ModelPart PLAYER_INNER_ARMOR = register("player", "inner_armor");
    public static final ModelPart PLAYER_OUTER_ARMOR = register("player", "outer_armor");
    public static final ModelPart PLAYER_SLIM = register("player_slim");
    public static final ModelPart PLAYER_SLIM_INNER_ARMOR = register("player_slim", "inner_armor");
    public static final ModelPart PLAYER_SLIM_OUTER_ARMOR = register("player_slim", "outer_armor");
    public static final ModelPart PLAYER_SPIN_ATTACK = register("player_spin_attack");
    public static final ModelPart POLAR_BEAR = register("polar_bear");
    public static final ModelPart PUFFERFISH_BIG = register("pufferfish_big");
    public static final ModelPart PUFFERFISH_MEDIUM = register("pufferfish_medium");
    public static final ModelPart PUFFERFISH_SMALL = register("pufferfish_small");
    public static final ModelPart RABBIT = register("rabbit");
    public static final ModelPart RAVAGER = register("ravager");
    public static final ModelPart SALMON = register("salmon");
    public static final ModelPart SHEEP = register("sheep");
    public static final ModelPart SHEEP_FUR = register("sheep_fur");
    public static final ModelPart SHIELD = register("shield");
    public static final ModelPart SHULKER = register("shulker");
    public static final ModelPart SHULKER_BULLET = register("shulker_bullet");
    public static final ModelPart SILVERFISH = register("silverfish");
    public static final ModelPart SKELETON = register("skeleton");
    public static final ModelPart SKELETON_HORSE = register("skeleton_horse");
    public static final ModelPart SKELETON_INNER_ARMOR = register("skeleton", "inner_armor");
    public static final ModelPart SKELETON_OUTER_ARMOR = register("skeleton", "outer_armor");
    public static final ModelPart SKELETON_SKULL = register("skeleton_skull");
    public static final ModelPart SLIME = register("slime");
    public static final ModelPart SLIME_OUTER = register("slime_outer");
    public static final ModelPart SNOW_GOLEM = register("snow_golem");
    public static final ModelPart SPAWNER_MINECART = register("spawner_minecart");
    public static final ModelPart SPIDER = register("spider");
    public static final ModelPart SQUID = register("squid");
    public static final ModelPart STRAY = register("stray");
    public static final ModelPart STRAY_INNER_ARMOR = register("stray", "inner_armor");
    public static final ModelPart STRAY_OUTER_ARMOR = register("stray", "outer_armor");
    public static final ModelPart STRAY_OUTER_LAYER = register("stray", "outer_layer");
    public static final ModelPart STRIDER = register("strider");
    public static final ModelPart STRIDER_SADDLE = register("strider_saddle");
    public static final ModelPart TNT_MINECART = register("tnt_minecart");
    public static final ModelPart TRADER_LLAMA = register("trader_llama");
    public static final ModelPart TRIDENT = register("trident");
    public static final ModelPart TROPICAL_FISH_LARGE = register("tropical_fish_large");
    public static final ModelPart TROPICAL_FISH_LARGE_PATTERN = register("tropical_fish_large_pattern");
    public static final ModelPart TROPICAL_FISH_SMALL = register("tropical_fish_small");
    public static final ModelPart TROPICAL_FISH_SMALL_PATTERN = register("tropical_fish_small_pattern");
    public static final ModelPart TURTLE = register("turtle");
    public static final ModelPart VEX = register("vex");
    public static final ModelPart VILLAGER = register("villager");
    public static final ModelPart VINDICATOR = register("vindicator");
    public static final ModelPart WANDERING_TRADER = register("wandering_trader");
    public static final ModelPart WITCH = register("witch");
    public static final ModelPart WITHER = register("wither");
    public static final ModelPart WITHER_ARMOR = register("wither_armor");
    public static final ModelPart WITHER_SKELETON = register("wither_skeleton");
    public static final ModelPart WITHER_SKELETON_INNER_ARMOR = register("wither_skeleton", "inner_armor");
    public static final ModelPart WITHER_SKELETON_OUTER_ARMOR = register("wither_skeleton", "outer_armor");
    public static final ModelPart WITHER_SKELETON_SKULL = register("wither_skeleton_skull");
    public static final ModelPart WITHER_SKULL = register("wither_skull");
    public static final ModelPart WOLF = register("wolf");
    public static final ModelPart ZOGLIN = register("zoglin");
    public static final ModelPart ZOMBIE = register("zombie");
    public static final ModelPart ZOMBIE_HEAD = register("zombie_head");
    public static final ModelPart ZOMBIE_HORSE = register("zombie_horse");
    public static final ModelPart ZOMBIE_INNER_ARMOR = register("zombie", "inner_armor");
    public static final ModelPart ZOMBIE_OUTER_ARMOR = register("zombie", "outer_armor");
    public static final ModelPart ZOMBIE_VILLAGER = register("zombie_villager");
    public static final ModelPart ZOMBIE_VILLAGER_INNER_ARMOR = register("zombie_villager", "inner_armor");
    public static final ModelPart ZOMBIE_VILLAGER_OUTER_ARMOR = register("zombie_villager", "outer_armor");
    public static final ModelPart ZOMBIFIED_PIGLIN = register("zombified_piglin");
    public static final ModelPart ZOMBIFIED_PIGLIN_INNER_ARMOR = register("zombified_piglin", "inner_armor");
    public static final ModelPart ZOMBIFIED_PIGLIN_OUTER_ARMOR = register("zombified_piglin", "outer_armor");
    // Names the renderers use for layers above.
    public static final ModelPart ARM = PLAYER;
    public static final ModelPart SLIM_ARM = PLAYER_SLIM;
    public static final ModelPart INNER_ARMOR = PLAYER_INNER_ARMOR;
    public static final ModelPart OUTER_ARMOR = PLAYER_OUTER_ARMOR;
    public static final ModelPart SLIM_INNER_ARMOR = PLAYER_SLIM_INNER_ARMOR;
    public static final ModelPart SLIM_OUTER_ARMOR = PLAYER_SLIM_OUTER_ARMOR;
    public static final ModelPart SPIN_ATTACK = PLAYER_SPIN_ATTACK;
    public static final ModelPart ARMOR_LAYER = HORSE_ARMOR;
    public static final ModelPart DEFAULT = ZOMBIE_HORSE;
    public static final ModelPart BODY_PART = PIGLIN;
    public static final ModelPart EARS_PART = PIGLIN_INNER_ARMOR;
    public static final ModelPart HEAD_PART = PIGLIN_OUTER_ARMOR;
    public static final ModelPart PIGLIN_BRUTE_MODEL = PIGLIN_BRUTE;
    public static final ModelPart PIGLIN_BRUTE_TEXTURE = PIGLIN_BRUTE_INNER_ARMOR;
    public static final ModelPart PIGLIN_BRUTE_SCALE = PIGLIN_BRUTE_OUTER_ARMOR;
    public static final ModelPart SKELETON_BODY = SKELETON;
    public static final ModelPart SKELETON_INNER_LAYER = SKELETON_INNER_ARMOR;
    public static final ModelPart SKELETON_OUTER_LAYER = SKELETON_OUTER_ARMOR;
    public static final ModelPart ZOMBIE_VILLAGER_ARMOR = ZOMBIE_VILLAGER;
    public static final ModelPart ZOMBIE_VILLAGER_INNER = ZOMBIE_VILLAGER_INNER_ARMOR;
    public static final ModelPart ZOMBIE_VILLAGER_OUTER = ZOMBIE_VILLAGER_OUTER_ARMOR;
    public static final ModelPart BOOK_LAYER = BOOK;
    public static final ModelPart BOOK_ROOT = BOOK;
    public static final ModelPart COW_DEFINITION = COW;
    public static final ModelPart DOLPHIN_LAYER = DOLPHIN;
    public static final ModelPart DRAGON_HEAD = DRAGON_SKULL;
    public static final ModelPart ELYTRA_LAYER = ELYTRA;
    public static final ModelPart MAIN_LAYER = PARROT;
    public static final ModelPart PUFFERFISH_LARGE = PUFFERFISH_BIG;
    public static final ModelPart ROOT_LAYER = RAVAGER;
    public static final ModelPart SHULKER_BOX_DEFINITION = SHULKER;
    public static final ModelPart TURTLE_LAYER = TURTLE;
    public static final ModelPart VINDICATOR_LAYER = VINDICATOR;
    public static final ModelPart EXPERIENCE_BOTTLE = ENDERMITE;
    public static final ModelPart ORB_MODEL = ELDER_GUARDIAN;
    public static final ModelPart isMoving = SHEEP;
    public static final ModelPart distanceTraveled = STRAY_OUTER_LAYER;
    public static final ModelPart witherSkeletonSkull = WITHER_SKELETON_SKULL;
    public static final ModelPart x = MOOSHROOM;
    private final ResourceLocation model;
    private final String layer;

    public ModelPart(ResourceLocation model, String layer) {
        this.model = model;
        this.layer = layer;
    }

    private static ModelPart register(String path) {
        return register(path, "main");
    }

    private static ModelPart register(String path, String layer) {
        ModelPart location = new ModelPart(new ResourceLocation(path), layer);
        if (!ALL_MODELS.add(location)) {
            throw new IllegalStateException("Duplicate registration for " + location);
        }
        return location;
    }

    public static ModelPart boatLayer(BoatType type) {
        return new ModelPart(new ResourceLocation("boat/" + type.getName()), "main");
    }

    public static ModelPart signLayer(WoodType type) {
        return new ModelPart(new ResourceLocation("sign/" + type.getName()), "main");
    }

    public static Stream<ModelPart> allLayers() {
        return ALL_MODELS.stream();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ModelPart)) {
            return false;
        }
        ModelPart other = (ModelPart)o;
        return this.model.equals(other.model) && this.layer.equals(other.layer);
    }

    @Override
    public int hashCode() {
        return 31 * this.model.hashCode() + this.layer.hashCode();
    }

    @Override
    public String toString() {
        return this.model + "#" + this.layer;
    }
}
