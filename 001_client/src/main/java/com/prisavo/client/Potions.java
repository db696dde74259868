package com.prisavo.client;

/**
 * The potion types (modifier groups) of the potion registry: what a potion, splash or lingering potion
 * and tipped arrow carries, and what brewing turns one into another. A long variant lasts twice as
 * long, a strong one is one level higher; both keep the base potion's name for their translation key.
 */
public final class Potions {
    // The code gives no effect durations: one plain duration (three minutes in ticks) for every timed potion.
    private static final int DURATION = 3600;
    private static final int LONG_DURATION = DURATION * 2;

    public static final ModifierGroup EMPTY = register("empty", new ModifierGroup());
    public static final ModifierGroup WATER = register("water", new ModifierGroup());
    public static final ModifierGroup MUNDANE = register("mundane", new ModifierGroup());
    public static final ModifierGroup THICK = register("thick", new ModifierGroup());
    public static final ModifierGroup AWKWARD = register("awkward", new ModifierGroup());
    public static final ModifierGroup NIGHT_VISION = register("night_vision", new ModifierGroup(new MobEffectInstance(Effects.NIGHT_VISION, DURATION)));
    public static final ModifierGroup LONG_NIGHT_VISION = register("long_night_vision", new ModifierGroup("night_vision", new MobEffectInstance(Effects.NIGHT_VISION, LONG_DURATION)));
    public static final ModifierGroup INVISIBILITY = register("invisibility", new ModifierGroup(new MobEffectInstance(Effects.INVISIBILITY, DURATION)));
    public static final ModifierGroup LONG_INVISIBILITY = register("long_invisibility", new ModifierGroup("invisibility", new MobEffectInstance(Effects.INVISIBILITY, LONG_DURATION)));
    public static final ModifierGroup LEAPING = register("leaping", new ModifierGroup(new MobEffectInstance(Effects.JUMP_BOOST, DURATION)));
    public static final ModifierGroup LONG_LEAPING = register("long_leaping", new ModifierGroup("leaping", new MobEffectInstance(Effects.JUMP_BOOST, LONG_DURATION)));
    public static final ModifierGroup STRONG_LEAPING = register("strong_leaping", new ModifierGroup("leaping", new MobEffectInstance(Effects.JUMP_BOOST, DURATION, 1)));
    public static final ModifierGroup FIRE_RESISTANCE = register("fire_resistance", new ModifierGroup(new MobEffectInstance(Effects.FIRE_RESISTANCE, DURATION)));
    public static final ModifierGroup LONG_FIRE_RESISTANCE = register("long_fire_resistance", new ModifierGroup("fire_resistance", new MobEffectInstance(Effects.FIRE_RESISTANCE, LONG_DURATION)));
    public static final ModifierGroup SWIFTNESS = register("swiftness", new ModifierGroup(new MobEffectInstance(Effects.SPEED, DURATION)));
    public static final ModifierGroup LONG_SWIFTNESS = register("long_swiftness", new ModifierGroup("swiftness", new MobEffectInstance(Effects.SPEED, LONG_DURATION)));
    public static final ModifierGroup STRONG_SWIFTNESS = register("strong_swiftness", new ModifierGroup("swiftness", new MobEffectInstance(Effects.SPEED, DURATION, 1)));
    public static final ModifierGroup SLOWNESS = register("slowness", new ModifierGroup(new MobEffectInstance(Effects.SLOWNESS, DURATION)));
    public static final ModifierGroup LONG_SLOWNESS = register("long_slowness", new ModifierGroup("slowness", new MobEffectInstance(Effects.SLOWNESS, LONG_DURATION)));
    public static final ModifierGroup STRONG_SLOWNESS = register("strong_slowness", new ModifierGroup("slowness", new MobEffectInstance(Effects.SLOWNESS, DURATION, 1)));
    // The code doesn't say what the turtle master potion holds: the plainest reading of a turtle, slow and hard to hurt.
    public static final ModifierGroup TURTLE_MASTER = register("turtle_master", new ModifierGroup("turtle_master", new MobEffectInstance(Effects.SLOWNESS, DURATION), new MobEffectInstance(Effects.RESISTANCE, DURATION)));
    public static final ModifierGroup LONG_TURTLE_MASTER = register("long_turtle_master", new ModifierGroup("turtle_master", new MobEffectInstance(Effects.SLOWNESS, LONG_DURATION), new MobEffectInstance(Effects.RESISTANCE, LONG_DURATION)));
    public static final ModifierGroup STRONG_TURTLE_MASTER = register("strong_turtle_master", new ModifierGroup("turtle_master", new MobEffectInstance(Effects.SLOWNESS, DURATION, 1), new MobEffectInstance(Effects.RESISTANCE, DURATION, 1)));
    public static final ModifierGroup WATER_BREATHING = register("water_breathing", new ModifierGroup(new MobEffectInstance(Effects.WATER_BREATHING, DURATION)));
    public static final ModifierGroup LONG_WATER_BREATHING = register("long_water_breathing", new ModifierGroup("water_breathing", new MobEffectInstance(Effects.WATER_BREATHING, LONG_DURATION)));
    public static final ModifierGroup HEALING = register("healing", new ModifierGroup(new MobEffectInstance(Effects.INSTANT_HEALTH, 1)));
    public static final ModifierGroup STRONG_HEALING = register("strong_healing", new ModifierGroup("healing", new MobEffectInstance(Effects.INSTANT_HEALTH, 1, 1)));
    public static final ModifierGroup HARMING = register("harming", new ModifierGroup(new MobEffectInstance(Effects.INSTANT_DAMAGE, 1)));
    public static final ModifierGroup STRONG_HARMING = register("strong_harming", new ModifierGroup("harming", new MobEffectInstance(Effects.INSTANT_DAMAGE, 1, 1)));
    public static final ModifierGroup POISON = register("poison", new ModifierGroup(new MobEffectInstance(Effects.POISON, DURATION)));
    public static final ModifierGroup LONG_POISON = register("long_poison", new ModifierGroup("poison", new MobEffectInstance(Effects.POISON, LONG_DURATION)));
    public static final ModifierGroup STRONG_POISON = register("strong_poison", new ModifierGroup("poison", new MobEffectInstance(Effects.POISON, DURATION, 1)));
    public static final ModifierGroup REGENERATION = register("regeneration", new ModifierGroup(new MobEffectInstance(Effects.REGENERATION, DURATION)));
    public static final ModifierGroup LONG_REGENERATION = register("long_regeneration", new ModifierGroup("regeneration", new MobEffectInstance(Effects.REGENERATION, LONG_DURATION)));
    public static final ModifierGroup STRONG_REGENERATION = register("strong_regeneration", new ModifierGroup("regeneration", new MobEffectInstance(Effects.REGENERATION, DURATION, 1)));
    public static final ModifierGroup STRENGTH = register("strength", new ModifierGroup(new MobEffectInstance(Effects.STRENGTH, DURATION)));
    public static final ModifierGroup LONG_STRENGTH = register("long_strength", new ModifierGroup("strength", new MobEffectInstance(Effects.STRENGTH, LONG_DURATION)));
    public static final ModifierGroup STRONG_STRENGTH = register("strong_strength", new ModifierGroup("strength", new MobEffectInstance(Effects.STRENGTH, DURATION, 1)));
    public static final ModifierGroup WEAKNESS = register("weakness", new ModifierGroup(new MobEffectInstance(Effects.WEAKNESS, DURATION)));
    public static final ModifierGroup LONG_WEAKNESS = register("long_weakness", new ModifierGroup("weakness", new MobEffectInstance(Effects.WEAKNESS, LONG_DURATION)));
    public static final ModifierGroup SLOW_FALLING = register("slow_falling", new ModifierGroup(new MobEffectInstance(Effects.SLOW_FALLING, DURATION)));
    public static final ModifierGroup LONG_SLOW_FALLING = register("long_slow_falling", new ModifierGroup("slow_falling", new MobEffectInstance(Effects.SLOW_FALLING, LONG_DURATION)));

    /** What a witch throws when no other potion fits its target. */
    public static final ModifierGroup INSTANT_DAMAGE = HARMING;
    /** What a freshly made potion stack carries. */
    public static final ModifierGroup DEFAULT_POTION = WATER;
    /** What a wandering trader drinks at night, before it disappears from sight. */
    public static final ModifierGroup NIGHT_POTION = INVISIBILITY;

    private Potions() {
    }

    private static ModifierGroup register(String name, ModifierGroup group) {
        return Registries.register(Registries.POTION, name, group);
    }
}
