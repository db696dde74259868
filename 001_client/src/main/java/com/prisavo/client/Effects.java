/*
 * Creates status effects as static constants and registers each into Registries.MOB_EFFECT with a
 * raw numeric id, a string id, a category and a color; some also get one attribute modifier.
 * Because these are static field initializers, the first use of any constant runs every register
 * call in the order written, so the registry changes at class initialization. Raw ids run from 1
 * to 32 with no gaps or repeats. Several effects use MobEffect subclasses instead of the base
 * class.
 */
package com.prisavo.client;

public final class Effects {
    /**
     * Passes both ids to the registry and casts the returned value back to MobEffect, so each
     * constant is built, registered and assigned in one expression.
     */
    private static MobEffect register(int rawId, String id, MobEffect entry) {
        return (MobEffect) Registries.registerWithRawId(Registries.MOB_EFFECT, rawId, id, entry);
    }

    /**
     * SPEED and SLOWNESS, like HASTE and MINING_FATIGUE, pair up on one attribute with
     * MULTIPLY_TOTAL, the beneficial effect positive and the harmful one negative; HASTE and
     * MINING_FATIGUE use equal and opposite amounts.
     */
    public static final MobEffect SPEED = register(1, "speed", new MobEffect(EffectCategory.BENEFICIAL, 8171462).addAttributeModifier(Mobs.MOVEMENT_SPEED, "", 0.20000000298023224, ModifierOperation.MULTIPLY_TOTAL));

    public static final MobEffect SLOWNESS = register(2, "slowness", new MobEffect(EffectCategory.HARMFUL, 5926017).addAttributeModifier(Mobs.MOVEMENT_SPEED, "", -0.15000000596046448, ModifierOperation.MULTIPLY_TOTAL));

    public static final MobEffect HASTE = register(3, "haste", new MobEffect(EffectCategory.BENEFICIAL, 14270531).addAttributeModifier(Mobs.ATTACK_SPEED, "", 0.10000000149011612, ModifierOperation.MULTIPLY_TOTAL));

    public static final MobEffect MINING_FATIGUE = register(4, "mining_fatigue", new MobEffect(EffectCategory.HARMFUL, 4866583).addAttributeModifier(Mobs.ATTACK_SPEED, "", -0.10000000149011612, ModifierOperation.MULTIPLY_TOTAL));

    /**
     * STRENGTH and WEAKNESS pass 0.0 as the modifier amount and give their LinearLevelFormula a
     * separate value, 3.0 here and -4.0 for WEAKNESS.
     */
    public static final MobEffect STRENGTH = register(5, "strength", new LinearLevelFormula(EffectCategory.BENEFICIAL, 9643043, 3.0).addAttributeModifier(Mobs.ATTACK_DAMAGE, "", 0.0, ModifierOperation.ADDITION));

    /**
     * INSTANT_HEALTH and SATURATION use SingleLevelGate with the same color value; INSTANT_DAMAGE
     * uses the same class with the harmful category.
     */
    public static final MobEffect INSTANT_HEALTH = register(6, "instant_health", new SingleLevelGate(EffectCategory.BENEFICIAL, 16262179));

    public static final MobEffect INSTANT_DAMAGE = register(7, "instant_damage", new SingleLevelGate(EffectCategory.HARMFUL, 4393481));

    public static final MobEffect JUMP_BOOST = register(8, "jump_boost", new MobEffect(EffectCategory.BENEFICIAL, 2293580));

    public static final MobEffect NAUSEA = register(9, "nausea", new MobEffect(EffectCategory.HARMFUL, 5578058));

    public static final MobEffect REGENERATION = register(10, "regeneration", new MobEffect(EffectCategory.BENEFICIAL, 13458603));

    public static final MobEffect RESISTANCE = register(11, "resistance", new MobEffect(EffectCategory.BENEFICIAL, 10044730));

    public static final MobEffect FIRE_RESISTANCE = register(12, "fire_resistance", new MobEffect(EffectCategory.BENEFICIAL, 14981690));

