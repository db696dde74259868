package com.prisavo.client;

/**
 * Food properties of the edible items, built once at class load. Each entry sets withNutrition and withSaturationModifier, with
 * optional effects, meat, fast or alwaysEdible.
 */
public final class Foods {

    public static final FoodProperties finallySpell;
    public static final FoodProperties floatSpell;
    public static final FoodProperties doSpell;
    public static final FoodProperties goldenAppleFood;
    public static final FoodProperties gotoSpell;
    public static final FoodProperties constSpell;
    public static final FoodProperties trySpell;
    public static final FoodProperties throwsSpell;
    public static final FoodProperties thisSpell;
    public static final FoodProperties throwSpell;
    public static final FoodProperties nativeSpell;
    public static final FoodProperties newSpell;
    public static final FoodProperties classSpell;
    public static final FoodProperties abstractSpell;
    public static final FoodProperties breakSpell;
    public static final FoodProperties shortSpell;
    public static final FoodProperties enchantedGoldenAppleFood;
    public static final FoodProperties instanceofSpell;
    /**
     * This field initializer runs before the static block, since Java runs them in text order.
     */
    public static final FoodProperties longSpell = new FoodPropertiesBuilder().withNutrition(4).withSaturationModifier(0.3F).build();
    public static final FoodProperties voidSpell;
    public static final FoodProperties charSpell;
    public static final FoodProperties importSpell;
    public static final FoodProperties elseSpell;
    public static final FoodProperties continueSpell;
    public static final FoodProperties returnSpell;
    public static final FoodProperties defaultSpell;
    public static final FoodProperties finalSpell;
    public static final FoodProperties superSpell;
    public static final FoodProperties interfaceSpell;
    public static final FoodProperties protectedSpell;
    public static final FoodProperties enumSpell;
    public static final FoodProperties whileSpell;
    public static final FoodProperties ifSpell;
    public static final FoodProperties pufferfishFood;
    public static final FoodProperties byteSpell;
    public static final FoodProperties forSpell;
    public static final FoodProperties trueSpell;
    public static final FoodProperties intSpell;
    public static final FoodProperties transientSpell;
    public static final FoodProperties nullSpell;

