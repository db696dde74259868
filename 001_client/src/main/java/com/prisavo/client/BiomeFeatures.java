/*
 * Builds up biome definitions by registering features, carvers, decorators and mob spawn entries
 * on a builder passed in. The class keeps no state, and every method is static, returns nothing
 * and acts through the builder it is given. Feature helpers call addFeature with a GenerationStep
 * and a Features constant, or call addDecorator or addCarver, and several sets share a constant
 * with another set. Spawn helpers nest: addAmbientSpawns pulls in addUndergroundWaterSpawns,
 * addAmbientAndMonsterSpawns adds those plus addMonsterSpawnsB, and the creature and water sets
 * build on these. Entries reach the builder in call order, so a set's own entries and the entries
 * of the sets it calls keep that interleaving.
 */
package com.prisavo.client;

public final class BiomeFeatures {
    /**
     * Adds four CREATURE entries whose weights 12, 10, 10 and 8 sum to 40, each with a group of
     * exactly 4, since the third and fourth arguments are equal. addFullCreatureSpawns and
     * addCreatureSpawnsWithExtraChickens both call this set first.
     */
    public static void addBaseCreatureSpawns(BiomeSpawnSetBuilder spawnBuilder) {
        spawnBuilder.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.SHEEP, 12, 4, 4));
        spawnBuilder.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.PIG, 10, 4, 4));
        spawnBuilder.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.CHICKEN, 10, 4, 4));
        spawnBuilder.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.COW, 8, 4, 4));
    }

    /**
     * Both features go in the LOCAL_MODIFICATIONS step, with localModificationA before
     * localModificationB. The other LOCAL_MODIFICATIONS features here are C, E and D, added by
     * addLocalModificationsB, addLocalModificationsC and addLocalAndUndergroundDecorations.
     */
    public static void addLocalModificationsA(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.LOCAL_MODIFICATIONS, Features.localModificationA);
        biomeBuilder.addFeature(GenerationStep.LOCAL_MODIFICATIONS, Features.localModificationB);
    }

    public static void addVegetalDecorationsA(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationA);
    }

    public static void addLocalModificationsB(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.LOCAL_MODIFICATIONS, Features.localModificationC);
    }

    public static void addVegetalDecorationsB(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationB);
    }

    /**
     * Registers two block decorators rather than step features. decoratorB is shared with
     * addDecoratorsB, so a biome given both sets passes decoratorB to the builder twice.
     */
    public static void addDecoratorsA(BiomeBuilder biomeBuilder) {
        biomeBuilder.addDecorator(Blocks.decoratorA);
        biomeBuilder.addDecorator(Blocks.decoratorB);
    }

    /**
     * vegetalDecorationD and E also come from addVegetalDecorationsAH, which differs only in its
     * first feature (BC in place of C). A biome given both sets gets D and E twice.
     */
    public static void addVegetalDecorationsC(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationC);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationD);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationE);
    }

    /**
     * vegetalDecorationG recurs in addVegetalDecorationsK, AG and AL, so combining any of those
     * sets with this one registers G more than once.
     */
    public static void addVegetalDecorationsD(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationF);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationG);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationH);
    }

    /**
     * oreA is also the middle entry of addUndergroundOresD, so calling both sets adds oreA twice
     * in UNDERGROUND_ORES.
     */
    public static void addUndergroundOresA(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_ORES, Features.oreA);
    }

    /**
     * Passes false for withoutVegetation, so the negated test in addUndergroundOresAndDecorations
     * holds and vegetalDecorationY is added, giving all ten features.
     */
    public static void addUndergroundOresWithVegetation(BiomeBuilder biomeBuilder) {
        addUndergroundOresAndDecorations(biomeBuilder, false);
    }

    public static void addVegetalDecorationsE(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationI);
    }

    public static void addVegetalDecorationsF(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationJ);
    }

    /**
     * These two decorations are also appended at the end of addUndergroundDecorationsC, so a biome
     * using that set already has them.
     */
    public static void addUndergroundDecorationsA(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.undergroundDecorationA);
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.undergroundDecorationB);
    }

    public static void addUndergroundStructuresA(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_STRUCTURES, Features.undergroundStructureA);
    }

    /**
     * Entries go in this order: the four base animals, then HORSE (weight 5, groups of 2 to 6) and
     * DONKEY (weight 1, groups of 1 to 3), then the ambient and monster set. CREATURE weights
     * total 40 + 5 + 1 = 46.
     */
    public static void addFullCreatureSpawns(BiomeSpawnSetBuilder spawnBuilder) {
        addBaseCreatureSpawns(spawnBuilder);
        spawnBuilder.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.HORSE, 5, 2, 6));
        spawnBuilder.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.DONKEY, 1, 1, 3));
        addAmbientAndMonsterSpawns(spawnBuilder);
    }

    /**
     * vegetalDecorationK is shared with addVegetalDecorationsAI.
     */
    public static void addVegetalDecorationsG(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationK);
    }

    public static void addVegetalDecorationsH(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationL);
    }

    public static void addVegetalDecorationsI(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationM);
    }

    public static void addVegetalDecorationsJ(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationN);
    }

    public static void addUndergroundOresB(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_ORES, Features.oreB);
    }

    /**
     * squidWeight fills the squid entry's weight and squidMinCount its third argument, while the
     * fourth is fixed at 4. The group range therefore stays ordered only when squidMinCount is at
     * most 4. Tropical fish go under WATER_AMBIENT, squid and dolphin under WATER_CREATURE, and
     * the ambient and monster set follows.
     */
    public static void addWaterCreatureSpawns(BiomeSpawnSetBuilder spawnBuilder, int squidWeight, int squidMinCount) {
        spawnBuilder.addEntry(MobCategory.WATER_CREATURE, new WeightedSpawnEntry(EntityType.SQUID, squidWeight, squidMinCount, 4));
        spawnBuilder.addEntry(MobCategory.WATER_AMBIENT, new WeightedSpawnEntry(EntityType.TROPICAL_FISH, 25, 8, 8));
        spawnBuilder.addEntry(MobCategory.WATER_CREATURE, new WeightedSpawnEntry(EntityType.DOLPHIN, 2, 1, 2));
        addAmbientAndMonsterSpawns(spawnBuilder);
    }

    /**
     * Adds vegetalDecorationO, then the vegetalDecorationG shared with addVegetalDecorationsD, AG
     * and AL.
     */
    public static void addVegetalDecorationsK(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationO);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationG);
    }

    /**
     * Ambient entries come first (bats plus the underground water creatures), then monsters with
     * zombie 95, zombie villager 5 and skeleton 100. Together with the 315 of fixed weights in
     * addMonsterSpawnsB, the MONSTER weights total 515.
     */
    public static void addAmbientAndMonsterSpawns(BiomeSpawnSetBuilder spawnBuilder) {
        addAmbientSpawns(spawnBuilder);
        addMonsterSpawnsB(spawnBuilder, 95, 5, 100);
    }

    public static void addUndergroundDecorationsB(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.undergroundDecorationC);
    }

    /**
     * Appends addUndergroundDecorationsA after its own four, giving six UNDERGROUND_DECORATION
     * features in the order D, E, F, G, A, B.
     */
    public static void addUndergroundDecorationsC(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.undergroundDecorationD);
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.undergroundDecorationE);
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.undergroundDecorationF);
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.undergroundDecorationG);
        addUndergroundDecorationsA(biomeBuilder);
    }

    public static void addVegetalDecorationsL(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationP);
    }

    /**
     * addBaseCreatureSpawns already adds a CHICKEN entry of weight 10 and group 4, and this adds a
     * second identical one. CREATURE weights total 40 + 10 = 50 over five entries, with chickens
     * carrying 20 of it.
     */
    public static void addCreatureSpawnsWithExtraChickens(BiomeSpawnSetBuilder spawnBuilder) {
        addBaseCreatureSpawns(spawnBuilder);
        spawnBuilder.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.CHICKEN, 10, 4, 4));
        addAmbientAndMonsterSpawns(spawnBuilder);
    }

    /**
     * Adds seven features to one step. vegetalDecorationS is the whole of addVegetalDecorationsAA,
     * and vegetalDecorationT also appears in addVegetalDecorationsW.
     */
    public static void addVegetalDecorationsM(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationQ);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationR);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationS);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationT);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationU);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationV);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationW);
    }

    public static void addVegetalDecorationsN(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationX);
    }

    /**
     * Mixes steps: one LOCAL_MODIFICATIONS feature, then two UNDERGROUND_DECORATION features,
     * added in that order.
     */
    public static void addLocalAndUndergroundDecorations(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.LOCAL_MODIFICATIONS, Features.localModificationD);
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.undergroundDecorationH);
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.undergroundDecorationI);
    }

    public static void addUndergroundOresAndDecorations(BiomeBuilder biomeBuilder, boolean withoutVegetation) {
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_ORES, Features.oreC);
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_ORES, Features.oreD);
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_ORES, Features.oreE);
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_ORES, Features.oreF);
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_ORES, Features.oreG);
        // the single vegetal feature in this set is skipped when the flag is set
        if (!withoutVegetation) {
            biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationY);
        }

        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_ORES, Features.oreH);
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_ORES, Features.oreI);
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.undergroundDecorationJ);
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.undergroundDecorationK);
    }

    public static void addSurfaceStructuresA(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.SURFACE_STRUCTURES, Features.surfaceStructureA);
    }

    public static void addTopLayerModification(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.TOP_LAYER_MODIFICATION, Features.topLayerModification);
    }

    public static void addVegetalDecorationsO(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationZ);
    }

    public static void addVegetalDecorationsP(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAA);
    }

    /**
     * The squid entry's third argument is fixed at 1 and squidMaxCount fills the fourth, so
     * callers need a squidMaxCount of at least 1 to keep the range ordered. DROWNED is added after
     * the shared monster set, so it comes last among MONSTER entries and raises their total weight
     * from 515 to 520.
     */
    public static void addWaterCreatureAndMonsterSpawns(BiomeSpawnSetBuilder spawnBuilder, int squidWeight, int squidMaxCount, int codWeight) {
        spawnBuilder.addEntry(MobCategory.WATER_CREATURE, new WeightedSpawnEntry(EntityType.SQUID, squidWeight, 1, squidMaxCount));
        spawnBuilder.addEntry(MobCategory.WATER_AMBIENT, new WeightedSpawnEntry(EntityType.COD, codWeight, 3, 6));
        addAmbientAndMonsterSpawns(spawnBuilder);
        spawnBuilder.addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.DROWNED, 5, 1, 1));
    }

    /**
     * Adds bats (weight 10, groups of exactly 8) under AMBIENT, then glow squid and axolotl from
     * addUndergroundWaterSpawns. addFullCreatureSpawns, addCreatureSpawnsWithExtraChickens and
     * both water sets reach this through addAmbientAndMonsterSpawns. addMooshroomAndAmbientSpawns
     * and the two land addCreatureAndMonsterSpawns sets call it directly.
     */
    public static void addAmbientSpawns(BiomeSpawnSetBuilder spawnBuilder) {
        spawnBuilder.addEntry(MobCategory.AMBIENT, new WeightedSpawnEntry(EntityType.BAT, 10, 8, 8));
        addUndergroundWaterSpawns(spawnBuilder);
    }

    public static void addVegetalDecorationsQ(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAB);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAC);
    }

    public static void addVegetalDecorationsR(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAD);
    }

    public static void addVegetalDecorationsS(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAE);
    }

    /**
     * Mooshroom has weight 8 and groups of 4 to 8. This set adds no MONSTER entries, because it
     * calls addAmbientSpawns rather than addAmbientAndMonsterSpawns.
     */
    public static void addMooshroomAndAmbientSpawns(BiomeSpawnSetBuilder spawnBuilder) {
        spawnBuilder.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.MOOSHROOM, 8, 4, 8));
        addAmbientSpawns(spawnBuilder);
    }

    public static void addVegetalDecorationsT(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAF);
    }

    /**
     * Both entries use UNDERGROUND_WATER_CREATURE with weight 10 and groups of 4 to 6, so each
     * holds 10 of the category's 20.
     */
    public static void addUndergroundWaterSpawns(BiomeSpawnSetBuilder spawnBuilder) {
        spawnBuilder.addEntry(MobCategory.UNDERGROUND_WATER_CREATURE, new WeightedSpawnEntry(EntityType.GLOW_SQUID, 10, 4, 6));
        spawnBuilder.addEntry(MobCategory.UNDERGROUND_WATER_CREATURE, new WeightedSpawnEntry(EntityType.AXOLOTL, 10, 4, 6));
    }

    public static void addVegetalDecorationsU(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAG);
    }

    public static void addVegetalDecorationsV(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAH);
    }

    /**
     * vegetalDecorationT, the second of the four, is shared with addVegetalDecorationsM.
     */
    public static void addVegetalDecorationsW(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAI);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationT);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAJ);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAK);
    }

    public static void addVegetalDecorationsX(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAL);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAM);
    }

    public static void addVegetalDecorationsY(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAN);
    }

    public static void addVegetalDecorationsZ(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAO);
    }

    public static void addVegetalDecorationsAA(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationS);
    }

    /**
     * addMonsterSpawnsB gets skeleton 20 in place of 100, and STRAY takes weight 80. Skeleton plus
     * stray is 20 + 80 = 100, so the MONSTER total stays 435 + 80 = 515, as in
     * addAmbientAndMonsterSpawns. CREATURE here is only rabbit (10) and polar bear (1).
     */
    public static void addCreatureAndMonsterSpawnsA(BiomeSpawnSetBuilder spawnBuilder) {
        spawnBuilder.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.RABBIT, 10, 2, 3));
        spawnBuilder.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.POLAR_BEAR, 1, 1, 2));
        addAmbientSpawns(spawnBuilder);
        addMonsterSpawnsB(spawnBuilder, 95, 5, 20);
        spawnBuilder.addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.STRAY, 80, 4, 4));
    }

    /**
     * Zombie and zombie villager drop to 19 and 1, which is 20 in place of 95 + 5 = 100, and HUSK
     * adds 80. The zombie-type weight is again 100 and the MONSTER total again 515. Rabbit is the
     * only CREATURE entry, at weight 4.
     */
    public static void addCreatureAndMonsterSpawnsB(BiomeSpawnSetBuilder spawnBuilder) {
        spawnBuilder.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.RABBIT, 4, 2, 3));
        addAmbientSpawns(spawnBuilder);
        addMonsterSpawnsB(spawnBuilder, 19, 1, 100);
        spawnBuilder.addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.HUSK, 80, 4, 4));
    }

    /**
     * The ocean biomes' form of this name: squid weight, squid group maximum and cod weight, as
     * addWaterCreatureAndMonsterSpawns takes them.
     */
    public static void addCreatureAndMonsterSpawnsB(BiomeSpawnSetBuilder spawnBuilder, int squidWeight, int squidMaxCount, int codWeight) {
        // Forwards all three numbers unchanged, so the rule that squidMaxCount is at least 1
        // applies here too. Java picks the overload by argument count, so a call with only the
        // builder gets the husk set instead.
        addWaterCreatureAndMonsterSpawns(spawnBuilder, squidWeight, squidMaxCount, codWeight);
    }

    /**
     * The desert's spawns: the husk set of addCreatureAndMonsterSpawnsB.
     */
    public static void addDesertSpawns(BiomeSpawnSetBuilder spawnBuilder) {
        // A call with the builder alone resolves to the one-argument overload, not the ocean form.
        addCreatureAndMonsterSpawnsB(spawnBuilder);
    }

    /**
     * The plains' spawns: the farm animals with horse and donkey, of addFullCreatureSpawns.
     */
    public static void addPlainsSpawns(BiomeSpawnSetBuilder spawnBuilder) {
        addFullCreatureSpawns(spawnBuilder);
    }

    /**
     * The hills' extra ore: the ore set of addUndergroundOresF, whose ore no other set adds (the
     * other spare ore set, addUndergroundOresA, only repeats oreA, which addUndergroundOresD already
     * gives every overworld biome).
     */
    public static void addExtraHillsOres(BiomeBuilder biomeBuilder) {
        addUndergroundOresF(biomeBuilder);
    }

    /**
     * The hills' underground decoration: addUndergroundDecorationsB, the one underground-decoration
     * set no biome adds otherwise.
     */
    public static void addHillsUndergroundDecorations(BiomeBuilder biomeBuilder) {
        addUndergroundDecorationsB(biomeBuilder);
    }

    public static void addSurfaceStructuresB(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.SURFACE_STRUCTURES, Features.surfaceStructureB);
    }

    public static void addVegetalDecorationsAB(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAP);
    }

    public static void addVegetalDecorationsAC(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAQ);
    }

    public static void addVegetalDecorationsAD(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAR);
    }

    /**
     * Adds seven ores, oreJ through oreP, in letter order, none of them added by another set in
     * this class.
     */
    public static void addUndergroundOresC(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_ORES, Features.oreJ);
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_ORES, Features.oreK);
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_ORES, Features.oreL);
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_ORES, Features.oreM);
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_ORES, Features.oreN);
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_ORES, Features.oreO);
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_ORES, Features.oreP);
    }

    /**
     * Adds seven vegetal features, AS through AY, none of them added by another set in this class.
     */
    public static void addVegetalDecorationsAE(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAS);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAT);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAU);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAV);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAW);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAX);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAY);
    }

    public static void addVegetalDecorationsAF(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationAZ);
    }

    /**
     * Adds a lone ENDERMAN entry with groups of exactly 4, separate from the weight-10 enderman
     * entry with groups of 1 to 4 inside addMonsterSpawnsB. A biome given both sets gets two
     * enderman entries.
     */
    public static void addMonsterSpawnsA(BiomeSpawnSetBuilder spawnBuilder) {
        spawnBuilder.addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.ENDERMAN, 10, 4, 4));
    }

    public static void addVegetalDecorationsAG(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationBA);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationG);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationBB);
    }

    /**
     * decoratorC is shared with addDecoratorsC and decoratorB with addDecoratorsA, so this set
     * overlaps each of the other two by one decorator.
     */
    public static void addDecoratorsB(BiomeBuilder biomeBuilder) {
        biomeBuilder.addDecorator(Blocks.decoratorC);
        biomeBuilder.addDecorator(Blocks.decoratorB);
    }

    /**
     * Adds the same D and E as addVegetalDecorationsC, after BC in place of C.
     */
    public static void addVegetalDecorationsAH(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationBC);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationD);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationE);
    }

    /**
     * Adds two AIR carvers, then two LIQUID carvers. airCarverB is also the second carver of
     * addAirCarvers, so combining the two sets gives airCarverB twice.
     */
    public static void addAirAndLiquidCarvers(BiomeBuilder biomeBuilder) {
        biomeBuilder.addCarver(FluidType.AIR, BlockStates.airCarverA);
        biomeBuilder.addCarver(FluidType.AIR, BlockStates.airCarverB);
        biomeBuilder.addCarver(FluidType.LIQUID, BlockStates.liquidCarverA);
        biomeBuilder.addCarver(FluidType.LIQUID, BlockStates.liquidCarverB);
    }

    /**
     * Adds airCarverC, then the shared airCarverB, and no LIQUID carvers.
     */
    public static void addAirCarvers(BiomeBuilder biomeBuilder) {
        biomeBuilder.addCarver(FluidType.AIR, BlockStates.airCarverC);
        biomeBuilder.addCarver(FluidType.AIR, BlockStates.airCarverB);
    }

    public static void addVegetalDecorationsAI(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationK);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationBD);
    }

    public static void addVegetalDecorationsAJ(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationBE);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationBF);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationBG);
    }

    public static void addVegetalDecorationsAK(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationBH);
    }

    public static void addLakesA(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.LAKES, Features.lakeA);
    }

    /**
     * Adds vegetalDecorationBI, then the shared vegetalDecorationG.
     */
    public static void addVegetalDecorationsAL(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationBI);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationG);
    }

    public static void addVegetalDecorationsAM(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationBJ);
    }

    public static void addVegetalDecorationsAN(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationBK);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationBL);
    }

    public static void addVegetalDecorationsAO(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationBM);
    }

    /**
     * Adds lakeB first, then lakeA, which is the whole of addLakesA. One of the two sets is enough
     * to get lakeA once.
     */
    public static void addLakesB(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.LAKES, Features.lakeB);
        biomeBuilder.addFeature(GenerationStep.LAKES, Features.lakeA);
    }

    /**
     * Spider, creeper and slime are fixed at 100 each, enderman at 10 and witch at 5, for 315 in
     * all, and the three parameters fill the other weights. Callers pass (95, 5, 100) for a total
     * of 515, and (95, 5, 20) or (19, 1, 100) for 435 each. The last two are then topped up by an
     * 80-weight stray or husk entry. Zombie villager and witch use groups of exactly 1.
     */
    public static void addMonsterSpawnsB(BiomeSpawnSetBuilder spawnBuilder, int zombieWeight, int zombieVillagerWeight, int skeletonWeight) {
        spawnBuilder.addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.SPIDER, 100, 4, 4));
        spawnBuilder.addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.ZOMBIE, zombieWeight, 4, 4));
        spawnBuilder.addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.ZOMBIE_VILLAGER, zombieVillagerWeight, 1, 1));
        spawnBuilder.addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.SKELETON, skeletonWeight, 4, 4));
        spawnBuilder.addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.CREEPER, 100, 4, 4));
        spawnBuilder.addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.SLIME, 100, 4, 4));
        spawnBuilder.addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.ENDERMAN, 10, 1, 4));
        spawnBuilder.addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.WITCH, 5, 1, 1));
    }

    public static void addVegetalDecorationsAP(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationBN);
    }

    /**
     * Adds oreQ, oreA and oreR in that order; oreA is shared with addUndergroundOresA.
     */
    public static void addUndergroundOresD(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_ORES, Features.oreQ);
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_ORES, Features.oreA);
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_ORES, Features.oreR);
    }

    public static void addVegetalDecorationsAQ(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationBO);
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationBP);
    }

    public static void addUndergroundOresE(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_ORES, Features.oreS);
    }

    public static void addVegetalDecorationsAR(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationBQ);
    }

    public static void addUndergroundOresF(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_ORES, Features.oreT);
    }

    public static void addLocalModificationsC(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.LOCAL_MODIFICATIONS, Features.localModificationE);
    }

    public static void addUndergroundStructuresB(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.UNDERGROUND_STRUCTURES, Features.undergroundStructureB);
    }

    public static void addVegetalDecorationsAS(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationBR);
    }

    /**
     * Adds decoratorC, shared with addDecoratorsB, then decoratorD.
     */
    public static void addDecoratorsC(BiomeBuilder biomeBuilder) {
        biomeBuilder.addDecorator(Blocks.decoratorC);
        biomeBuilder.addDecorator(Blocks.decoratorD);
    }

    public static void addVegetalDecorationsAT(BiomeBuilder biomeBuilder) {
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.vegetalDecorationBS);
    }

    public static void removeFloatAndFinalCarvers(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code (and the builder takes no removal); this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.RAW_GENERATION, Features.EMPTY);
    }

    public static void removeFloatAndSuperCarvers(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code (and the builder takes no removal); this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.RAW_GENERATION, Features.EMPTY);
    }

    public static void addDesertLakes(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code; this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.LAKES, Features.EMPTY);
    }

    public static void addTallGrass(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code; this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.EMPTY);
    }

    public static void addForestGrass(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code; this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.EMPTY);
    }

    public static void addForestFlowers(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code; this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.EMPTY);
    }

    public static void addForestTrees(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code; this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.EMPTY);
    }

    public static void addHillsTrees(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code; this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.EMPTY);
    }

    public static void addWoodedHillsTrees(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code; this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.EMPTY);
    }

    public static void addSnowyTrees(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code; this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.EMPTY);
    }

    public static void addJungleTrees(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code; this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.EMPTY);
    }

    public static void addJungleEdgeTrees(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code; this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.EMPTY);
    }

    public static void addLightBamboo(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code; this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.EMPTY);
    }

    public static void addBambooVegetation(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code; this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.EMPTY);
    }

    public static void addJungleDecorations(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code; this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.EMPTY);
    }

    public static void addBadlandsTrees(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code; this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.EMPTY);
    }

    public static void addBadlandsVegetation(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code; this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.EMPTY);
    }

    public static void addBadlandsPlants(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code; this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.EMPTY);
    }

    public static void addDesertShrubs(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code; this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.EMPTY);
    }

    public static void addDesertPlants(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code; this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.EMPTY);
    }

    public static void addDesertDecorations(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code; this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.EMPTY);
    }

    public static void addMushroomFieldVegetation(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code; this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.EMPTY);
    }

    public static void addWarmOceanVegetation(BiomeBuilder biomeBuilder) {
        // The matching set isn't known from the code; this adds only the Features placeholder.
        biomeBuilder.addFeature(GenerationStep.VEGETAL_DECORATION, Features.EMPTY);
    }
}
