package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.function.Function;

/**
 * The particle types, each registered under its name in Registries.PARTICLE_TYPE while this class
 * initializes, in the order of the lines below. A FixedCodecProvider is its own options; the other
 * types read theirs (a block state, an item stack, colours and a size) through their
 * deserializer and codec.
 */
public final class ParticleTypes {
    public static final FixedCodecProvider AMBIENT_SPORE = register("ambient_spore", false);
    public static final FixedCodecProvider ANCHOR_PARTICLE = register("anchor_particle", false);
    public static final FixedCodecProvider ANGRY_VILLAGER = register("angry_villager", false);
    public static final FixedCodecProvider ASH = register("ash", false);
    public static final FixedCodecProvider BARRIER = register("barrier", false);
    public static final FixedCodecProvider BEAM = register("beam", false);
    public static final FunctionalCodecType BLOCK = register("block", false, BlockParticleData.TYPE, BlockParticleData::codec);
    public static final FixedCodecProvider BLOCK_HIT_PARTICLE = register("block_hit_particle", false);
    public static final FunctionalCodecType BLOCK_PARTICLE = register("block_particle", false, BlockParticleData.TYPE, BlockParticleData::codec);
    public static final FixedCodecProvider BOAT_BREAK = register("boat_break", false);
    public static final FixedCodecProvider BUBBLE = register("bubble", false);
    public static final FixedCodecProvider CAMPFIRE_SMOKE = register("campfire_smoke", false);
    public static final FixedCodecProvider CLOUD = register("cloud", false);
    public static final FixedCodecProvider CLOUD_PUFF = register("cloud_puff", false);
    public static final FixedCodecProvider COMMON = register("common", false);
    public static final FixedCodecProvider CRIMSON_SPORE = register("crimson_spore", false);
    public static final FixedCodecProvider CRIT = register("crit", false);
    public static final FixedCodecProvider DAMAGE_INDICATOR = register("damage_indicator", false);
    public static final FixedCodecProvider DAMAGE_PARTICLE = register("damage_particle", false);
    public static final FixedCodecProvider DARK_PARTICLE = register("dark_particle", false);
    public static final FixedCodecProvider DARK_SOURCE = register("dark_source", false);
    public static final FixedCodecProvider DATA_POSE = register("data_pose", false);
    public static final FixedCodecProvider DEFAULT = register("default", false);
    public static final FixedCodecProvider DRIP = register("drip", false);
    public static final FixedCodecProvider DRIPPING_LAVA = register("dripping_lava", false);
    public static final FixedCodecProvider DRIPPING_WATER = register("dripping_water", false);
    public static final FunctionalCodecType DUST = register("dust", false, ColoredScaleEffect.FACTORY, type -> ColoredScaleEffect.CODEC);
    public static final FixedCodecProvider DUST_A = register("dust_a", false);
    public static final FixedCodecProvider DUST_B = register("dust_b", false);
    public static final FixedCodecProvider DUST_C = register("dust_c", false);
    public static final FixedCodecProvider DUST_D = register("dust_d", false);
    public static final FixedCodecProvider DUST_PARTICLE = register("dust_particle", false);
    public static final FixedCodecProvider EFFECT = register("effect", false);
    public static final FixedCodecProvider EMBER = register("ember", false);
    public static final FixedCodecProvider EMPTY = register("empty", false);
    public static final FixedCodecProvider ENCHANT = register("enchant", false);
    public static final FixedCodecProvider ENCHANTED_HIT = register("enchanted_hit", false);
    public static final FixedCodecProvider ENCHANT_GLYPH = register("enchant_glyph", false);
    public static final FixedCodecProvider END_ROD = register("end_rod", false);
    public static final FixedCodecProvider ENTITY_COUNTER = register("entity_counter", false);
    public static final FixedCodecProvider ENTITY_EFFECT = register("entity_effect", false);
    public static final FixedCodecProvider EVENT_1501 = register("event_1501", false);
    public static final FixedCodecProvider EVENT_2002 = register("event_2002", false);
    public static final FixedCodecProvider EVENT_2003 = register("event_2003", false);
    public static final FixedCodecProvider EVENT_2004 = register("event_2004", false);
    public static final FixedCodecProvider EVENT_2006 = register("event_2006", false);
    public static final FixedCodecProvider EVENT_2007 = register("event_2007", false);
    public static final FixedCodecProvider EVENT_2008 = register("event_2008", false);
    public static final FixedCodecProvider EVENT_2009 = register("event_2009", false);
    public static final FixedCodecProvider EVENT_3000 = register("event_3000", false);
    public static final FixedCodecProvider EVENT_3002 = register("event_3002", false);
    public static final FixedCodecProvider EVENT_3003 = register("event_3003", false);
    public static final FixedCodecProvider EVENT_3004 = register("event_3004", false);
    public static final FixedCodecProvider EVENT_3005 = register("event_3005", false);
    public static final FixedCodecProvider EXPLOSION = register("explosion", false);
    public static final FixedCodecProvider EXPLOSION_EMITTER = register("explosion_emitter", false);
    public static final FunctionalCodecType FALLING_DUST = register("falling_dust", false, BlockParticleData.TYPE, BlockParticleData::codec);
    public static final FixedCodecProvider FALLING_HONEY = register("falling_honey", false);
    public static final FixedCodecProvider FALLING_SPORE = register("falling_spore", false);
    public static final FixedCodecProvider FANG = register("fang", false);
    public static final FixedCodecProvider FIREBALL = register("fireball", false);
    public static final FixedCodecProvider FIREFLY = register("firefly", false);
    public static final FixedCodecProvider FIREWORK = register("firework", false);
    public static final FixedCodecProvider FIREWORK_SPARK = register("firework_spark", false);
    public static final FixedCodecProvider FISHING = register("fishing", false);
    public static final FixedCodecProvider FLAME = register("flame", false);
    public static final FixedCodecProvider FLASH = register("flash", false);
    public static final FixedCodecProvider FOLLOW_PARTICLE = register("follow_particle", false);
    public static final FunctionalCodecType GRADIENT = register("gradient", false, GradientTint.FACTORY, type -> GradientTint.CODEC);
    public static final FixedCodecProvider GROWTH = register("growth", false);
    public static final FixedCodecProvider GUARDIAN_SPARK = register("guardian_spark", false);
    public static final FixedCodecProvider HAPPY_VILLAGER = register("happy_villager", false);
    public static final FixedCodecProvider HEART = register("heart", false);
    public static final FixedCodecProvider HONEY_DRIP = register("honey_drip", false);
    public static final FixedCodecProvider I = register("i", false);
    public static final FixedCodecProvider INK = register("ink", false);
    public static final FunctionalCodecType ITEM = register("item", false, ItemParticleData.FACTORY, ItemParticleData::collectSections);
    public static final FixedCodecProvider ITEM_BREAK = register("item_break", false);
    public static final FunctionalCodecType ITEM_CRACK = register("item_crack", false, ItemParticleData.FACTORY, ItemParticleData::collectSections);
    public static final FixedCodecProvider ITEM_SLIME = register("item_slime", false);
    public static final FixedCodecProvider LARGE_SMOKE = register("large_smoke", false);
    public static final FixedCodecProvider LAVA_DRIP = register("lava_drip", false);
    public static final FixedCodecProvider LIGHT = register("light", false);
    public static final FixedCodecProvider LONG_RANGE = register("long_range", false);
    public static final FixedCodecProvider NOTE = register("note", false);
    public static final FixedCodecProvider PARTICLE = register("particle", false);
    public static final FixedCodecProvider POOF = register("poof", false);
    public static final FixedCodecProvider PORTAL = register("portal", false);
    public static final FixedCodecProvider PRIMARY_PARTICLE = register("primary_particle", false);
    public static final FixedCodecProvider RAIN = register("rain", false);
    public static final FixedCodecProvider RAIN_DRIP = register("rain_drip", false);
    public static final FixedCodecProvider RAIN_SPLASH = register("rain_splash", false);
    public static final FixedCodecProvider RISING = register("rising", false);
    public static final FixedCodecProvider SECONDARY_PARTICLE = register("secondary_particle", false);
    public static final FixedCodecProvider SIDE_PARTICLE = register("side_particle", false);
    public static final FixedCodecProvider SLIME = register("slime", false);
    public static final FixedCodecProvider SLIME_PARTICLE = register("slime_particle", false);
    public static final FixedCodecProvider SMOKE = register("smoke", false);
    public static final FixedCodecProvider SNOW = register("snow", false);
    public static final FixedCodecProvider SOUL = register("soul", false);
    public static final FixedCodecProvider SPARK = register("spark", false);
    public static final FixedCodecProvider SPELL = register("spell", false);
    public static final FixedCodecProvider SPLASH = register("splash", false);
    public static final FixedCodecProvider STICKY_FLAKE = register("sticky_flake", false);
    public static final FixedCodecProvider SWEEP_ATTACK = register("sweep_attack", false);
    public static final FixedCodecProvider TRAIL_PARTICLE = register("trail_particle", false);
    public static final FunctionalCodecType VIBRATION = register("vibration", true, new PositionalArgumentType(), type -> VibrationInfo.CODEC);
    public static final FixedCodecProvider WARPED_SPORE = register("warped_spore", false);
    public static final FixedCodecProvider WHITE_ASH = register("white_ash", false);
    public static final FixedCodecProvider dimensions = register("dimensions", false);
    public static final FixedCodecProvider nextStage = register("next_stage", false);
    /**
     * Options of any registered type: written as the type's name under "type", beside the fields of
     * that type's own codec.
     */
    public static final Codec sourceCodec = Registries.PARTICLE_TYPE.dispatch("type", options -> ((Source) options).getWorld(), type -> type.codec());

    private ParticleTypes() {
    }

    private static FixedCodecProvider register(String name, boolean alwaysShow) {
        return Registries.register(Registries.PARTICLE_TYPE, name, new FixedCodecProvider(alwaysShow));
    }

    private static FunctionalCodecType register(String name, boolean alwaysShow, CommandArgumentParser2 deserializer, Function<ParticleType, Codec> codecFactory) {
        return Registries.register(Registries.PARTICLE_TYPE, name, new FunctionalCodecType(alwaysShow, deserializer, codecFactory));
    }
}