    static {
        // saturation modifiers in this table range from 0.1 up to 1.2.
        finallySpell = new FoodPropertiesBuilder().withNutrition(5).withSaturationModifier(0.6F).build();
        trySpell = new FoodPropertiesBuilder().withNutrition(3).withSaturationModifier(0.3F).meat().build();
        ifSpell = new FoodPropertiesBuilder().withNutrition(1).withSaturationModifier(0.6F).build();
        // defaultBuilder(6) equals withNutrition(6).withSaturationModifier(0.6F). constSpell and continueSpell
        // therefore get the same settings.
        constSpell = defaultBuilder(6).build();
        throwsSpell = new FoodPropertiesBuilder().withNutrition(5).withSaturationModifier(0.6F).build();
        enumSpell = new FoodPropertiesBuilder().withNutrition(3).withSaturationModifier(0.6F).build();
        // effect pairs an MobEffectInstance with a float. Effects can be chained, as in enchantedGoldenAppleFood.
        breakSpell = new FoodPropertiesBuilder().withNutrition(2).withSaturationModifier(0.3F).effect(new MobEffectInstance(Effects.HUNGER, 600, 0), 0.3F).meat().build();
        nullSpell = new FoodPropertiesBuilder().withNutrition(4).withSaturationModifier(0.3F).alwaysEdible().build();
        classSpell = new FoodPropertiesBuilder().withNutrition(2).withSaturationModifier(0.1F).build();
        intSpell = new FoodPropertiesBuilder().withNutrition(8).withSaturationModifier(0.8F).meat().build();
        defaultSpell = new FoodPropertiesBuilder().withNutrition(6).withSaturationModifier(0.6F).meat().build();
        gotoSpell = new FoodPropertiesBuilder().withNutrition(5).withSaturationModifier(0.6F).build();
        doSpell = new FoodPropertiesBuilder().withNutrition(6).withSaturationModifier(0.8F).meat().build();
        abstractSpell = new FoodPropertiesBuilder().withNutrition(8).withSaturationModifier(0.8F).meat().build();
        newSpell = new FoodPropertiesBuilder().withNutrition(5).withSaturationModifier(0.6F).meat().build();
        protectedSpell = new FoodPropertiesBuilder().withNutrition(6).withSaturationModifier(0.8F).build();
        charSpell = new FoodPropertiesBuilder().withNutrition(2).withSaturationModifier(0.1F).build();
        forSpell = new FoodPropertiesBuilder().withNutrition(1).withSaturationModifier(0.3F).fast().build();
        // The four effects each use 1.0. Together with alwaysEdible, this sets the entry apart
        // from the rest.
        enchantedGoldenAppleFood = new FoodPropertiesBuilder().withNutrition(4).withSaturationModifier(1.2F).effect(new MobEffectInstance(Effects.REGENERATION, 400, 1), 1.0F).effect(new MobEffectInstance(Effects.RESISTANCE, 6000, 0), 1.0F)
                .effect(new MobEffectInstance(Effects.FIRE_RESISTANCE, 6000, 0), 1.0F).effect(new MobEffectInstance(Effects.ABSORPTION, 2400, 3), 1.0F).alwaysEdible().build();
        goldenAppleFood = new FoodPropertiesBuilder().withNutrition(4).withSaturationModifier(1.2F).effect(new MobEffectInstance(Effects.REGENERATION, 100, 1), 1.0F)
                .effect(new MobEffectInstance(Effects.ABSORPTION, 2400, 0), 1.0F).alwaysEdible().build();
        instanceofSpell = new FoodPropertiesBuilder().withNutrition(6).withSaturationModifier(1.2F).build();
        shortSpell = new FoodPropertiesBuilder().withNutrition(6).withSaturationModifier(0.1F).build();
        nativeSpell = new FoodPropertiesBuilder().withNutrition(2).withSaturationModifier(0.3F).build();
        continueSpell = defaultBuilder(6).build();
        floatSpell = new FoodPropertiesBuilder().withNutrition(2).withSaturationModifier(0.3F).meat().build();
        whileSpell = new FoodPropertiesBuilder().withNutrition(2).withSaturationModifier(0.3F).effect(new MobEffectInstance(Effects.POISON, 100, 0), 0.6F).build();
        returnSpell = new FoodPropertiesBuilder().withNutrition(3).withSaturationModifier(0.3F).meat().build();
        voidSpell = new FoodPropertiesBuilder().withNutrition(1).withSaturationModifier(0.3F).build();
        pufferfishFood = new FoodPropertiesBuilder().withNutrition(1).withSaturationModifier(0.1F).effect(new MobEffectInstance(Effects.POISON, 1200, 1), 1.0F)
                .effect(new MobEffectInstance(Effects.HUNGER, 300, 2), 1.0F).effect(new MobEffectInstance(Effects.NAUSEA, 300, 0), 1.0F).build();
        thisSpell = new FoodPropertiesBuilder().withNutrition(8).withSaturationModifier(0.3F).build();
        finalSpell = new FoodPropertiesBuilder().withNutrition(3).withSaturationModifier(0.3F).meat().build();
        // The only entry with 10 nutrition.
        superSpell = defaultBuilder(10).build();
        trueSpell = new FoodPropertiesBuilder().withNutrition(4).withSaturationModifier(0.1F).effect(new MobEffectInstance(Effects.HUNGER, 600, 0), 0.8F).meat().build();
        interfaceSpell = new FoodPropertiesBuilder().withNutrition(2).withSaturationModifier(0.1F).build();
        elseSpell = new FoodPropertiesBuilder().withNutrition(2).withSaturationModifier(0.8F).effect(new MobEffectInstance(Effects.POISON, 100, 0), 1.0F).build();
        // Adds alwaysEdible on top of the shared nutrition 6, saturation 0.6 settings.
        importSpell = defaultBuilder(6).alwaysEdible().build();
        throwSpell = new FoodPropertiesBuilder().withNutrition(2).withSaturationModifier(0.1F).build();
        transientSpell = new FoodPropertiesBuilder().withNutrition(2).withSaturationModifier(0.1F).build();
        byteSpell = new FoodPropertiesBuilder().withNutrition(1).withSaturationModifier(0.1F).build();
    }

