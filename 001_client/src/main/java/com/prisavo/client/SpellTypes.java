package com.prisavo.client;

/**
 * Fixed table of settings built once at class load. Each entry sets withSlots and withChance, with
 * optional effects, meat, fast or alwaysEdible.
 */
public final class SpellTypes {

    public static final RenderSettings2 finallySpell;
    public static final RenderSettings2 floatSpell;
    public static final RenderSettings2 doSpell;
    public static final RenderSettings2 catchSpell;
    public static final RenderSettings2 gotoSpell;
    public static final RenderSettings2 constSpell;
    public static final RenderSettings2 trySpell;
    public static final RenderSettings2 throwsSpell;
    public static final RenderSettings2 thisSpell;
    public static final RenderSettings2 throwSpell;
    public static final RenderSettings2 nativeSpell;
    public static final RenderSettings2 newSpell;
    public static final RenderSettings2 classSpell;
    public static final RenderSettings2 abstractSpell;
    public static final RenderSettings2 breakSpell;
    public static final RenderSettings2 shortSpell;
    public static final RenderSettings2 caseSpell;
    public static final RenderSettings2 instanceofSpell;
    /**
     * This field initializer runs before the static block, since Java runs them in text order.
     */
    public static final RenderSettings2 longSpell = new ItemListBuilder().withSlots(4).withChance(0.3F).build();
    public static final RenderSettings2 voidSpell;
    public static final RenderSettings2 charSpell;
    public static final RenderSettings2 importSpell;
    public static final RenderSettings2 elseSpell;
    public static final RenderSettings2 continueSpell;
    public static final RenderSettings2 returnSpell;
    public static final RenderSettings2 defaultSpell;
    public static final RenderSettings2 finalSpell;
    public static final RenderSettings2 superSpell;
    public static final RenderSettings2 interfaceSpell;
    public static final RenderSettings2 protectedSpell;
    public static final RenderSettings2 enumSpell;
    public static final RenderSettings2 whileSpell;
    public static final RenderSettings2 ifSpell;
    public static final RenderSettings2 falseSpell;
    public static final RenderSettings2 byteSpell;
    public static final RenderSettings2 forSpell;
    public static final RenderSettings2 trueSpell;
    public static final RenderSettings2 intSpell;
    public static final RenderSettings2 transientSpell;
    public static final RenderSettings2 nullSpell;

    static {
        // withChance values in this table range from 0.1 up to 1.2.
        finallySpell = new ItemListBuilder().withSlots(5).withChance(0.6F).build();
        trySpell = new ItemListBuilder().withSlots(3).withChance(0.3F).meat().build();
        ifSpell = new ItemListBuilder().withSlots(1).withChance(0.6F).build();
        // defaultBuilder(6) equals withSlots(6).withChance(0.6F). constSpell and continueSpell
        // therefore get the same settings.
        constSpell = defaultBuilder(6).build();
        throwsSpell = new ItemListBuilder().withSlots(5).withChance(0.6F).build();
        enumSpell = new ItemListBuilder().withSlots(3).withChance(0.6F).build();
        // effect pairs an MobEffectInstance with a float. Effects can be chained, as in caseSpell.
        breakSpell = new ItemListBuilder().withSlots(2).withChance(0.3F).effect(new MobEffectInstance(Effects.HUNGER, 600, 0), 0.3F).meat().build();
        nullSpell = new ItemListBuilder().withSlots(4).withChance(0.3F).alwaysEdible().build();
        classSpell = new ItemListBuilder().withSlots(2).withChance(0.1F).build();
        intSpell = new ItemListBuilder().withSlots(8).withChance(0.8F).meat().build();
        defaultSpell = new ItemListBuilder().withSlots(6).withChance(0.6F).meat().build();
        gotoSpell = new ItemListBuilder().withSlots(5).withChance(0.6F).build();
        doSpell = new ItemListBuilder().withSlots(6).withChance(0.8F).meat().build();
        abstractSpell = new ItemListBuilder().withSlots(8).withChance(0.8F).meat().build();
        newSpell = new ItemListBuilder().withSlots(5).withChance(0.6F).meat().build();
        protectedSpell = new ItemListBuilder().withSlots(6).withChance(0.8F).build();
        charSpell = new ItemListBuilder().withSlots(2).withChance(0.1F).build();
        forSpell = new ItemListBuilder().withSlots(1).withChance(0.3F).fast().build();
        // The four effects each use 1.0. Together with alwaysEdible, this sets the entry apart
        // from the rest.
        caseSpell = new ItemListBuilder().withSlots(4).withChance(1.2F).effect(new MobEffectInstance(Effects.REGENERATION, 400, 1), 1.0F).effect(new MobEffectInstance(Effects.RESISTANCE, 6000, 0), 1.0F)
                .effect(new MobEffectInstance(Effects.FIRE_RESISTANCE, 6000, 0), 1.0F).effect(new MobEffectInstance(Effects.ABSORPTION, 2400, 3), 1.0F).alwaysEdible().build();
        catchSpell = new ItemListBuilder().withSlots(4).withChance(1.2F).effect(new MobEffectInstance(Effects.REGENERATION, 100, 1), 1.0F)
                .effect(new MobEffectInstance(Effects.ABSORPTION, 2400, 0), 1.0F).alwaysEdible().build();
        instanceofSpell = new ItemListBuilder().withSlots(6).withChance(1.2F).build();
        shortSpell = new ItemListBuilder().withSlots(6).withChance(0.1F).build();
        nativeSpell = new ItemListBuilder().withSlots(2).withChance(0.3F).build();
        continueSpell = defaultBuilder(6).build();
        floatSpell = new ItemListBuilder().withSlots(2).withChance(0.3F).meat().build();
        whileSpell = new ItemListBuilder().withSlots(2).withChance(0.3F).effect(new MobEffectInstance(Effects.POISON, 100, 0), 0.6F).build();
        returnSpell = new ItemListBuilder().withSlots(3).withChance(0.3F).meat().build();
        voidSpell = new ItemListBuilder().withSlots(1).withChance(0.3F).build();
        falseSpell = new ItemListBuilder().withSlots(1).withChance(0.1F).effect(new MobEffectInstance(Effects.POISON, 1200, 1), 1.0F)
                .effect(new MobEffectInstance(Effects.HUNGER, 300, 2), 1.0F).effect(new MobEffectInstance(Effects.NAUSEA, 300, 0), 1.0F).build();
        thisSpell = new ItemListBuilder().withSlots(8).withChance(0.3F).build();
        finalSpell = new ItemListBuilder().withSlots(3).withChance(0.3F).meat().build();
        // The only entry with 10 slots.
        superSpell = defaultBuilder(10).build();
        trueSpell = new ItemListBuilder().withSlots(4).withChance(0.1F).effect(new MobEffectInstance(Effects.HUNGER, 600, 0), 0.8F).meat().build();
        interfaceSpell = new ItemListBuilder().withSlots(2).withChance(0.1F).build();
        elseSpell = new ItemListBuilder().withSlots(2).withChance(0.8F).effect(new MobEffectInstance(Effects.POISON, 100, 0), 1.0F).build();
        // Adds alwaysEdible on top of the shared six-slot, 0.6 settings.
        importSpell = defaultBuilder(6).alwaysEdible().build();
        throwSpell = new ItemListBuilder().withSlots(2).withChance(0.1F).build();
        transientSpell = new ItemListBuilder().withSlots(2).withChance(0.1F).build();
        byteSpell = new ItemListBuilder().withSlots(1).withChance(0.1F).build();
    }