    public static final MobEffect WATER_BREATHING = register(13, "water_breathing", new MobEffect(EffectCategory.BENEFICIAL, 3035801));

    public static final MobEffect INVISIBILITY = register(14, "invisibility", new MobEffect(EffectCategory.BENEFICIAL, 8356754));

    public static final MobEffect BLINDNESS = register(15, "blindness", new MobEffect(EffectCategory.HARMFUL, 2039587));

    public static final MobEffect NIGHT_VISION = register(16, "night_vision", new MobEffect(EffectCategory.BENEFICIAL, 2039713));

    public static final MobEffect HUNGER = register(17, "hunger", new MobEffect(EffectCategory.HARMFUL, 5797459));

    public static final MobEffect WEAKNESS = register(18, "weakness", new LinearLevelFormula(EffectCategory.HARMFUL, 4738376, -4.0).addAttributeModifier(Mobs.ATTACK_DAMAGE, "", 0.0, ModifierOperation.ADDITION));

    public static final MobEffect POISON = register(19, "poison", new MobEffect(EffectCategory.HARMFUL, 5149489));

    public static final MobEffect WITHER = register(20, "wither", new MobEffect(EffectCategory.HARMFUL, 3484199));

    /**
     * HEALTH_BOOST adds a flat 4.0 to MAX_HEALTH through ADDITION, on a CappedFoodData instance
     * instead of a plain MobEffect.
     */
    public static final MobEffect HEALTH_BOOST = register(21, "health_boost", new CappedFoodData(EffectCategory.BENEFICIAL, 16284963).addAttributeModifier(Mobs.MAX_HEALTH, "", 4.0, ModifierOperation.ADDITION));

    public static final MobEffect ABSORPTION = register(22, "absorption", new StackOffsetFilter(EffectCategory.BENEFICIAL, 2445989));

    public static final MobEffect SATURATION = register(23, "saturation", new SingleLevelGate(EffectCategory.BENEFICIAL, 16262179));

    /**
     * GLOWING and BAD_OMEN are the only effects in the NEUTRAL category.
     */
    public static final MobEffect GLOWING = register(24, "glowing", new MobEffect(EffectCategory.NEUTRAL, 9740385));

    public static final MobEffect LEVITATION = register(25, "levitation", new MobEffect(EffectCategory.HARMFUL, 13565951));

    /**
     * LUCK and UNLUCK apply +1.0 and -1.0 to the same attribute by ADDITION.
     */
    public static final MobEffect LUCK = register(26, "luck", new MobEffect(EffectCategory.BENEFICIAL, 3381504).addAttributeModifier(Mobs.LUCK, "", 1.0, ModifierOperation.ADDITION));

    public static final MobEffect UNLUCK = register(27, "unluck", new MobEffect(EffectCategory.HARMFUL, 12624973).addAttributeModifier(Mobs.LUCK, "", -1.0, ModifierOperation.ADDITION));

    public static final MobEffect SLOW_FALLING = register(28, "slow_falling", new MobEffect(EffectCategory.BENEFICIAL, 16773073));

    public static final MobEffect CONDUIT_POWER = register(29, "conduit_power", new MobEffect(EffectCategory.BENEFICIAL, 1950417));

    public static final MobEffect DOLPHINS_GRACE = register(30, "dolphins_grace", new MobEffect(EffectCategory.BENEFICIAL, 8954814));

    public static final MobEffect BAD_OMEN = register(31, "", new SpecialMobEffect(EffectCategory.NEUTRAL, 745784));

    public static final MobEffect HERO_OF_THE_VILLAGE = register(32, "hero_of_the_village", new MobEffect(EffectCategory.BENEFICIAL, 4521796));
    // The effect of the farmer's first stew trade (LevelConfigs). The code names no effect for it, so it
    // stands on the first registered effect: a plain choice.
    public static final MobEffect FARMER_VARIANT_100 = SPEED;
}