    /**
     * Returns the builder before build(), so callers can add options first.
     */
    private static FoodPropertiesBuilder defaultBuilder(int slots) {
        return (new FoodPropertiesBuilder()).withNutrition(slots).withSaturationModifier(0.6F);
    }

    // The foods Items names. Plain values, one rule for all: every food gets the same nutrition 4
    // and saturation 0.3 (plainFood); the ones whose name is an animal's meat are also marked meat().
    // Three are the entries above that show which food they are by their effects: the two golden
    // apples are the always-edible ones at 1.2 with regeneration and absorption (the enchanted one,
    // of the higher rarity, the stronger), the pufferfish the one that poisons with nausea.
    // These initializers run after the static block above (text order).
    public static final FoodProperties APPLE = plainFood().build();
    public static final FoodProperties MUSHROOM_STEW = plainFood().build();
    public static final FoodProperties BREAD = plainFood().build();
    public static final FoodProperties PORKCHOP = plainFood().meat().build();
    public static final FoodProperties COOKED_PORKCHOP = plainFood().meat().build();
    public static final FoodProperties GOLDEN_APPLE = goldenAppleFood;
    public static final FoodProperties ENCHANTED_GOLDEN_APPLE = enchantedGoldenAppleFood;
    public static final FoodProperties COD = plainFood().build();
    public static final FoodProperties SALMON = plainFood().build();
    public static final FoodProperties TROPICAL_FISH = plainFood().build();
    public static final FoodProperties PUFFERFISH = pufferfishFood;
    public static final FoodProperties COOKED_COD = plainFood().build();
    public static final FoodProperties COOKED_SALMON = plainFood().build();
    public static final FoodProperties COOKIE = plainFood().build();
    public static final FoodProperties MELON_SLICE = plainFood().build();
    public static final FoodProperties DRIED_KELP = plainFood().build();
    public static final FoodProperties BEEF = plainFood().meat().build();
    public static final FoodProperties COOKED_BEEF = plainFood().meat().build();
    public static final FoodProperties CHICKEN = plainFood().meat().build();
    public static final FoodProperties COOKED_CHICKEN = plainFood().meat().build();
    public static final FoodProperties ROTTEN_FLESH = plainFood().meat().build();
    public static final FoodProperties SPIDER_EYE = plainFood().build();
    public static final FoodProperties CARROT = plainFood().build();
    public static final FoodProperties POTATO = plainFood().build();
    public static final FoodProperties BAKED_POTATO = plainFood().build();
    public static final FoodProperties POISONOUS_POTATO = plainFood().build();
    public static final FoodProperties GOLDEN_CARROT = plainFood().build();
    public static final FoodProperties PUMPKIN_PIE = plainFood().build();
    public static final FoodProperties RABBIT = plainFood().meat().build();
    public static final FoodProperties COOKED_RABBIT = plainFood().meat().build();
    public static final FoodProperties RABBIT_STEW = plainFood().build();
    public static final FoodProperties MUTTON = plainFood().meat().build();
    public static final FoodProperties COOKED_MUTTON = plainFood().meat().build();
    public static final FoodProperties CHORUS_FRUIT = plainFood().build();
    public static final FoodProperties BEETROOT = plainFood().build();
    public static final FoodProperties BEETROOT_SOUP = plainFood().build();
    public static final FoodProperties SUSPICIOUS_STEW = plainFood().build();
    public static final FoodProperties SWEET_BERRIES = plainFood().build();
    public static final FoodProperties GLOW_BERRIES = plainFood().build();
    public static final FoodProperties HONEY_BOTTLE = plainFood().build();

    private static FoodPropertiesBuilder plainFood() {
        return new FoodPropertiesBuilder().withNutrition(4).withSaturationModifier(0.3F);
    }
}