    /**
     * Returns the builder before build(), so callers can add options first.
     */
    private static ItemListBuilder defaultBuilder(int slots) {
        return (new ItemListBuilder()).withSlots(slots).withChance(0.6F);
    }

    // The foods Items names. Plain values, one rule for all: every food gets the same four slots
    // and 0.3 chance (plainFood); the ones whose name is an animal's meat are also marked meat().
    // Three are the entries above that show which food they are by their effects: the two golden
    // apples are the always-edible ones at 1.2 with regeneration and absorption (the enchanted one,
    // of the higher rarity, the stronger), the pufferfish the one that poisons with nausea.
    // These initializers run after the static block above (text order).
    public static final RenderSettings2 APPLE = plainFood().build();
    public static final RenderSettings2 MUSHROOM_STEW = plainFood().build();
    public static final RenderSettings2 BREAD = plainFood().build();
    public static final RenderSettings2 PORKCHOP = plainFood().meat().build();
    public static final RenderSettings2 COOKED_PORKCHOP = plainFood().meat().build();
    public static final RenderSettings2 GOLDEN_APPLE = catchSpell;
    public static final RenderSettings2 ENCHANTED_GOLDEN_APPLE = caseSpell;
    public static final RenderSettings2 COD = plainFood().build();
    public static final RenderSettings2 SALMON = plainFood().build();
    public static final RenderSettings2 TROPICAL_FISH = plainFood().build();
    public static final RenderSettings2 PUFFERFISH = falseSpell;
    public static final RenderSettings2 COOKED_COD = plainFood().build();
    public static final RenderSettings2 COOKED_SALMON = plainFood().build();
    public static final RenderSettings2 COOKIE = plainFood().build();
    public static final RenderSettings2 MELON_SLICE = plainFood().build();
    public static final RenderSettings2 DRIED_KELP = plainFood().build();
    public static final RenderSettings2 BEEF = plainFood().meat().build();
    public static final RenderSettings2 COOKED_BEEF = plainFood().meat().build();
    public static final RenderSettings2 CHICKEN = plainFood().meat().build();
    public static final RenderSettings2 COOKED_CHICKEN = plainFood().meat().build();
    public static final RenderSettings2 ROTTEN_FLESH = plainFood().meat().build();
    public static final RenderSettings2 SPIDER_EYE = plainFood().build();
    public static final RenderSettings2 CARROT = plainFood().build();
    public static final RenderSettings2 POTATO = plainFood().build();
    public static final RenderSettings2 BAKED_POTATO = plainFood().build();
    public static final RenderSettings2 POISONOUS_POTATO = plainFood().build();
    public static final RenderSettings2 GOLDEN_CARROT = plainFood().build();
    public static final RenderSettings2 PUMPKIN_PIE = plainFood().build();
    public static final RenderSettings2 RABBIT = plainFood().meat().build();
    public static final RenderSettings2 COOKED_RABBIT = plainFood().meat().build();
    public static final RenderSettings2 RABBIT_STEW = plainFood().build();
    public static final RenderSettings2 MUTTON = plainFood().meat().build();
    public static final RenderSettings2 COOKED_MUTTON = plainFood().meat().build();
    public static final RenderSettings2 CHORUS_FRUIT = plainFood().build();
    public static final RenderSettings2 BEETROOT = plainFood().build();
    public static final RenderSettings2 BEETROOT_SOUP = plainFood().build();
    public static final RenderSettings2 SUSPICIOUS_STEW = plainFood().build();
    public static final RenderSettings2 SWEET_BERRIES = plainFood().build();
    public static final RenderSettings2 GLOW_BERRIES = plainFood().build();
    public static final RenderSettings2 HONEY_BOTTLE = plainFood().build();

    private static ItemListBuilder plainFood() {
        return new ItemListBuilder().withSlots(4).withChance(0.3F);
    }
}
