/*
 * Builds Biome objects by filling a BiomeBuilder with surface, structure, carver and feature steps
 * and a BiomeSpawnSetBuilder with mob entries. Both are then handed, together with climate values
 * and an effects object from FogSettingsBuilder, to a BiomeBuilder2 chain that ends in build().
 * Public create methods either do this inline or pass fixed numbers and flags to private helpers:
 * makeSavanna, makeBadlands, makeForest, makeFastStrangeFrozenForestConfig, makeJungle,
 * makeBambooJungle, createGenerationBuilder with getOceanConfig, and createSilentDesertsConfig.
 * Each call creates its own builders, and the variables named ...Second or ...Third are only extra
 * references to those same builders, so every step lands in one object in call order.
 * computeFoliageColor turns a temperature into the int passed to setSkyColor.
 */
package com.prisavo.client;

public final class BiomeFactory {

	/**
	 * Shared savanna builder for createSavannaBiome and createSavannaPlateauBiome. The first float
	 * goes to setDepth, the second to setScale and the third to setTemperature and to
	 * computeFoliageColor, whatever the parameter names say. hasFrozenOceans picks the shattered
	 * surface and the AP/Y/AA vegetation set and drops tall grass. hasMoonSparkStructures picks
	 * the mountain ruined portal. The caller's spawn builder is built here as is, so the caller
	 * must finish adding entries before calling.
	 */
	private static Biome makeSavanna(float temperature, float f2, float f3, boolean hasMoonSparkStructures, boolean hasFrozenOceans, BiomeSpawnSetBuilder spawnSettingsBuilder) {
		BiomeBuilder generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(hasFrozenOceans ? SurfaceBuilders.SHATTERED_SAVANNA : SurfaceBuilders.GRASS);
		// Village and outpost are added only when both flags are false. The plateau passes
		// hasMoonSparkStructures = true, so it never gets them.
		if (!hasMoonSparkStructures && !hasFrozenOceans) {
			generationSettings.addDecorator(Blocks.VILLAGE_SAVANNA).addDecorator(Blocks.PILLAGER_OUTPOST);
		}

		BiomeFeatures.removeFloatAndFinalCarvers(generationSettings);
		generationSettings.addDecorator(hasMoonSparkStructures ? Blocks.RUINED_PORTAL_MOUNTAIN : Blocks.RUINED_PORTAL);
		BiomeFeatures.addAirCarvers(generationSettings);
		BiomeFeatures.addLakesB(generationSettings);
		BiomeFeatures.addLocalModificationsB(generationSettings);
		BiomeFeatures.addUndergroundStructuresB(generationSettings);
		if (!hasFrozenOceans) {
			BiomeFeatures.addTallGrass(generationSettings);
		}

		BiomeFeatures.addUndergroundOresWithVegetation(generationSettings);
		BiomeFeatures.addUndergroundOresC(generationSettings);
		BiomeFeatures.addUndergroundOresD(generationSettings);
		
		{
			BiomeBuilder generationSettingsSecond;
			
			// Exactly one of two three-call vegetation sets is added. generationSettingsSecond
			// points at the same builder as generationSettings, so both branches add to the single
			// builder, in the order written.
			if(hasFrozenOceans)
				{
					BiomeFeatures.addVegetalDecorationsAP(generationSettings);
					generationSettingsSecond = generationSettings;
					BiomeFeatures.addVegetalDecorationsY(generationSettingsSecond);
					BiomeFeatures.addVegetalDecorationsAA(generationSettings);
					
				}else
				{
					BiomeFeatures.addVegetalDecorationsAJ(generationSettings);
					generationSettingsSecond = generationSettings;
					BiomeFeatures.addVegetalDecorationsAI(generationSettingsSecond);
					BiomeFeatures.addVegetalDecorationsAF(generationSettings);
				}
		}
		BiomeFeatures.addVegetalDecorationsA(generationSettings);
		BiomeFeatures.addVegetalDecorationsK(generationSettings);
		BiomeFeatures.addVegetalDecorationsAT(generationSettings);
		BiomeFeatures.addTopLayerModification(generationSettings);
		// Precipitation NONE and downfall 0 hold for every savanna. Worked example for the
		// plateau's third float of 1.0: computeFoliageColor divides by 3 to get 0.3333, giving hue
		// 0.62222 - 0.01667 = 0.60556 and saturation 0.5 + 0.03333 = 0.53333 for setSkyColor.
		return (new BiomeBuilder2()).setPrecipitation(Precipitation.NONE).setCategory(BiomeCategory.SAVANNA).setDepth(temperature).setScale(f2).setTemperature(f3).setDownfall(0.0F).setEffects((new FogSettingsBuilder()).setWaterColor(4159204).setWaterFogColor(329011).setFogColor(12638463).setSkyColor(computeFoliageColor(f3)).setSkyType(AmbientSoundConfig.DEFAULT).build()).setSpawnSettings(spawnSettingsBuilder.build()).setGenerationSettings(generationSettings.build()).build();
	}

	/**
	 * f1 becomes depth and f2 scale. Temperature 0.9 and downfall 1.0 are fixed. Spawns come only
	 * from addMooshroomAndAmbientSpawns.
	 */
	public static Biome createMushroomBiome(float f1, float f2) {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeFeatures.addMooshroomAndAmbientSpawns(spawnSettingsBuilder);
		BiomeBuilder generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.MYCELIUM);
		
		{
			// generationSettingsSecond points at the same builder as generationSettings, so the
			// calls below, whichever name they use, build one feature list.
			BiomeBuilder generationSettingsSecond = generationSettings;

			BiomeFeatures.removeFloatAndFinalCarvers(generationSettings);
			generationSettings.addDecorator(Blocks.RUINED_PORTAL);
			BiomeFeatures.addAirCarvers(generationSettingsSecond);
			BiomeFeatures.addLakesB(generationSettingsSecond);
			BiomeFeatures.addLocalModificationsB(generationSettingsSecond);
			BiomeFeatures.addUndergroundStructuresB(generationSettingsSecond);
			BiomeFeatures.addUndergroundOresWithVegetation(generationSettingsSecond);
			BiomeFeatures.addUndergroundOresC(generationSettingsSecond);
			BiomeFeatures.addUndergroundOresD(generationSettingsSecond);
			BiomeFeatures.addMushroomFieldVegetation(generationSettingsSecond);
			BiomeFeatures.addVegetalDecorationsA(generationSettingsSecond);
			BiomeFeatures.addVegetalDecorationsK(generationSettingsSecond);
			BiomeFeatures.addVegetalDecorationsAT(generationSettingsSecond);
			BiomeFeatures.addTopLayerModification(generationSettingsSecond);
		}
		// Sky color for the fixed 0.9: 0.9 / 3 = 0.3, giving hue 0.62222 - 0.015 = 0.60722 and
		// saturation 0.53. The same 0.9 is passed to setTemperature, so the two stay in step only
		// while both literals match.
		return new BiomeBuilder2().setPrecipitation(Precipitation.RAIN).setCategory(BiomeCategory.MUSHROOM).setDepth(f1).setScale(f2).setTemperature(0.9F).setDownfall(1.0F).setEffects((new FogSettingsBuilder())
				.setWaterColor(4159204).setWaterFogColor(329011).setFogColor(12638463).setSkyColor(computeFoliageColor(0.9F)).setSkyType(AmbientSoundConfig.DEFAULT).build()).setSpawnSettings(spawnSettingsBuilder.build()).setGenerationSettings(generationSettings.build()).build();
	}

	/**
	 * Nether-category biome with fixed depth 0.1, scale 0.2 and temperature 2.0. It adds a
	 * particle chance, loop, mood, additions and music sound keys to its effects.
	 */
	public static Biome createSoulSandValleyBiome() {
		double spawnCharge = 0.7D;
		double energyBudget = 0.15D;
		// Each of the four entity types added here also gets the same pair of values (spawnCharge,
		// energyBudget) through putValue. Changing the two locals changes the pair for all four at
		// once.
		BiomeSpawnSet spawnCosts = (new BiomeSpawnSetBuilder()).addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.SKELETON, 20, 5, 5)).addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.GHAST, 50, 4, 4)).addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.ENDERMAN, 1, 4, 4)).addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.STRIDER, 60, 1, 2)).putValue(EntityType.SKELETON, spawnCharge, energyBudget).putValue(EntityType.GHAST, spawnCharge, energyBudget).putValue(EntityType.ENDERMAN, spawnCharge, energyBudget).putValue(EntityType.STRIDER, spawnCharge, energyBudget).build();
		BiomeBuilder generationSettings;
		// The builder is assigned inside the argument to addUndergroundDecorationsC. All the
		// decorators, the nether cave carver and the features are therefore added before that
		// helper's additions, and the local is what build() reads later.
		BiomeFeatures.addUndergroundDecorationsC(generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.SOUL_SAND_VALLEY).addDecorator(Blocks.FORTRESS).addDecorator(Blocks.NETHER_FOSSIL).addDecorator(Blocks.RUINED_PORTAL_NETHER).addDecorator(Blocks.BASTION_REMNANT).addCarver(FluidType.AIR, BlockStates.NETHER_CAVE).addFeature(GenerationStep.VEGETAL_DECORATION, Features.SPRING_LAVA).addFeature(GenerationStep.LOCAL_MODIFICATIONS, Features.BASALT_PILLAR).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.SPRING_OPEN).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.GLOWSTONE_EXTRA).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.GLOWSTONE).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.PATCH_CRIMSON_ROOTS).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.PATCH_FIRE).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.PATCH_SOUL_FIRE).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.ORE_MAGMA).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.SPRING_CLOSED).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.ORE_SOUL_SAND));
		// The effects use ProbabilisticChoice for the ash particle with chance 0.00625 and an
		// AmbientSoundConfig built from the mood key with 6000, 8 and 2.0 instead of
		// AmbientSoundConfig.DEFAULT. Sky color at 2.0: 2 / 3 = 0.6667, giving hue 0.62222 -
		// 0.03333 = 0.58889 and saturation 0.56667. All nether biomes here share these numbers.
		return (new BiomeBuilder2()).setPrecipitation(Precipitation.NONE).setCategory(BiomeCategory.NETHER).setDepth(0.1F).setScale(0.2F).setTemperature(2.0F).setDownfall(0.0F).setEffects((new FogSettingsBuilder()).setWaterColor(4159204).setWaterFogColor(329011).setFogColor(1787717).setSkyColor(computeFoliageColor(2.0F)).setPrecipitation(new ProbabilisticChoice(ParticleTypes.ASH, 0.00625F)).setAmbientLight(SoundEventKeys.AMBIENT_SOUL_SAND_VALLEY_LOOP).setSkyType(new AmbientSoundConfig(SoundEventKeys.AMBIENT_SOUL_SAND_VALLEY_MOOD, 6000, 8, 2.0D)).setEnvironmentType(new SoundWithChance(SoundEventKeys.AMBIENT_SOUL_SAND_VALLEY_ADDITIONS, 0.0111D)).setSpecialEffect(Configs.fromSound(SoundEventKeys.MUSIC_NETHER_SOUL_SAND_VALLEY)).build()).setSpawnSettings(spawnCosts).setGenerationSettings(generationSettings.build()).build();
	}

	public static Biome createBasaltDeltasBiome() {
		// Three spawn entries and no putValue calls, unlike soul sand valley and warped forest.
		BiomeSpawnSet spawnCosts = (new BiomeSpawnSetBuilder()).addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.GHAST, 40, 1, 1)).addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.MAGMA_CUBE, 100, 2, 5)).addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.STRIDER, 60, 1, 2)).build();
		BiomeBuilder generationSettings;
		// As in soul sand valley, the builder is assigned inside the argument of
		// addUndergroundDecorationsA. That helper therefore runs last, after the delta, basalt
		// column, blob, spring, fire, glowstone, mushroom and ore features are chained in.
		BiomeFeatures.addUndergroundDecorationsA(generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.BASALT_DELTAS).addDecorator(Blocks.RUINED_PORTAL_NETHER).addCarver(FluidType.AIR, BlockStates.NETHER_CAVE).addDecorator(Blocks.FORTRESS).addFeature(GenerationStep.SURFACE_STRUCTURES, Features.DELTA).addFeature(GenerationStep.VEGETAL_DECORATION, Features.SPRING_LAVA_DOUBLE).addFeature(GenerationStep.SURFACE_STRUCTURES, Features.SMALL_BASALT_COLUMNS).addFeature(GenerationStep.SURFACE_STRUCTURES, Features.LARGE_BASALT_COLUMNS).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.BASALT_BLOBS).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.BLACKSTONE_BLOBS).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.SPRING_DELTA).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.PATCH_FIRE).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.PATCH_SOUL_FIRE).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.GLOWSTONE_EXTRA).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.GLOWSTONE).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.BROWN_MUSHROOM_NETHER).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.RED_MUSHROOM_NETHER).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.ORE_MAGMA).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.SPRING_CLOSED_DOUBLE).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.ORE_GOLD_DELTAS).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.ORE_QUARTZ_DELTAS));
		return (new BiomeBuilder2()).setPrecipitation(Precipitation.NONE).setCategory(BiomeCategory.NETHER).setDepth(0.1F).setScale(0.2F).setTemperature(2.0F).setDownfall(0.0F).setEffects((new FogSettingsBuilder()).setWaterColor(4159204).setWaterFogColor(4341314).setFogColor(6840176).setSkyColor(computeFoliageColor(2.0F)).setPrecipitation(new ProbabilisticChoice(ParticleTypes.WHITE_ASH, 0.118093334F)).setAmbientLight(SoundEventKeys.AMBIENT_BASALT_DELTAS_LOOP).setSkyType(new AmbientSoundConfig(SoundEventKeys.AMBIENT_BASALT_DELTAS_MOOD, 6000, 8, 2.0D)).setEnvironmentType(new SoundWithChance(SoundEventKeys.AMBIENT_BASALT_DELTAS_ADDITIONS, 0.0111D)).setSpecialEffect(Configs.fromSound(SoundEventKeys.MUSIC_NETHER_BASALT_DELTAS)).build()).setSpawnSettings(spawnCosts).setGenerationSettings(generationSettings.build()).build();
	}

	/**
	 * The only putValue call gives ENDERMAN the pair 1.0 and 0.12. Strider has none.
	 */
	public static Biome createWarpedForestBiome() {
		BiomeSpawnSet spawnCosts = (new BiomeSpawnSetBuilder()).addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.ENDERMAN, 1, 4, 4)).addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.STRIDER, 60, 1, 2)).putValue(EntityType.ENDERMAN, 1.0D, 0.12D).build();
		BiomeBuilder generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.WARPED_FOREST).addDecorator(Blocks.FORTRESS).addDecorator(Blocks.BASTION_REMNANT).addDecorator(Blocks.RUINED_PORTAL_NETHER).addCarver(FluidType.AIR, BlockStates.NETHER_CAVE).addFeature(GenerationStep.VEGETAL_DECORATION, Features.SPRING_LAVA);
		
		{
			// generationSettingsSecond is assigned twice but always refers to the same builder as
			// generationSettings. The return sits inside this block, so build() on the alias reads
			// everything added above.
			BiomeBuilder generationSettingsSecond = generationSettings;
			
			BiomeFeatures.addVegetalDecorationsA(generationSettings);
			generationSettingsSecond = generationSettings;
			// Warped-specific vegetation (fungi, forest vegetation, sprouts, twisting vines) is
			// chained after the shared underground list. The crimson method uses the same list
			// without PATCH_SOUL_FIRE.
			generationSettingsSecond.addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.SPRING_OPEN).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.PATCH_FIRE).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.PATCH_SOUL_FIRE).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.GLOWSTONE_EXTRA).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.GLOWSTONE).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.ORE_MAGMA).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.SPRING_CLOSED).addFeature(GenerationStep.VEGETAL_DECORATION, Features.WARPED_FUNGI).addFeature(GenerationStep.VEGETAL_DECORATION, Features.WARPED_FOREST_VEGETATION).addFeature(GenerationStep.VEGETAL_DECORATION, Features.NETHER_SPROUTS).addFeature(GenerationStep.VEGETAL_DECORATION, Features.TWISTING_VINES);
			BiomeFeatures.addUndergroundDecorationsC(generationSettingsSecond);
			return (new BiomeBuilder2()).setPrecipitation(Precipitation.NONE).setCategory(BiomeCategory.NETHER).setDepth(0.1F).setScale(0.2F).setTemperature(2.0F).setDownfall(0.0F).setEffects((new FogSettingsBuilder()).setWaterColor(4159204).setWaterFogColor(329011).setFogColor(1705242).setSkyColor(computeFoliageColor(2.0F)).setPrecipitation(new ProbabilisticChoice(ParticleTypes.WARPED_SPORE, 0.01428F)).setAmbientLight(SoundEventKeys.AMBIENT_WARPED_FOREST_LOOP).setSkyType(new AmbientSoundConfig(SoundEventKeys.AMBIENT_WARPED_FOREST_MOOD, 6000, 8, 2.0D)).setEnvironmentType(new SoundWithChance(SoundEventKeys.AMBIENT_WARPED_FOREST_ADDITIONS, 0.0111D)).setSpecialEffect(Configs.fromSound(SoundEventKeys.MUSIC_NETHER_WARPED_FOREST)).build()).setSpawnSettings(spawnCosts).setGenerationSettings(generationSettingsSecond.build()).build();
		}
	}

	/**
	 * temperature goes to setDepth and scale to setScale. The real temperature is localTemp,
	 * chosen from coldTaiga. replaceTopLayer picks the mountain ruined portal. extraBlocks adds
	 * village and outpost, and extraDecoration adds an igloo.
	 */
	public static Biome createTaigaBiome(float temperature, float scale, boolean coldTaiga, boolean replaceTopLayer, boolean extraBlocks, boolean extraDecoration) {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeFeatures.addBaseCreatureSpawns(spawnSettingsBuilder);
		spawnSettingsBuilder.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.WOLF, 8, 4, 4)).addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.RABBIT, 4, 2, 3)).addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.FOX, 8, 2, 4));
		// enableFlag on the spawn builder runs only for a non-cold taiga that also has
		// replaceTopLayer false.
		if (!coldTaiga && !replaceTopLayer) {
			spawnSettingsBuilder.enableFlag();
		}

		BiomeFeatures.addAmbientAndMonsterSpawns(spawnSettingsBuilder);
		// Worked example: when coldTaiga is true, -0.5 / 3 = -0.1667, giving sky hue 0.62222 +
		// 0.00833 = 0.63056 and saturation 0.48333. When it is false, 0.25 gives hue 0.61806 and
		// saturation 0.50833.
		float localTemp = coldTaiga ? -0.5F : 0.25F;
		BiomeBuilder generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.GRASS);
		if (extraBlocks) {
			generationSettings.addDecorator(Blocks.VILLAGE_TAIGA);
			generationSettings.addDecorator(Blocks.PILLAGER_OUTPOST);
		}

		if (extraDecoration) {
			generationSettings.addDecorator(Blocks.IGLOO);
		}

		BiomeFeatures.removeFloatAndFinalCarvers(generationSettings);
		generationSettings.addDecorator(replaceTopLayer ? Blocks.RUINED_PORTAL_MOUNTAIN : Blocks.RUINED_PORTAL);
		BiomeFeatures.addAirCarvers(generationSettings);
		BiomeFeatures.addLakesB(generationSettings);
		BiomeFeatures.addLocalModificationsB(generationSettings);
		BiomeFeatures.addUndergroundStructuresB(generationSettings);
		BiomeFeatures.addVegetalDecorationsAE(generationSettings);
		BiomeFeatures.addUndergroundOresWithVegetation(generationSettings);
		BiomeFeatures.addUndergroundOresC(generationSettings);
		BiomeFeatures.addUndergroundOresD(generationSettings);
		BiomeFeatures.addVegetalDecorationsO(generationSettings);
		BiomeFeatures.addVegetalDecorationsY(generationSettings);
		BiomeFeatures.addVegetalDecorationsC(generationSettings);
		BiomeFeatures.addVegetalDecorationsA(generationSettings);
		BiomeFeatures.addVegetalDecorationsK(generationSettings);
		BiomeFeatures.addVegetalDecorationsAT(generationSettings);
		
		{
		BiomeBuilder generationSettingsSecond;
		
		// Cold taiga adds AK, others add L. Both branches then run addTopLayerModification on the
		// same builder through the alias.
		if (coldTaiga)
		{
			BiomeFeatures.addVegetalDecorationsAK(generationSettings);
			generationSettingsSecond = generationSettings;
			
		
		}else
		{
			BiomeFeatures.addVegetalDecorationsL(generationSettings);
			generationSettingsSecond = generationSettings;
		}
		BiomeFeatures.addTopLayerModification(generationSettingsSecond);
		}

		// coldTaiga also switches precipitation to SNOW, downfall to 0.4 from 0.8, and the water
		// color literal.
		return (new BiomeBuilder2()).setPrecipitation(coldTaiga ? Precipitation.SNOW : Precipitation.RAIN).setCategory(BiomeCategory.TAIGA).setDepth(temperature).setScale(scale).setTemperature(localTemp).setDownfall(coldTaiga ? 0.4F : 0.8F).setEffects((new FogSettingsBuilder()).setWaterColor(coldTaiga ? 4020182 : 4159204).setWaterFogColor(329011).setFogColor(12638463).setSkyColor(computeFoliageColor(localTemp)).setSkyType(AmbientSoundConfig.DEFAULT).build()).setSpawnSettings(spawnSettingsBuilder.build()).setGenerationSettings(generationSettings.build()).build();
	}

	/**
	 * Delegates to makeBambooJungle with depth 0.45, scale 0.3 and parrot numbers 10 and 1.
	 */
	public static Biome createBambooJungleHillsBiome() {
		return makeBambooJungle(0.45F, 0.3F, 10, 1);
	}

	public static Biome createDeepLukewarmOceanBiome() {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeFeatures.addWaterCreatureSpawns(spawnSettingsBuilder, 5, 1);
		spawnSettingsBuilder.addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.DROWNED, 5, 1, 1));
		// createGenerationBuilder(OCEAN_SAND, true, true, false) adds the warm ruin, then a
		// monument, then removeFloatAndSuperCarvers, before the deep warm seagrass is appended
		// here.
		BiomeBuilder generationSettings = createGenerationBuilder(SurfaceBuilders.OCEAN_SAND, true, true, false).addFeature(GenerationStep.VEGETAL_DECORATION, Features.SEAGRASS_DEEP_WARM);
		{
			BiomeBuilder generationSettingsSecond = generationSettings;
			
			BiomeFeatures.addVegetalDecorationsN(generationSettings);
			generationSettingsSecond = generationSettings;
			BiomeFeatures.addTopLayerModification(generationSettingsSecond);
		}
		// hasClassicMob = true makes getOceanConfig use depth -1.8. The two ints become water
		// color and water fog color.
		return BiomeFactory.getOceanConfig(spawnSettingsBuilder, 4445678, 270131, true, generationSettings);
	}

	/**
	 * Plains-like climate (depth 0.125, scale 0.05, temperature 0.8, downfall 0.4) under category
	 * UNDERGROUND. Spawns are only ambient and monster, with no creature set.
	 */
	public static Biome createUndergroundPlainsBiome() {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeFeatures.addAmbientAndMonsterSpawns(spawnSettingsBuilder);
		BiomeBuilder generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.GRASS);

		{
		BiomeBuilder generationSettingsSecond;
		generationSettingsSecond = generationSettings;

		BiomeFeatures.removeFloatAndFinalCarvers(generationSettings);
		generationSettings.addDecorator(Blocks.RUINED_PORTAL);
		BiomeFeatures.addAirCarvers(generationSettingsSecond);
		BiomeFeatures.addLakesB(generationSettingsSecond);
		BiomeFeatures.addLocalModificationsB(generationSettingsSecond);
		BiomeFeatures.addUndergroundStructuresB(generationSettingsSecond);
		BiomeFeatures.addVegetalDecorationsJ(generationSettingsSecond);
		BiomeFeatures.addUndergroundOresWithVegetation(generationSettingsSecond);
		BiomeFeatures.addUndergroundOresC(generationSettingsSecond);
		BiomeFeatures.addUndergroundOresD(generationSettingsSecond);
		BiomeFeatures.addVegetalDecorationsAG(generationSettingsSecond);
		BiomeFeatures.addVegetalDecorationsA(generationSettingsSecond);
		BiomeFeatures.addVegetalDecorationsK(generationSettingsSecond);
		BiomeFeatures.addVegetalDecorationsAT(generationSettingsSecond);
		BiomeFeatures.addTopLayerModification(generationSettingsSecond);
		// addLocalAndUndergroundDecorations runs after addTopLayerModification here, so it is the
		// last addition to the builder.
		BiomeFeatures.addLocalAndUndergroundDecorations(generationSettingsSecond);
		}
		return (new BiomeBuilder2()).setPrecipitation(Precipitation.RAIN).setCategory(BiomeCategory.UNDERGROUND).setDepth(0.125F).setScale(0.05F).setTemperature(0.8F).setDownfall(0.4F).setEffects((new FogSettingsBuilder()).setWaterColor(4159204).setWaterFogColor(329011).setFogColor(12638463).setSkyColor(computeFoliageColor(0.8F)).setSkyType(AmbientSoundConfig.DEFAULT).build()).setSpawnSettings(spawnSettingsBuilder.build()).setGenerationSettings(generationSettings.build()).build();
	}

	/**
	 * Differs from createUndergroundPlainsBiome in its ore set (adds addUndergroundOresE), its
	 * final vegetation call (AH), its missing A/K/AT/top-layer steps, and its climate
	 * 0.1/0.2/0.5/0.5.
	 */
	public static Biome createUndergroundBiome() {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeFeatures.addAmbientAndMonsterSpawns(spawnSettingsBuilder);
		BiomeBuilder generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.GRASS);

		{
		BiomeBuilder generationSettingsSecond;
		generationSettingsSecond = generationSettings;

		BiomeFeatures.removeFloatAndFinalCarvers(generationSettings);
		generationSettings.addDecorator(Blocks.RUINED_PORTAL);
		BiomeFeatures.addAirCarvers(generationSettingsSecond);
		BiomeFeatures.addLakesB(generationSettingsSecond);
		BiomeFeatures.addLocalModificationsB(generationSettingsSecond);
		BiomeFeatures.addUndergroundStructuresB(generationSettingsSecond);

		BiomeFeatures.addVegetalDecorationsJ(generationSettings);
		BiomeFeatures.addUndergroundOresWithVegetation(generationSettings);
		BiomeFeatures.addUndergroundOresC(generationSettings);
		BiomeFeatures.addUndergroundOresE(generationSettings);
		BiomeFeatures.addUndergroundOresD(generationSettings);
		BiomeFeatures.addVegetalDecorationsAH(generationSettings);

		}
		// The effects builder here gets no setSkyType call, unlike the other biomes in this class.
		// Whatever FogSettingsBuilder uses when that setter is skipped applies.
		return (new BiomeBuilder2()).setPrecipitation(Precipitation.RAIN).setCategory(BiomeCategory.UNDERGROUND).setDepth(0.1F).setScale(0.2F).setTemperature(0.5F).setDownfall(0.5F).setEffects((new FogSettingsBuilder()).setWaterColor(4159204).setWaterFogColor(329011).setFogColor(12638463).setSkyColor(computeFoliageColor(0.5F)).build()).setSpawnSettings(spawnSettingsBuilder.build()).setGenerationSettings(generationSettings.build()).build();
	}

	/**
	 * f1 and f2 are depth and scale, and temperature goes to both setTemperature and
	 * computeFoliageColor. hasScrambledConfig picks the spawn recipe and the tree feature.
	 */
	public static Biome createGiantTaigaBiome(float f1, float f2, float temperature, boolean hasScrambledConfig) {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeFeatures.addBaseCreatureSpawns(spawnSettingsBuilder);
		spawnSettingsBuilder.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.WOLF, 8, 4, 4));
		spawnSettingsBuilder.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.RABBIT, 4, 2, 3));
		spawnSettingsBuilder.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.FOX, 8, 2, 4));
		// When hasScrambledConfig is true, the usual addAmbientAndMonsterSpawns is used. Otherwise
		// ambient spawns are added and addMonsterSpawnsB is called with 100, 25 and 100.
		if (hasScrambledConfig) {
			BiomeFeatures.addAmbientAndMonsterSpawns(spawnSettingsBuilder);
		} else {
			BiomeFeatures.addAmbientSpawns(spawnSettingsBuilder);
			BiomeFeatures.addMonsterSpawnsB(spawnSettingsBuilder, 100, 25, 100);
		}

		BiomeBuilder generationSettingsSecond;
		
		generationSettingsSecond = (new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.GIANT_TREE_TAIGA);
		
		{

		// generationSettingsSecond and generationSettingsThird refer to one builder, which is the
		// one the return builds.
		BiomeBuilder generationSettingsThird;
		generationSettingsThird = generationSettingsSecond;
		BiomeFeatures.removeFloatAndFinalCarvers(generationSettingsSecond);
		generationSettingsSecond.addDecorator(Blocks.RUINED_PORTAL);
		BiomeFeatures.addAirCarvers(generationSettingsThird);
		BiomeFeatures.addLakesB(generationSettingsThird);
		BiomeFeatures.addLocalModificationsB(generationSettingsThird);
		BiomeFeatures.addUndergroundStructuresB(generationSettingsThird);
		BiomeFeatures.addVegetalDecorationsAB(generationSettingsThird);
		BiomeFeatures.addVegetalDecorationsAE(generationSettingsThird);
		BiomeFeatures.addUndergroundOresWithVegetation(generationSettingsThird);
		BiomeFeatures.addUndergroundOresC(generationSettingsThird);
		BiomeFeatures.addUndergroundOresD(generationSettingsThird);
		// TREES_GIANT_SPRUCE when hasScrambledConfig is true, TREES_GIANT otherwise. Either way it
		// sits between the ore steps and the Y/W vegetation steps.
		generationSettingsThird.addFeature(GenerationStep.VEGETAL_DECORATION, hasScrambledConfig ? Features.TREES_GIANT_SPRUCE : Features.TREES_GIANT);
		BiomeFeatures.addVegetalDecorationsY(generationSettingsThird);
		BiomeFeatures.addVegetalDecorationsW(generationSettingsThird);
		BiomeFeatures.addVegetalDecorationsA(generationSettingsThird);
		BiomeFeatures.addVegetalDecorationsK(generationSettingsThird);
		BiomeFeatures.addVegetalDecorationsAT(generationSettingsThird);
		BiomeFeatures.addVegetalDecorationsL(generationSettingsThird);
		BiomeFeatures.addTopLayerModification(generationSettingsThird);
		}
		return (new BiomeBuilder2()).setPrecipitation(Precipitation.RAIN).setCategory(BiomeCategory.TAIGA).setDepth(f1).setScale(f2).setTemperature(temperature).setDownfall(0.8F).setEffects((new FogSettingsBuilder()).setWaterColor(4159204).setWaterFogColor(329011).setFogColor(12638463).setSkyColor(computeFoliageColor(temperature)).setSkyType(AmbientSoundConfig.DEFAULT).build()).setSpawnSettings(spawnSettingsBuilder.build()).setGenerationSettings(generationSettingsSecond.build()).build();
	}

	/**
	 * hasMagmaConfig is passed as createGenerationBuilder's hasForestExtras, which adds a
	 * monument. It also picks deep seagrass and, through getOceanConfig, depth -1.8 instead of
	 * -1.0.
	 */
	public static Biome createOceanBiome(boolean hasMagmaConfig) {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeSpawnSetBuilder spawnSettingsBuilderSecond = spawnSettingsBuilder;
		BiomeFeatures.addCreatureAndMonsterSpawnsB(spawnSettingsBuilder, 1, 4, 10);
		spawnSettingsBuilder.addEntry(MobCategory.WATER_CREATURE, new WeightedSpawnEntry(EntityType.DOLPHIN, 1, 1, 2));

		// hasLiquidLast = true means removeFloatAndSuperCarvers runs before the cold ocean ruin is
		// added. The third argument false picks the cold ruin.
		BiomeBuilder generationSettings = createGenerationBuilder(SurfaceBuilders.GRASS, hasMagmaConfig, false, true);
		generationSettings.addFeature(GenerationStep.VEGETAL_DECORATION, hasMagmaConfig ? Features.SEAGRASS_DEEP : Features.SEAGRASS_NORMAL);
		BiomeFeatures.addVegetalDecorationsN(generationSettings);
		BiomeFeatures.addVegetalDecorationsAD(generationSettings);
		BiomeFeatures.addTopLayerModification(generationSettings);
		// spawnSettingsBuilderSecond is the same builder filled above, so the dolphin entry is
		// included in the built spawn set.
		return getOceanConfig(spawnSettingsBuilderSecond, 4159204, 329011, hasMagmaConfig, generationSettings);
	}

	/**
	 * End biome with only an END_SPIKE surface feature on top of the END surface. Climate, effects
	 * and spawns come from createSilentDesertsConfig.
	 */
	public static Biome createTheEndBiome() {
		return createSilentDesertsConfig((new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.END).addFeature(GenerationStep.SURFACE_STRUCTURES, Features.END_SPIKE));
	}

	/**
	 * Passes flag = false, hasSparseBambus = false and isBambuBiome = true to
	 * makeFastStrangeFrozenForestConfig. Because isBambuBiome is true, no jungle pyramid and no
	 * light bamboo are added, and full jungle trees are used. 0.9 becomes downfall.
	 */
	public static Biome createModifiedJungleBiome() {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeFeatures.addCreatureSpawnsWithExtraChickens(spawnSettingsBuilder);
		spawnSettingsBuilder.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.PARROT, 10, 1, 1)).addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.OCELOT, 2, 1, 1));
		return makeFastStrangeFrozenForestConfig(0.2F, 0.4F, 0.9F, false, false, true, spawnSettingsBuilder);
	}

	/**
	 * flag switches between two frozen ocean variants. When true, temperature is 0.5, depth is
	 * -1.8, precipitation is rain and a monument is added. When false, temperature is 0.0, depth
	 * is -1.0 and precipitation is snow. Unlike the other oceans, this one builds its own
	 * generation list.
	 */
	public static Biome createFrozenOceanBiome(boolean flag) {
		BiomeSpawnSetBuilder spawnSettingsBuilder = (new BiomeSpawnSetBuilder()).addEntry(MobCategory.WATER_CREATURE, new WeightedSpawnEntry(EntityType.SQUID, 1, 1, 4)).addEntry(MobCategory.WATER_AMBIENT, new WeightedSpawnEntry(EntityType.COD, 15, 1, 5)).addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.POLAR_BEAR, 1, 1, 2));
		BiomeFeatures.addAmbientAndMonsterSpawns(spawnSettingsBuilder);
		spawnSettingsBuilder.addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.DROWNED, 5, 1, 1));
		float temperature = flag ? 0.5F : 0.0F;
		BiomeBuilder generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.FROZEN_OCEAN);
		
		{
			BiomeBuilder generationSettingsSecond = generationSettings;
		generationSettingsSecond.addDecorator(Blocks.OCEAN_RUIN_COLD);
		
		// The monument goes after the cold ruin and before removeFloatAndSuperCarvers, which
		// matches createGenerationBuilder's hasLiquidLast = false ordering.
		if (flag) {
			generationSettings.addDecorator(Blocks.MONUMENT);
		}
		
		BiomeFeatures.removeFloatAndSuperCarvers(generationSettingsSecond);
		generationSettings.addDecorator(Blocks.RUINED_PORTAL_OCEAN);
		BiomeFeatures.addAirAndLiquidCarvers(generationSettingsSecond);
		BiomeFeatures.addLakesB(generationSettingsSecond);
		BiomeFeatures.addLocalModificationsA(generationSettingsSecond);
		BiomeFeatures.addLocalModificationsB(generationSettingsSecond);
		BiomeFeatures.addUndergroundStructuresB(generationSettings);
		BiomeFeatures.addSurfaceStructuresA(generationSettingsSecond);
		BiomeFeatures.addUndergroundOresAndDecorations(generationSettings, true);
		BiomeFeatures.addUndergroundOresC(generationSettings);
		BiomeFeatures.addUndergroundOresD(generationSettings);
		BiomeFeatures.addVegetalDecorationsI(generationSettings);
		BiomeFeatures.addVegetalDecorationsY(generationSettings);
		BiomeFeatures.addVegetalDecorationsG(generationSettings);
		BiomeFeatures.addVegetalDecorationsA(generationSettings);
		BiomeFeatures.addVegetalDecorationsK(generationSettings);
		BiomeFeatures.addVegetalDecorationsAT(generationSettings);
		BiomeFeatures.addTopLayerModification(generationSettingsSecond);
		}
		// setTemperatureModifier(FROZEN) is set only here. Sky color at temperature 0.0 gives hue
		// 0.62222 and saturation 0.5, and at 0.5 gives hue 0.61389 and saturation 0.51667.
		return (new BiomeBuilder2()).setPrecipitation(flag ? Precipitation.RAIN : Precipitation.SNOW).setCategory(BiomeCategory.OCEAN).setDepth(flag ? -1.8F : -1.0F).setScale(0.1F).setTemperature(temperature).setTemperatureModifier(TemperatureCategory.FROZEN).setDownfall(0.5F).setEffects((new FogSettingsBuilder()).setWaterColor(3750089).setWaterFogColor(329011).setFogColor(12638463).setSkyColor(computeFoliageColor(temperature)).setSkyType(AmbientSoundConfig.DEFAULT).build()).setSpawnSettings(spawnSettingsBuilder.build()).setGenerationSettings(generationSettings.build()).build();
	}

	public static Biome createCrimsonForestBiome() {
		// Four spawn entries (zombified piglin, hoglin, piglin, strider) and no putValue calls.
		BiomeSpawnSet spawnCosts = (new BiomeSpawnSetBuilder()).addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.ZOMBIFIED_PIGLIN, 1, 2, 4)).addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.HOGLIN, 9, 3, 4)).addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.PIGLIN, 5, 3, 4)).addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.STRIDER, 60, 1, 2)).build();
		BiomeBuilder generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.CRIMSON_FOREST).addDecorator(Blocks.RUINED_PORTAL_NETHER).addCarver(FluidType.AIR, BlockStates.NETHER_CAVE).addDecorator(Blocks.FORTRESS).addDecorator(Blocks.BASTION_REMNANT).addFeature(GenerationStep.VEGETAL_DECORATION, Features.SPRING_LAVA);
		
		{
			BiomeBuilder generationSettingsSecond = generationSettings;
		BiomeFeatures.addVegetalDecorationsA(generationSettings);
		// Same underground list as the warped forest but without PATCH_SOUL_FIRE, followed by
		// crimson fungi, vegetation and weeping vines.
		generationSettingsSecond.addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.SPRING_OPEN).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.PATCH_FIRE).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.GLOWSTONE_EXTRA).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.GLOWSTONE).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.ORE_MAGMA).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.SPRING_CLOSED).addFeature(GenerationStep.VEGETAL_DECORATION, Features.CRIMSON_FUNGI).addFeature(GenerationStep.VEGETAL_DECORATION, Features.CRIMSON_FOREST_VEGETATION).addFeature(GenerationStep.VEGETAL_DECORATION, Features.WEEPING_VINES);
		BiomeFeatures.addUndergroundDecorationsC(generationSettingsSecond);
		// Returns from inside the block so the alias is still in scope. Fog color and
		// CRIMSON_SPORE at 0.025 are the crimson-specific effect values.
		return (new BiomeBuilder2()).setPrecipitation(Precipitation.NONE).setCategory(BiomeCategory.NETHER).setDepth(0.1F).setScale(0.2F).setTemperature(2.0F).setDownfall(0.0F).setEffects((new FogSettingsBuilder()).setWaterColor(4159204).setWaterFogColor(329011).setFogColor(3343107).setSkyColor(computeFoliageColor(2.0F)).setPrecipitation(new ProbabilisticChoice(ParticleTypes.CRIMSON_SPORE, 0.025F)).setAmbientLight(SoundEventKeys.AMBIENT_CRIMSON_FOREST_LOOP).setSkyType(new AmbientSoundConfig(SoundEventKeys.AMBIENT_CRIMSON_FOREST_MOOD, 6000, 8, 2.0D)).setEnvironmentType(new SoundWithChance(SoundEventKeys.AMBIENT_CRIMSON_FOREST_ADDITIONS, 0.0111D)).setSpecialEffect(Configs.fromSound(SoundEventKeys.MUSIC_NETHER_CRIMSON_FOREST)).build()).setSpawnSettings(spawnCosts).setGenerationSettings(generationSettingsSecond.build()).build();
		}}

	/**
	 * Only the VOID surface and a VOID_START_PLATFORM top-layer feature are added. There are no
	 * carvers, structures or ores.
	 */
	public static Biome createVoidBiome() {
		BiomeBuilder generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.VOID);
		generationSettings.addFeature(GenerationStep.TOP_LAYER_MODIFICATION, Features.VOID_START_PLATFORM);
		// BiomeSpawnSet.EMPTY is used directly, so no BiomeSpawnSetBuilder is created.
		return (new BiomeBuilder2()).setPrecipitation(Precipitation.NONE).setCategory(BiomeCategory.NONE).setDepth(0.1F).setScale(0.2F).setTemperature(0.5F).setDownfall(0.5F).setEffects((new FogSettingsBuilder()).setWaterColor(4159204).setWaterFogColor(329011).setFogColor(12638463).setSkyColor(computeFoliageColor(0.5F)).setSkyType(AmbientSoundConfig.DEFAULT).build()).setSpawnSettings(BiomeSpawnSet.EMPTY).setGenerationSettings(generationSettings.build()).build();
	}

	/**
	 * The boolean f3 becomes makeBadlands' forestEdition, which picks the mountain ruined portal.
	 * Badlands trees are never added from this entry point.
	 */
	public static Biome createBadlandsBiome(float f1, float f2, boolean f3) {
		return makeBadlands(SurfaceBuilders.BADLANDS, f1, f2, f3, false);
	}

	/**
	 * flag selects the sunflower variant. When true, it gets sunflowers, sugar cane and pumpkins,
	 * with no village, outpost, spawn flag or K decoration. When false, it gets village and
	 * outpost, enableFlag on spawns, and K decoration.
	 */
	public static Biome createPlainsBiome(boolean flag) {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeFeatures.addPlainsSpawns(spawnSettingsBuilder);
		if (!flag) {
			spawnSettingsBuilder.enableFlag();
		}

		BiomeBuilder generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.GRASS);
		if (!flag) {
			generationSettings.addDecorator(Blocks.VILLAGE_PLAINS).addDecorator(Blocks.PILLAGER_OUTPOST);
		}

		BiomeFeatures.removeFloatAndFinalCarvers(generationSettings);
		generationSettings.addDecorator(Blocks.RUINED_PORTAL);
		BiomeFeatures.addAirCarvers(generationSettings);
		BiomeFeatures.addLakesB(generationSettings);
		BiomeFeatures.addLocalModificationsB(generationSettings);
		BiomeFeatures.addUndergroundStructuresB(generationSettings);
		BiomeFeatures.addVegetalDecorationsJ(generationSettings);
		// PATCH_SUNFLOWER is placed between addVegetalDecorationsJ and the ore steps. Moving it
		// changes its position in the builder's list.
		if (flag) {
			generationSettings.addFeature(GenerationStep.VEGETAL_DECORATION, Features.PATCH_SUNFLOWER);
		}
		BiomeFeatures.addUndergroundOresWithVegetation(generationSettings);
		BiomeFeatures.addUndergroundOresC(generationSettings);
		BiomeFeatures.addUndergroundOresD(generationSettings);
		BiomeFeatures.addVegetalDecorationsAG(generationSettings);
		if (flag) {
			generationSettings.addFeature(GenerationStep.VEGETAL_DECORATION, Features.PATCH_SUGAR_CANE);
		}
		BiomeFeatures.addVegetalDecorationsA(generationSettings);
		
		{
				BiomeBuilder generationSettingsSecond;
		
				// Exactly one of PATCH_PUMPKIN or addVegetalDecorationsK is added, then AT, on the
				// same builder through the alias.
				if (flag) {
					generationSettingsSecond = generationSettings;
					generationSettingsSecond.addFeature(GenerationStep.VEGETAL_DECORATION, Features.PATCH_PUMPKIN);
				}else
				{
					generationSettingsSecond = generationSettings;
					BiomeFeatures.addVegetalDecorationsK(generationSettingsSecond);
				}
			BiomeFeatures.addVegetalDecorationsAT(generationSettingsSecond);
		}
	
		BiomeFeatures.addTopLayerModification(generationSettings);
		return (new BiomeBuilder2()).setPrecipitation(Precipitation.RAIN).setCategory(BiomeCategory.PLAINS).setDepth(0.125F).setScale(0.05F).setTemperature(0.8F).setDownfall(0.4F).setEffects((new FogSettingsBuilder()).setWaterColor(4159204).setWaterFogColor(329011).setFogColor(12638463).setSkyColor(computeFoliageColor(0.8F)).setSkyType(AmbientSoundConfig.DEFAULT).build()).setSpawnSettings(spawnSettingsBuilder.build()).setGenerationSettings(generationSettings.build()).build();
	}

	/**
	 * makeForest with flower mode on, depth 0.1 and scale 0.4, plus a rabbit entry on the base
	 * spawns. enableFlag is not called, unlike createForestBiome.
	 */
	public static Biome createFlowerForestBiome() {
		return makeForest(0.1F, 0.4F, true, createBaseSpawns().addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.RABBIT, 4, 2, 3)));
	}

	/**
	 * Common ocean finisher for every ocean except the frozen one. It builds the caller's spawn
	 * and generation builders, so the caller must finish adding to both first. hasClassicMob only
	 * chooses depth (-1.8 or -1.0). waterVisibilityColor goes to setWaterColor and waterColor to
	 * setWaterFogColor.
	 */
	private static Biome getOceanConfig(BiomeSpawnSetBuilder spawnSettingsBuilder, int waterVisibilityColor, int waterColor, boolean hasClassicMob, BiomeBuilder generationSettings) {
		return (new BiomeBuilder2()).setPrecipitation(Precipitation.RAIN).setCategory(BiomeCategory.OCEAN).setDepth(hasClassicMob ? -1.8F : -1.0F).setScale(0.1F).setTemperature(0.5F).setDownfall(0.5F).setEffects((new FogSettingsBuilder()).setWaterColor(waterVisibilityColor).setWaterFogColor(waterColor).setFogColor(12638463).setSkyColor(computeFoliageColor(0.5F)).setSkyType(AmbientSoundConfig.DEFAULT).build()).setSpawnSettings(spawnSettingsBuilder.build()).setGenerationSettings(generationSettings.build()).build();
	}

	/**
	 * flag picks AM over AS vegetation. Depth and scale come from f1 and f2, and temperature and
	 * downfall are fixed at 0.6.
	 */
	public static Biome createBirchForestBiome(float f1, float f2, boolean  flag) {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeSpawnSetBuilder spawnSettingsBuilderSecond = spawnSettingsBuilder;
		BiomeFeatures.addBaseCreatureSpawns(spawnSettingsBuilder);
		BiomeFeatures.addAmbientAndMonsterSpawns(spawnSettingsBuilder);
		BiomeBuilder generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.GRASS);

		{
		BiomeBuilder generationSettingsSecond = generationSettings;
		BiomeFeatures.removeFloatAndFinalCarvers(generationSettings);
		generationSettings.addDecorator(Blocks.RUINED_PORTAL);
		BiomeFeatures.addAirCarvers(generationSettingsSecond);
		BiomeFeatures.addLakesB(generationSettingsSecond);
		BiomeFeatures.addLocalModificationsB(generationSettingsSecond);
		BiomeFeatures.addUndergroundStructuresB(generationSettingsSecond);
		BiomeFeatures.addForestFlowers(generationSettingsSecond);
		BiomeFeatures.addUndergroundOresWithVegetation(generationSettingsSecond);
		BiomeFeatures.addUndergroundOresC(generationSettingsSecond);
		BiomeFeatures.addUndergroundOresD(generationSettingsSecond);
		BiomeBuilder generationSettingsThird;
		// Exactly one of AM or AS is added before Y. The three builder names all refer to the same
		// object, so the later calls on generationSettings continue the same list.
		if(flag)
		{
			generationSettingsThird = generationSettingsSecond;
			BiomeFeatures.addVegetalDecorationsAM(generationSettingsThird);
			
			
		}else
		{
			generationSettingsThird = generationSettingsSecond;
			BiomeFeatures.addVegetalDecorationsAS(generationSettingsThird);
		}
			BiomeFeatures.addVegetalDecorationsY(generationSettingsThird);
			BiomeFeatures.addForestGrass(generationSettings);
			BiomeFeatures.addVegetalDecorationsA(generationSettings);
			BiomeFeatures.addVegetalDecorationsK(generationSettings);
			BiomeFeatures.addVegetalDecorationsAT(generationSettings);
			BiomeFeatures.addTopLayerModification(generationSettings);

		}
		// Sky color at 0.6: 0.2 after division, giving hue 0.61222 and saturation 0.52.
		return (new BiomeBuilder2()).setPrecipitation(Precipitation.RAIN).setCategory(BiomeCategory.FOREST).setDepth(f1).setScale(f2).setTemperature(0.6F).setDownfall(0.6F).setEffects((new  FogSettingsBuilder()).setWaterColor(4159204).setWaterFogColor(329011).setFogColor(12638463).setSkyColor(computeFoliageColor(0.6F)).setSkyType(AmbientSoundConfig.DEFAULT).build()).setSpawnSettings(spawnSettingsBuilderSecond.build()).setGenerationSettings(generationSettings.build()).build();
	}

	/**
	 * Parameters are forwarded in order, so temperature becomes depth, temperatureSecond becomes
	 * the real temperature, and hasDownpour becomes makeSavanna's hasMoonSparkStructures. The
	 * spawns come from createWateredSpawns.
	 */
	public static Biome createSavannaBiome(float temperature, float f2, float temperatureSecond, boolean hasDownpour, boolean hasFrozenOceans) {
		return makeSavanna(temperature, f2, temperatureSecond, hasDownpour, hasFrozenOceans, createWateredSpawns());
	}

	/**
	 * Shared ocean generation list. isCrimsonForestBiome picks the warm ruin over the cold one,
	 * and hasForestExtras adds a monument. hasLiquidLast only changes ordering. When true, the
	 * order is monument, carver removal, ruin. When false, it is ruin, monument, carver removal.
	 * Both paths end with the ocean ruined portal and identical carver, ore and vegetation steps.
	 * The builder is returned unfinished so callers can append seagrass and top-layer steps.
	 */
	private static BiomeBuilder createGenerationBuilder(FeatureConfig surfaceBuilderConfigured, boolean hasForestExtras, boolean isCrimsonForestBiome, boolean hasLiquidLast) {
		BiomeBuilder generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(surfaceBuilderConfigured);

		{
		BiomeBuilder generationSettingsSecond;


		// Worked example: createWarmOceanBiome passes isCrimsonForestBiome = true, so it gets
		// OCEAN_RUIN_WARM. createColdOceanBiome passes false and gets OCEAN_RUIN_COLD.
		ChunkGeneratorFactory block = isCrimsonForestBiome ? Blocks.OCEAN_RUIN_WARM : Blocks.OCEAN_RUIN_COLD;
		if (hasLiquidLast) {
			if (hasForestExtras) {
				generationSettings.addDecorator(Blocks.MONUMENT);
			}
			generationSettingsSecond = generationSettings;
			BiomeFeatures.removeFloatAndSuperCarvers(generationSettings);
			generationSettings.addDecorator(block);
		} else {
			generationSettings.addDecorator(block);
			if (hasForestExtras) {
				generationSettings.addDecorator(Blocks.MONUMENT);
			}
			generationSettingsSecond = generationSettings;
			BiomeFeatures.removeFloatAndSuperCarvers(generationSettingsSecond);
		}
		generationSettingsSecond.addDecorator(Blocks.RUINED_PORTAL_OCEAN);
		BiomeFeatures.addAirAndLiquidCarvers(generationSettings);
		BiomeFeatures.addLakesB(generationSettings);
		BiomeFeatures.addLocalModificationsB(generationSettings);
		BiomeFeatures.addUndergroundStructuresB(generationSettings);
		BiomeFeatures.addUndergroundOresAndDecorations(generationSettings, true);
		BiomeFeatures.addUndergroundOresC(generationSettings);
		BiomeFeatures.addUndergroundOresD(generationSettings);
		BiomeFeatures.addVegetalDecorationsI(generationSettings);
		BiomeFeatures.addVegetalDecorationsY(generationSettings);
		BiomeFeatures.addVegetalDecorationsG(generationSettings);
		BiomeFeatures.addVegetalDecorationsA(generationSettings);
		BiomeFeatures.addVegetalDecorationsK(generationSettings);
		BiomeFeatures.addVegetalDecorationsAT(generationSettings);
			}
		return generationSettings;
	}

	/**
	 * hasSparseBambus = true gives jungle-edge trees and no pyramid. isBambuBiome = false leaves
	 * the rest as a normal jungle. 0.8 is the downfall.
	 */
	public static Biome createJungleEdgeBiome() {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeFeatures.addCreatureSpawnsWithExtraChickens(spawnSettingsBuilder);
		return makeFastStrangeFrozenForestConfig(0.1F, 0.2F, 0.8F, false, true, false, spawnSettingsBuilder);
	}

	/**
	 * forestEdition picks the mountain ruined portal, and hasElevatedDecorations adds badlands
	 * trees. Callers: createBadlandsBiome (its flag, false), createWoodedBadlandsBiome (true,
	 * true), createErodedBadlandsBiome (true, false).
	 */
	private static Biome makeBadlands(FeatureConfig surfaceBuilderConfigured, float f1, float f2, boolean forestEdition, boolean hasElevatedDecorations) {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeFeatures.addAmbientAndMonsterSpawns(spawnSettingsBuilder);
		BiomeBuilder generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(surfaceBuilderConfigured);
		// This list starts with addSurfaceStructuresB and never calls removeFloatAndFinalCarvers,
		// unlike most land biomes here. It also adds addUndergroundOresB.
		BiomeFeatures.addSurfaceStructuresB(generationSettings);
		generationSettings.addDecorator(forestEdition ? Blocks.RUINED_PORTAL_MOUNTAIN : Blocks.RUINED_PORTAL);
		BiomeFeatures.addAirCarvers(generationSettings);
		BiomeFeatures.addLakesB(generationSettings);
		BiomeFeatures.addLocalModificationsB(generationSettings);
		BiomeFeatures.addUndergroundStructuresB(generationSettings);
		BiomeFeatures.addUndergroundOresWithVegetation(generationSettings);
		BiomeFeatures.addUndergroundOresC(generationSettings);
		BiomeFeatures.addUndergroundOresB(generationSettings);
		BiomeFeatures.addUndergroundOresD(generationSettings);
		if (hasElevatedDecorations) {
			BiomeFeatures.addBadlandsTrees(generationSettings);
		}

		BiomeFeatures.addBadlandsVegetation(generationSettings);
		BiomeFeatures.addVegetalDecorationsA(generationSettings);
		BiomeFeatures.addBadlandsPlants(generationSettings);
		BiomeFeatures.addVegetalDecorationsAT(generationSettings);
		BiomeFeatures.addTopLayerModification(generationSettings);
		// Temperature is fixed at 2.0 regardless of the f1 and f2 inputs. These effects add cloud
		// and sky-fog colors that other land biomes leave unset.
		return (new BiomeBuilder2()).setPrecipitation(Precipitation.NONE).setCategory(BiomeCategory.MESA).setDepth(f1).setScale(f2).setTemperature(2.0F).setDownfall(0.0F).setEffects((new FogSettingsBuilder()).setWaterColor(4159204).setWaterFogColor(329011).setFogColor(12638463).setSkyColor(computeFoliageColor(2.0F)).setCloudColor(10387789).setSkyFogColor(9470285).setSkyType(AmbientSoundConfig.DEFAULT).build()).setSpawnSettings(spawnSettingsBuilder.build()).setGenerationSettings(generationSettings.build()).build();
	}

	/**
	 * Finisher for the five end-category biomes. It takes the caller's generation builder and adds
	 * only monster spawns from addMonsterSpawnsA. Sky color is the literal 0 rather than a
	 * computeFoliageColor result.
	 */
	private static Biome createSilentDesertsConfig(BiomeBuilder generationSettingsBuilder) {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeFeatures.addMonsterSpawnsA(spawnSettingsBuilder);
		return (new BiomeBuilder2()).setPrecipitation(Precipitation.NONE).setCategory(BiomeCategory.THEEND).setDepth(0.1F).setScale(0.2F).setTemperature(0.5F).setDownfall(0.5F).setEffects((new FogSettingsBuilder()).setWaterColor(4159204).setWaterFogColor(329011).setFogColor(10518688).setSkyColor(0).setSkyType(AmbientSoundConfig.DEFAULT).build()).setSpawnSettings(spawnSettingsBuilder.build()).setGenerationSettings(generationSettingsBuilder.build()).build();
	}

	/**
	 * forestEdition picks wooded hills trees over plain hills trees. surfaceBuilderConfigured is
	 * supplied by the caller, and the mountain ruined portal is always used. Temperature 0.2 gives
	 * sky hue 0.61889 and saturation 0.50667.
	 */
	public static Biome createExtremeHillsBiome(float f1, float f2, FeatureConfig surfaceBuilderConfigured, boolean forestEdition) {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeSpawnSetBuilder spawnSettingsBuilderSecond = spawnSettingsBuilder;
		BiomeFeatures.addBaseCreatureSpawns(spawnSettingsBuilder);
		spawnSettingsBuilder.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.LLAMA, 5, 4, 6));
		// spawnSettingsBuilderSecond is the same builder, so llama, HILLS_HERD_ANIMAL and the
		// ambient/monster set all end up in one spawn set.
		spawnSettingsBuilderSecond.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.HILLS_HERD_ANIMAL, 10, 4, 6));
		BiomeFeatures.addAmbientAndMonsterSpawns(spawnSettingsBuilderSecond);
		BiomeBuilder generationsSettings;
		BiomeBuilder generationsSettingsSecond = generationsSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(surfaceBuilderConfigured);
		BiomeFeatures.removeFloatAndFinalCarvers(generationsSettings);
		generationsSettings.addDecorator(Blocks.RUINED_PORTAL_MOUNTAIN);
		BiomeFeatures.addAirCarvers(generationsSettingsSecond);
		BiomeFeatures.addLakesB(generationsSettingsSecond);
		BiomeFeatures.addLocalModificationsB(generationsSettingsSecond);
		BiomeFeatures.addUndergroundStructuresB(generationsSettingsSecond);
		BiomeFeatures.addUndergroundOresWithVegetation(generationsSettingsSecond);
		BiomeFeatures.addUndergroundOresC(generationsSettingsSecond);
		BiomeFeatures.addUndergroundOresD(generationsSettingsSecond);
		
		{
		BiomeBuilder generationsSettingsThird;
		if(forestEdition)
		{
			generationsSettingsThird = generationsSettingsSecond;
			BiomeFeatures.addWoodedHillsTrees(generationsSettingsThird);
			
		} else {
			generationsSettingsThird = generationsSettingsSecond;
			BiomeFeatures.addHillsTrees(generationsSettingsThird);
		}
		
		BiomeFeatures.addVegetalDecorationsY(generationsSettingsThird);
		BiomeFeatures.addVegetalDecorationsG(generationsSettingsSecond);
		BiomeFeatures.addVegetalDecorationsA(generationsSettingsSecond);
		BiomeFeatures.addVegetalDecorationsK(generationsSettingsSecond);
		BiomeFeatures.addVegetalDecorationsAT(generationsSettingsSecond);
		// addExtraHillsOres and addHillsUndergroundDecorations appear only in this biome and run
		// after the shared AT step.
		BiomeFeatures.addExtraHillsOres(generationsSettingsSecond);
		BiomeFeatures.addHillsUndergroundDecorations(generationsSettingsSecond);
		BiomeFeatures.addTopLayerModification(generationsSettingsSecond);
		}

		return (new BiomeBuilder2()).setPrecipitation(Precipitation.RAIN).setCategory(BiomeCategory.EXTREME_HILLS).setDepth(f1).setScale(f2).setTemperature(0.2F).setDownfall(0.3F).setEffects((new FogSettingsBuilder()).setWaterColor(4159204).setWaterFogColor(329011).setFogColor(12638463).setSkyColor(computeFoliageColor(0.2F)).setSkyType(AmbientSoundConfig.DEFAULT).build()).setSpawnSettings(spawnSettingsBuilderSecond.build()).setGenerationSettings(generationsSettingsSecond.build()).build();
	}

	/**
	 * coldOcean controls the monument, seagrass type and depth together. It is also inverted into
	 * hasLiquidLast, so true gives ruin, monument, removal and false gives removal, ruin with no
	 * monument.
	 */
	public static Biome createColdOceanBiome(boolean coldOcean) {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeFeatures.addCreatureAndMonsterSpawnsB(spawnSettingsBuilder, 3, 4, 15);
		spawnSettingsBuilder.addEntry(MobCategory.WATER_AMBIENT, new WeightedSpawnEntry(EntityType.COD, 15, 1, 5));
		BiomeBuilder generationSettings = createGenerationBuilder(SurfaceBuilders.GRASS, coldOcean, false, !coldOcean);
		
		{
		BiomeBuilder generationSettingsSecond = generationSettings;

		generationSettings.addFeature(GenerationStep.VEGETAL_DECORATION, coldOcean ? Features.SEAGRASS_DEEP_COLD : Features.SEAGRASS_COLD);
		BiomeFeatures.addVegetalDecorationsN(generationSettingsSecond);
		BiomeFeatures.addVegetalDecorationsAD(generationSettingsSecond);
		BiomeFeatures.addTopLayerModification(generationSettingsSecond);
		}
		return getOceanConfig(spawnSettingsBuilder, 4020182, 329011, coldOcean, generationSettings);
	}

	/**
	 * Delegates to makeJungle with depth 0.45, scale 0.3, parrot numbers 10 and 1, and ocelot
	 * number 1.
	 */
	public static Biome createJungleHillsBiome() {
		return makeJungle(0.45F, 0.3F, 10, 1, 1);
	}

	/**
	 * Base spawns plus a wolf entry, then enableFlag. makeForest gets flower mode off, so the
	 * forest trees, Y and forest-grass path is used.
	 */
	public static Biome createForestBiome(float f1, float f2) {
		return makeForest(f1, f2, false, createBaseSpawns().addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.WOLF, 5, 4, 4)).enableFlag());
	}

	/**
	 * Adds base creature spawns, then ambient and monster spawns, and returns the builder unbuilt
	 * so callers can chain more entries.
	 */
	private static BiomeSpawnSetBuilder createBaseSpawns() {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeFeatures.addBaseCreatureSpawns(spawnSettingsBuilder);
		BiomeFeatures.addAmbientAndMonsterSpawns(spawnSettingsBuilder);
		return spawnSettingsBuilder;
	}

	/**
	 * Maps a temperature to an int color. It scales by 1/3, clamps to [-1, 1], and feeds hue
	 * 0.62222 - t*0.05, saturation 0.5 + t*0.1 and value 1.0 to MathUtils.hsvToRgb. Any
	 * temperature at or beyond ±3 gives the same color as ±3, because the clamp caps t.
	 */
	private static int computeFoliageColor(float temperature) {
		float temperatureSecond = temperature / 3.0F;
		temperatureSecond = MathUtils.clampFloat(temperatureSecond, -1.0F, 1.0F);
		// Worked example for the nether temperature 2.0: t = 0.6667, so hue is 0.62222 - 0.03333 =
		// 0.58889 and saturation is 0.5 + 0.06667 = 0.56667.
		return MathUtils.hsvToRgb(0.62222224F - temperatureSecond * 0.05F, 0.5F + temperatureSecond * 0.1F, 1.0F);
	}

	/**
	 * f3 switches flower-forest mode. When true, it adds common flower vegetation, flower trees,
	 * FLOWER_FOREST and G. When false, it adds addForestFlowers, forest trees, Y and forest grass.
	 * The caller's spawn builder is built unchanged, and temperature 0.7 and downfall 0.8 are
	 * fixed.
	 */
	private static Biome makeForest(float f1, float f2, boolean  f3, BiomeSpawnSetBuilder spawnSettingsBuilder) {
		BiomeBuilder generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.GRASS);
		BiomeFeatures.removeFloatAndFinalCarvers(generationSettings);
		generationSettings.addDecorator(Blocks.RUINED_PORTAL);
		BiomeFeatures.addAirCarvers(generationSettings);
		BiomeFeatures.addLakesB(generationSettings);
		BiomeFeatures.addLocalModificationsB(generationSettings);
		BiomeFeatures.addUndergroundStructuresB(generationSettings);
		BiomeBuilder generationsSettingsSecond;
		// Both branches point generationsSettingsSecond at the same builder. Only the vegetation
		// step differs before the shared ore steps.
		if (f3) {
			generationsSettingsSecond = generationSettings;
			generationsSettingsSecond.addFeature(GenerationStep.VEGETAL_DECORATION, Features.FOREST_FLOWER_VEGETATION_COMMON);
		} else {
			generationsSettingsSecond = generationSettings;
			BiomeFeatures.addForestFlowers(generationsSettingsSecond);
		}

		BiomeFeatures.addUndergroundOresWithVegetation(generationsSettingsSecond);
		BiomeFeatures.addUndergroundOresC(generationSettings);
		BiomeFeatures.addUndergroundOresD(generationSettings);
		BiomeBuilder generationsSettingsThird;
		// The second f3 test must follow the ore steps. It places the tree and flower features
		// after ores in the list, matching the position used by the non-flower path.
		if (f3) {
				generationSettings.addFeature(GenerationStep.VEGETAL_DECORATION, Features.FOREST_FLOWER_TREES);
				generationSettings.addFeature(GenerationStep.VEGETAL_DECORATION, Features.FLOWER_FOREST);
				generationsSettingsThird = generationSettings;
				BiomeFeatures.addVegetalDecorationsG(generationSettings);
		} else {
			generationsSettingsThird = generationSettings;
			BiomeFeatures.addForestTrees(generationsSettingsThird);
			BiomeFeatures.addVegetalDecorationsY(generationsSettingsThird);
			BiomeFeatures.addForestGrass(generationsSettingsThird);
		}

			BiomeFeatures.addVegetalDecorationsA(generationsSettingsThird);
			BiomeFeatures.addVegetalDecorationsK(generationSettings);
			BiomeFeatures.addVegetalDecorationsAT(generationSettings);
			BiomeFeatures.addTopLayerModification(generationSettings);
			return (new BiomeBuilder2()).setPrecipitation(Precipitation.RAIN).setCategory(BiomeCategory.FOREST).setDepth(f1).setScale(f2).setTemperature(0.7F).setDownfall(0.8F).setEffects((new FogSettingsBuilder()).setWaterColor(4159204).setWaterFogColor(329011).setFogColor(12638463).setSkyColor(computeFoliageColor(0.7F)).setSkyType(AmbientSoundConfig.DEFAULT).build()).setSpawnSettings(spawnSettingsBuilder.build()).setGenerationSettings(generationSettings.build()).build();
	}

	/**
	 * Base creature spawns, then horse and donkey entries, then ambient and monster spawns. The
	 * builder is returned unbuilt so the savanna plateau can add a llama entry.
	 */
	private static BiomeSpawnSetBuilder createWateredSpawns() {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeSpawnSetBuilder spawnSettingsBuilderSecond = spawnSettingsBuilder;
		BiomeFeatures.addBaseCreatureSpawns(spawnSettingsBuilder);
		spawnSettingsBuilder.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.HORSE, 1, 2, 6)).addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.DONKEY, 1, 1, 1));
		BiomeFeatures.addAmbientAndMonsterSpawns(spawnSettingsBuilderSecond);
		return spawnSettingsBuilderSecond;
	}

	/**
	 * Shared jungle builder. flag adds bamboo vegetation instead of trees. hasSparseBambus picks
	 * jungle-edge trees over jungle trees. The pyramid and light bamboo appear only when both
	 * hasSparseBambus and isBambuBiome are false. f3 is the downfall, and temperature is fixed at
	 * 0.95.
	 */
	private static Biome makeFastStrangeFrozenForestConfig(float f1, float f2, float f3, boolean flag, boolean hasSparseBambus, boolean isBambuBiome, BiomeSpawnSetBuilder spawnSettingsBuilder) {
		BiomeBuilder generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.GRASS);
		if (!hasSparseBambus && !isBambuBiome) {
			generationSettings.addDecorator(Blocks.JUNGLE_PYRAMID);
		}

		BiomeFeatures.removeFloatAndFinalCarvers(generationSettings);
		generationSettings.addDecorator(Blocks.RUINED_PORTAL_JUNGLE);
		BiomeFeatures.addAirCarvers(generationSettings);
		BiomeFeatures.addLakesB(generationSettings);
		BiomeFeatures.addLocalModificationsB(generationSettings);
		BiomeFeatures.addUndergroundStructuresB(generationSettings);
		BiomeFeatures.addUndergroundOresWithVegetation(generationSettings);
		BiomeFeatures.addUndergroundOresC(generationSettings);
		BiomeFeatures.addUndergroundOresD(generationSettings);
	
		BiomeBuilder generationsSettingsSecond;
	
		// Worked example for makeBambooJungle (true, false, false): bamboo vegetation only, no
		// tree call. For makeJungle (false, false, false): light bamboo, then jungle trees. For
		// createJungleEdgeBiome (false, true, false): no light bamboo, then edge trees.
		if (flag) {
			generationsSettingsSecond = generationSettings;
			BiomeFeatures.addBambooVegetation(generationsSettingsSecond);
		} else {
			if (!hasSparseBambus && !isBambuBiome) {
				BiomeFeatures.addLightBamboo(generationSettings);
			}

			if (hasSparseBambus) {
				generationsSettingsSecond = generationSettings;
				BiomeFeatures.addJungleEdgeTrees(generationsSettingsSecond);
			} else {
				generationsSettingsSecond = generationSettings;
				BiomeFeatures.addJungleTrees(generationsSettingsSecond);
			}
		}

		// AI, lakes A, A, K, AT, jungle decorations and top-layer modification follow in every
		// branch.
		BiomeFeatures.addVegetalDecorationsAI(generationsSettingsSecond);
		BiomeFeatures.addLakesA(generationSettings);
		BiomeFeatures.addVegetalDecorationsA(generationSettings);
		BiomeFeatures.addVegetalDecorationsK(generationSettings);
		BiomeFeatures.addVegetalDecorationsAT(generationSettings);
		BiomeFeatures.addJungleDecorations(generationSettings);
		BiomeFeatures.addTopLayerModification(generationSettings);
		return (new BiomeBuilder2()).setPrecipitation(Precipitation.RAIN).setCategory(BiomeCategory.JUNGLE).setDepth(f1).setScale(f2).setTemperature(0.95F).setDownfall(f3).setEffects((new FogSettingsBuilder()).setWaterColor(4159204).setWaterFogColor(329011).setFogColor(12638463).setSkyColor(computeFoliageColor(0.95F)).setSkyType(AmbientSoundConfig.DEFAULT).build()).setSpawnSettings(spawnSettingsBuilder.build()).setGenerationSettings(generationSettings.build()).build();
	}

	/**
	 * Pufferfish plus addWaterCreatureSpawns with 10 and 4. The generation list is warm-ruin, no
	 * monument and removal-last ordering, with warm ocean vegetation, warm seagrass and sea
	 * pickles appended.
	 */
	public static Biome createLukewarmOceanBiome() {
		BiomeSpawnSetBuilder spawnSettingsBuilder = (new BiomeSpawnSetBuilder()).addEntry(MobCategory.WATER_AMBIENT, new WeightedSpawnEntry(EntityType.PUFFERFISH, 15, 1, 3));
		BiomeFeatures.addWaterCreatureSpawns(spawnSettingsBuilder, 10, 4);
		BiomeBuilder generationSettings = createGenerationBuilder(SurfaceBuilders.OCEAN_SAND, false, true, false).addFeature(GenerationStep.VEGETAL_DECORATION, Features.WARM_OCEAN_VEGETATION).addFeature(GenerationStep.VEGETAL_DECORATION, Features.SEAGRASS_WARM).addFeature(GenerationStep.VEGETAL_DECORATION, Features.SEA_PICKLE);
		
		{
			BiomeBuilder generationSettingsSecond = generationSettings;
			BiomeFeatures.addTopLayerModification(generationSettingsSecond);
		}
		return getOceanConfig(spawnSettingsBuilder, 4445678, 270131, false, generationSettings);
	}

	/**
	 * Delegates to makeJungle with depth 0.1, scale 0.2, parrot numbers 40 and 2, and ocelot
	 * number 3.
	 */
	public static Biome createJungleBiome() {
		return makeJungle(0.1F, 0.2F, 40, 2, 3);
	}

	/**
	 * f1, f2 and temperature are depth, scale and temperature. waterVisibilityColor is the water
	 * color. hasClassicMob switches to the snowy variant: drowned entry 1 instead of 100, SNOW
	 * precipitation and no river seagrass. The builder adds a mineshaft and never calls
	 * removeFloatAndFinalCarvers.
	 */
	public static Biome createRiverBiome(float f1, float f2, float temperature, int waterVisibilityColor, boolean hasClassicMob) {
		BiomeSpawnSetBuilder spawnSettingsBuilder = (new BiomeSpawnSetBuilder()).addEntry(MobCategory.WATER_CREATURE, new WeightedSpawnEntry(EntityType.SQUID, 2, 1, 4)).addEntry(MobCategory.WATER_AMBIENT, new WeightedSpawnEntry(EntityType.COD, 5, 1, 5));
		BiomeFeatures.addAmbientAndMonsterSpawns(spawnSettingsBuilder);
		spawnSettingsBuilder.addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.DROWNED, hasClassicMob ? 1 : 100, 1, 1));
		BiomeBuilder generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.GRASS);
		generationSettings.addDecorator(Blocks.MINESHAFT);
		generationSettings.addDecorator(Blocks.RUINED_PORTAL);
		BiomeFeatures.addAirCarvers(generationSettings);
		BiomeFeatures.addLakesB(generationSettings);
		BiomeFeatures.addLocalModificationsB(generationSettings);
		BiomeFeatures.addUndergroundStructuresB(generationSettings);
		BiomeFeatures.addUndergroundOresWithVegetation(generationSettings);
		BiomeFeatures.addUndergroundOresC(generationSettings);
		BiomeFeatures.addUndergroundOresD(generationSettings);
		BiomeFeatures.addVegetalDecorationsI(generationSettings);
		BiomeFeatures.addVegetalDecorationsY(generationSettings);
		BiomeFeatures.addVegetalDecorationsG(generationSettings);
		BiomeFeatures.addVegetalDecorationsA(generationSettings);
		BiomeFeatures.addVegetalDecorationsK(generationSettings);
		BiomeFeatures.addVegetalDecorationsAT(generationSettings);
		// SEAGRASS_RIVER is appended after AT only for the non-snowy variant, so it is the last
		// vegetation entry before the top-layer step.
		if (!hasClassicMob) {
			generationSettings.addFeature(GenerationStep.VEGETAL_DECORATION, Features.SEAGRASS_RIVER);
		}

		BiomeFeatures.addTopLayerModification(generationSettings);
		return (new BiomeBuilder2()).setPrecipitation(hasClassicMob ? Precipitation.SNOW : Precipitation.RAIN).setCategory(BiomeCategory.RIVER).setDepth(f1).setScale(f2).setTemperature(temperature).setDownfall(0.5F).setEffects((new FogSettingsBuilder()).setWaterColor(waterVisibilityColor).setWaterFogColor(329011).setFogColor(12638463).setSkyColor(computeFoliageColor(temperature)).setSkyType(AmbientSoundConfig.DEFAULT).build()).setSpawnSettings(spawnSettingsBuilder.build()).setGenerationSettings(generationSettings.build()).build();
	}

	/**
	 * Watered spawns plus a llama entry. makeSavanna receives depth 1.5, scale 0.025, temperature
	 * 1.0, hasMoonSparkStructures true and hasFrozenOceans false, so it gets the mountain portal
	 * and no village.
	 */
	public static Biome createSavannaPlateauBiome() {
		BiomeSpawnSetBuilder spawnSettingsBuilder = createWateredSpawns();
		spawnSettingsBuilder.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.LLAMA, 8, 4, 4));
		return makeSavanna(1.5F, 0.025F, 1.0F, true, false, spawnSettingsBuilder);
	}

	/**
	 * Like the jungle edge but with isBambuBiome = true. That changes nothing here, because
	 * hasSparseBambus = true already removes the pyramid and light bamboo. Depth and scale are 0.2
	 * and 0.4.
	 */
	public static Biome createModifiedJungleEdgeBiome() {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeFeatures.addCreatureSpawnsWithExtraChickens(spawnSettingsBuilder);
		return makeFastStrangeFrozenForestConfig(0.2F, 0.4F, 0.8F, false, true, true, spawnSettingsBuilder);
	}

	/**
	 * temperature is actually depth. Wooded badlands set both forestEdition and
	 * hasElevatedDecorations, so it gets the mountain portal and badlands trees.
	 */
	public static Biome createWoodedBadlandsBiome(float temperature, float f2) {
		return makeBadlands(SurfaceBuilders.WOODED_BADLANDS, temperature, f2, true, true);
	}

	/**
	 * flag picks the deep variant. It sets the addCreatureAndMonsterSpawnsB numbers (8, 4, 8
	 * instead of 10, 2, 15), adds a monument through createGenerationBuilder, uses deep warm
	 * seagrass, adds N vegetation and uses depth -1.8.
	 */
	public static Biome createWarmOceanBiome(boolean flag) {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeSpawnSetBuilder spawnSettingsBuilderSecond;
		if (flag) {
			spawnSettingsBuilderSecond = spawnSettingsBuilder;
			BiomeFeatures.addCreatureAndMonsterSpawnsB(spawnSettingsBuilderSecond, 8, 4, 8);
		} else {
			spawnSettingsBuilderSecond = spawnSettingsBuilder;
			BiomeFeatures.addCreatureAndMonsterSpawnsB(spawnSettingsBuilderSecond, 10, 2, 15);
		}

		spawnSettingsBuilderSecond.addEntry(MobCategory.WATER_AMBIENT, new WeightedSpawnEntry(EntityType.PUFFERFISH, 5, 1, 3)).addEntry(MobCategory.WATER_AMBIENT, new WeightedSpawnEntry(EntityType.TROPICAL_FISH, 25, 8, 8)).addEntry(MobCategory.WATER_CREATURE, new WeightedSpawnEntry(EntityType.DOLPHIN, 2, 1, 2));
		BiomeBuilder generationSettings = createGenerationBuilder(SurfaceBuilders.FULL_SAND, flag, true, false);
		generationSettings.addFeature(GenerationStep.VEGETAL_DECORATION, flag ? Features.SEAGRASS_DEEP_WARM : Features.SEAGRASS_WARM);
		
		{
			BiomeBuilder generationSettingsSecond = generationSettings;
			// Only the deep variant gets addVegetalDecorationsN. It runs before
			// addWarmOceanVegetation, and both add to the one builder.
			if (flag) {
				BiomeFeatures.addVegetalDecorationsN(generationSettingsSecond);
			}

			BiomeFeatures.addWarmOceanVegetation(generationSettings);
			generationSettingsSecond = generationSettings;
			BiomeFeatures.addTopLayerModification(generationSettingsSecond);
		}
		return getOceanConfig(spawnSettingsBuilder, 4566514, 267827, flag, generationSettings);
	}

	/**
	 * hasMegaSpruce picks the ICE_SPIKES surface and adds ice spike and ice patch features.
	 * hasIceSpikes picks the mountain portal. Village, igloo and outpost are added only when both
	 * are false. Temperature 0.0 and SNOW are fixed.
	 */
	public static Biome createIcyBiome(float f1, float f2, boolean hasMegaSpruce, boolean hasIceSpikes) {
		BiomeSpawnSetBuilder spawnSettingsBuilder;
		// setSpeed(0.07F) is applied to the spawn builder before addFullCreatureSpawns fills it,
		// and is the only such call in this class.
		BiomeFeatures.addFullCreatureSpawns(spawnSettingsBuilder = (new BiomeSpawnSetBuilder()).setSpeed(0.07F));
		BiomeBuilder generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(hasMegaSpruce ? SurfaceBuilders.ICE_SPIKES : SurfaceBuilders.GRASS);
		if (!hasMegaSpruce && !hasIceSpikes) {
			generationSettings.addDecorator(Blocks.VILLAGE_SNOWY).addDecorator(Blocks.IGLOO);
		}

		BiomeFeatures.removeFloatAndFinalCarvers(generationSettings);
		// The outpost is added after removeFloatAndFinalCarvers, while village and igloo come
		// before it, so both checks of the same condition are needed to keep this order.
		if (!hasMegaSpruce && !hasIceSpikes) {
			generationSettings.addDecorator(Blocks.PILLAGER_OUTPOST);
		}

		generationSettings.addDecorator(hasIceSpikes ? Blocks.RUINED_PORTAL_MOUNTAIN : Blocks.RUINED_PORTAL);
		BiomeFeatures.addAirCarvers(generationSettings);
		BiomeFeatures.addLakesB(generationSettings);
		BiomeFeatures.addLocalModificationsB(generationSettings);
		BiomeFeatures.addUndergroundStructuresB(generationSettings);
		if (hasMegaSpruce) {
			generationSettings.addFeature(GenerationStep.SURFACE_STRUCTURES, Features.ICE_SPIKE);
			generationSettings.addFeature(GenerationStep.SURFACE_STRUCTURES, Features.ICE_PATCH);
		}

		BiomeFeatures.addUndergroundOresWithVegetation(generationSettings);
		BiomeFeatures.addUndergroundOresC(generationSettings);
		BiomeFeatures.addUndergroundOresD(generationSettings);
		BiomeFeatures.addSnowyTrees(generationSettings);
		BiomeFeatures.addVegetalDecorationsY(generationSettings);
		BiomeFeatures.addVegetalDecorationsG(generationSettings);
		BiomeFeatures.addVegetalDecorationsA(generationSettings);
		BiomeFeatures.addVegetalDecorationsK(generationSettings);
		BiomeFeatures.addVegetalDecorationsAT(generationSettings);
		BiomeFeatures.addTopLayerModification(generationSettings);
		return (new BiomeBuilder2()).setPrecipitation(Precipitation.SNOW).setCategory(BiomeCategory.ICY).setDepth(f1).setScale(f2).setTemperature(0.0F).setDownfall(0.5F).setEffects((new FogSettingsBuilder()).setWaterColor(4159204).setWaterFogColor(329011).setFogColor(12638463).setSkyColor(computeFoliageColor(0.0F)).setSkyType(AmbientSoundConfig.DEFAULT).build()).setSpawnSettings(spawnSettingsBuilder.build()).setGenerationSettings(generationSettings.build()).build();
	}

	/**
	 * maxParrotPerChunk is passed as the parrot entry's second argument and minParrotPerChunk as
	 * its fourth. Panda (80, 1, 2) and ocelot (2, 1, 1) are fixed. No enableFlag call is made,
	 * unlike makeJungle.
	 */
	private static Biome makeBambooJungle(float f1, float f2, int maxParrotPerChunk, int minParrotPerChunk) {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeFeatures.addCreatureSpawnsWithExtraChickens(spawnSettingsBuilder);
		spawnSettingsBuilder.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.PARROT, maxParrotPerChunk, 1, minParrotPerChunk)).addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.PANDA, 80, 1, 2)).addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.OCELOT, 2, 1, 1));
		return makeFastStrangeFrozenForestConfig(f1, f2, 0.9F, true, false, false, spawnSettingsBuilder);
	}

	/**
	 * End biome with no features or decorators beyond the END surface.
	 */
	public static Biome createEndBarrensBiome() {
		return createSilentDesertsConfig((new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.END));
	}

	/**
	 * Six spawn entries with no putValue calls. The builder holds fortress, bastion, nether ruined
	 * portal, nether cave carver and lava springs before the shared underground list.
	 */
	public static Biome createNetherWastesBiome() {
		BiomeSpawnSet spawnCosts = (new BiomeSpawnSetBuilder()).addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.GHAST, 50, 4, 4)).addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.ZOMBIFIED_PIGLIN, 100, 4, 4)).addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.MAGMA_CUBE, 2, 4, 4)).addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.ENDERMAN, 1, 4, 4)).addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.PIGLIN, 15, 4, 4)).addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.STRIDER, 60, 1, 2)).build();
		BiomeBuilder generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.NETHER).addDecorator(Blocks.RUINED_PORTAL_NETHER).addDecorator(Blocks.FORTRESS).addDecorator(Blocks.BASTION_REMNANT).addCarver(FluidType.AIR, BlockStates.NETHER_CAVE).addFeature(GenerationStep.VEGETAL_DECORATION, Features.SPRING_LAVA);
		
		{
			BiomeBuilder generationSettingsSecond = generationSettings;
		BiomeFeatures.addVegetalDecorationsA(generationSettings);
		generationSettingsSecond.addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.SPRING_OPEN).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.PATCH_FIRE).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.PATCH_SOUL_FIRE).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.GLOWSTONE_EXTRA).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.GLOWSTONE).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.BROWN_MUSHROOM_NETHER).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.RED_MUSHROOM_NETHER).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.ORE_MAGMA).addFeature(GenerationStep.UNDERGROUND_DECORATION, Features.SPRING_CLOSED);
		BiomeFeatures.addUndergroundDecorationsC(generationSettingsSecond);
		// Unlike the other nether biomes, these effects have no setPrecipitation particle call.
		// Loop, mood, additions and music keys are still set.
		return (new BiomeBuilder2()).setPrecipitation(Precipitation.NONE).setCategory(BiomeCategory.NETHER).setDepth(0.1F).setScale(0.2F).setTemperature(2.0F).setDownfall(0.0F).setEffects((new FogSettingsBuilder()).setWaterColor(4159204).setWaterFogColor(329011).setFogColor(3344392).setSkyColor(computeFoliageColor(2.0F)).setAmbientLight(SoundEventKeys.AMBIENT_NETHER_WASTES_LOOP).setSkyType(new AmbientSoundConfig(SoundEventKeys.AMBIENT_NETHER_WASTES_MOOD, 6000, 8, 2.0D)).setEnvironmentType(new SoundWithChance(SoundEventKeys.AMBIENT_NETHER_WASTES_ADDITIONS, 0.0111D)).setSpecialEffect(Configs.fromSound(SoundEventKeys.MUSIC_NETHER_NETHER_WASTES)).build()).setSpawnSettings(spawnCosts).setGenerationSettings(generationSettingsSecond.build()).build();
		}
	}

	public static Biome createBambooJungleBiome() {
		return makeBambooJungle(0.1F, 0.2F, 40, 2);
	}

	/**
	 * f1 to f4 are depth, scale, temperature and downfall. oceanVisibilityColor is the water
	 * color. hasMarmoset gives a stone variant: STONE surface, carver removal, mountain portal and
	 * category NONE. hasClassicMob gives SNOW. Turtles spawn only when both flags are false.
	 */
	public static Biome createBeachBiome(float f1, float f2, float f3, float f4, int oceanVisibilityColor, boolean hasClassicMob, boolean hasMarmoset) {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		if (!hasMarmoset && !hasClassicMob) {
			spawnSettingsBuilder.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.TURTLE, 5, 2, 5));
		}

		BiomeFeatures.addAmbientAndMonsterSpawns(spawnSettingsBuilder);
		BiomeBuilder generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(hasMarmoset ? SurfaceBuilders.STONE : SurfaceBuilders.DESERT);
		// The stone variant removes carvers instead of adding the mineshaft, buried treasure and
		// beached shipwreck. So these three structures appear only on the sand variant.
		if (hasMarmoset) {
			BiomeFeatures.removeFloatAndFinalCarvers(generationSettings);
		} else {
			generationSettings.addDecorator(Blocks.MINESHAFT);
			generationSettings.addDecorator(Blocks.BURIED_TREASURE);
			generationSettings.addDecorator(Blocks.SHIPWRECK_BEACHED);
		}

		generationSettings.addDecorator(hasMarmoset ? Blocks.RUINED_PORTAL_MOUNTAIN : Blocks.RUINED_PORTAL);
		BiomeFeatures.addAirCarvers(generationSettings);
		BiomeFeatures.addLakesB(generationSettings);
		BiomeFeatures.addLocalModificationsB(generationSettings);
		BiomeFeatures.addUndergroundStructuresB(generationSettings);
		BiomeFeatures.addUndergroundOresWithVegetation(generationSettings);
		BiomeFeatures.addUndergroundOresC(generationSettings);
		BiomeFeatures.addUndergroundOresD(generationSettings);
		BiomeFeatures.addVegetalDecorationsY(generationSettings);
		BiomeFeatures.addVegetalDecorationsG(generationSettings);
		BiomeFeatures.addVegetalDecorationsA(generationSettings);
		BiomeFeatures.addVegetalDecorationsK(generationSettings);
		BiomeFeatures.addVegetalDecorationsAT(generationSettings);
		BiomeFeatures.addTopLayerModification(generationSettings);
		return (new BiomeBuilder2()).setPrecipitation(hasClassicMob ? Precipitation.SNOW : Precipitation.RAIN).setCategory(hasMarmoset ? BiomeCategory.NONE : BiomeCategory.BEACH).setDepth(f1).setScale(f2).setTemperature(f3).setDownfall(f4).setEffects((new FogSettingsBuilder()).setWaterColor(oceanVisibilityColor).setWaterFogColor(329011).setFogColor(12638463).setSkyColor(computeFoliageColor(f3)).setSkyType(AmbientSoundConfig.DEFAULT).build()).setSpawnSettings(spawnSettingsBuilder.build()).setGenerationSettings(generationSettings.build()).build();
	}

	/**
	 * hasBurneds adds desert village and outpost, hasClones adds the desert pyramid, and
	 * hasShipwrecks runs addUndergroundStructuresA. All three run before carver removal. The rest
	 * of the list uses desert-specific lakes, shrubs, plants and decorations.
	 */
	public static Biome createDesertBiome(float f1, float f2, boolean hasBurneds, boolean hasClones, boolean hasShipwrecks) {
		BiomeSpawnSetBuilder spawnSettingsBuilder;
		BiomeFeatures.addDesertSpawns(spawnSettingsBuilder = new BiomeSpawnSetBuilder());
		BiomeBuilder generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.DESERT);
		if (hasBurneds) {
			generationSettings.addDecorator(Blocks.VILLAGE_DESERT);
			generationSettings.addDecorator(Blocks.PILLAGER_OUTPOST);
		}

		if (hasClones) {
			generationSettings.addDecorator(Blocks.DESERT_PYRAMID);
		}

		if (hasShipwrecks) {
			BiomeFeatures.addUndergroundStructuresA(generationSettings);
		}

			BiomeFeatures.removeFloatAndFinalCarvers(generationSettings);
			generationSettings.addDecorator(Blocks.RUINED_PORTAL_DESERT);
			BiomeFeatures.addAirCarvers(generationSettings);
			BiomeFeatures.addDesertLakes(generationSettings);
			BiomeFeatures.addLocalModificationsB(generationSettings);
			BiomeFeatures.addUndergroundStructuresB(generationSettings);
			BiomeFeatures.addUndergroundOresWithVegetation(generationSettings);
			BiomeFeatures.addUndergroundOresC(generationSettings);
			BiomeFeatures.addUndergroundOresD(generationSettings);
			BiomeFeatures.addVegetalDecorationsY(generationSettings);
			BiomeFeatures.addVegetalDecorationsG(generationSettings);
			BiomeFeatures.addDesertShrubs(generationSettings);
			BiomeFeatures.addVegetalDecorationsA(generationSettings);
			BiomeFeatures.addDesertPlants(generationSettings);
			BiomeFeatures.addVegetalDecorationsAT(generationSettings);
			BiomeFeatures.addDesertDecorations(generationSettings);
			BiomeFeatures.addTopLayerModification(generationSettings);
		
			return (new BiomeBuilder2()).setPrecipitation(Precipitation.NONE).setCategory(BiomeCategory.DESERT).setDepth(f1).setScale(f2).setTemperature(2.0F).setDownfall(0.0F).setEffects((new FogSettingsBuilder()).setWaterColor(4159204).setWaterFogColor(329011).setFogColor(12638463).setSkyColor(computeFoliageColor(2.0F)).setSkyType(AmbientSoundConfig.DEFAULT).build()).setSpawnSettings(spawnSettingsBuilder.build()).setGenerationSettings(generationSettings.build()).build();
	}

	/**
	 * End biome whose only feature is END_ISLAND_DECORATED at the RAW_GENERATION step.
	 */
	public static Biome createSmallEndIslandsBiome() {
		return createSilentDesertsConfig((new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.END).addFeature(GenerationStep.RAW_GENERATION, Features.END_ISLAND_DECORATED));
	}

	/**
	 * hasMushrooms switches off the swamp hut and the seagrass. It also moves
	 * addUndergroundStructuresA from right after the air carvers to right before the top-layer
	 * step, so it runs once in either variant.
	 */
	public static Biome createSwampBiome(float f1, float f2, boolean hasMushrooms) {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeSpawnSetBuilder spawnSettingsBuilderSecond = spawnSettingsBuilder;
		BiomeFeatures.addBaseCreatureSpawns(spawnSettingsBuilder);
		BiomeFeatures.addAmbientAndMonsterSpawns(spawnSettingsBuilder);
		spawnSettingsBuilder.addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.SLIME, 1, 1, 1));
		BiomeBuilder generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.SWAMP);
		// Swamp hut only for the normal variant, placed before the mineshaft and swamp ruined
		// portal.
		if (!hasMushrooms) {
			generationSettings.addDecorator(Blocks.SWAMP_HUT);
		}

		generationSettings.addDecorator(Blocks.MINESHAFT);
		generationSettings.addDecorator(Blocks.RUINED_PORTAL_SWAMP);
		BiomeFeatures.addAirCarvers(generationSettings);
		if (!hasMushrooms) {
			BiomeFeatures.addUndergroundStructuresA(generationSettings);
		}

		BiomeFeatures.addLakesB(generationSettings);
		BiomeFeatures.addLocalModificationsB(generationSettings);
		BiomeFeatures.addUndergroundStructuresB(generationSettings);
		BiomeFeatures.addUndergroundOresWithVegetation(generationSettings);
		BiomeFeatures.addUndergroundOresC(generationSettings);
		BiomeFeatures.addVegetalDecorationsB(generationSettings);
		BiomeFeatures.addVegetalDecorationsM(generationSettings);
		BiomeFeatures.addVegetalDecorationsA(generationSettings);
		BiomeFeatures.addVegetalDecorationsAL(generationSettings);
		BiomeFeatures.addVegetalDecorationsAT(generationSettings);
		BiomeBuilder generationSettingsSecond;
		// Both branches use the same builder. Mushroom swamps add addUndergroundStructuresA here,
		// and normal swamps add SEAGRASS_SWAMP, before the shared top-layer step.
		if (hasMushrooms) {
			generationSettingsSecond = generationSettings;
			BiomeFeatures.addUndergroundStructuresA(generationSettingsSecond);
		} else {
			generationSettingsSecond = generationSettings;
			generationSettingsSecond.addFeature(GenerationStep.VEGETAL_DECORATION, Features.SEAGRASS_SWAMP);
		}

		BiomeFeatures.addTopLayerModification(generationSettingsSecond);
		// Swamp effects set their own water, water fog and cloud colors and FogMode.SWAMP. The
		// spawn set is built from the alias, which holds the slime entry.
		return (new BiomeBuilder2()).setPrecipitation(Precipitation.RAIN).setCategory(BiomeCategory.SWAMP).setDepth(f1).setScale(f2).setTemperature(0.8F).setDownfall(0.9F).setEffects((new FogSettingsBuilder()).setWaterColor(6388580).setWaterFogColor(2302743).setFogColor(12638463).setSkyColor(computeFoliageColor(0.8F)).setCloudColor(6975545).setFogMode(FogMode.SWAMP).setSkyType(AmbientSoundConfig.DEFAULT).build()).setSpawnSettings(spawnSettingsBuilderSecond.build()).setGenerationSettings(generationSettings.build()).build();
	}

	/**
	 * maxParrotPerChunk and minParrotPerChunk go to the parrot entry's second and fourth
	 * arguments, and the fifth int goes to the ocelot entry's fourth argument. enableFlag is
	 * always called. Generation is the normal jungle path with downfall 0.9.
	 */
	private static Biome makeJungle(float f1, float f2, int maxParrotPerChunk, int minParrotPerChunk, int parrotItCaseDeforminHoleIceSpikes) {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeFeatures.addCreatureSpawnsWithExtraChickens(spawnSettingsBuilder);
		spawnSettingsBuilder.addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.PARROT, maxParrotPerChunk, 1, minParrotPerChunk)).addEntry(MobCategory.MONSTER, new WeightedSpawnEntry(EntityType.OCELOT, 2, 1, parrotItCaseDeforminHoleIceSpikes)).addEntry(MobCategory.CREATURE, new WeightedSpawnEntry(EntityType.PANDA, 1, 1, 2));
		spawnSettingsBuilder.enableFlag();
		return makeFastStrangeFrozenForestConfig(f1, f2, 0.9F, false, false, false, spawnSettingsBuilder);
	}

	/**
	 * Adds an end city decorator, END_GATEWAY and CHORUS_PLANT before createSilentDesertsConfig
	 * finishes it.
	 */
	public static Biome createEndHighlandsBiome() {
		return createSilentDesertsConfig((new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.END).addDecorator(Blocks.END_CITY).addFeature(GenerationStep.SURFACE_STRUCTURES, Features.END_GATEWAY).addFeature(GenerationStep.VEGETAL_DECORATION, Features.CHORUS_PLANT));
	}

	/**
	 * Fixed depth 0.1 and scale 0.2 with forestEdition true and no badlands trees.
	 */
	public static Biome createErodedBadlandsBiome() {
		return makeBadlands(SurfaceBuilders.ERODED_BADLANDS, 0.1F, 0.2F, true, false);
	}

	/**
	 * darkForestConfig picks the red dark-forest vegetation over the brown. A mansion is always
	 * added, and FogMode.DARK_FOREST is set on the effects.
	 */
	public static Biome createDarkForestBiome(float f1, float f2, boolean darkForestConfig) {
		BiomeSpawnSetBuilder spawnSettingsBuilder = new BiomeSpawnSetBuilder();
		BiomeSpawnSetBuilder spawnSettingsBuilderSecond = spawnSettingsBuilder;
		BiomeFeatures.addBaseCreatureSpawns(spawnSettingsBuilder);
		BiomeFeatures.addAmbientAndMonsterSpawns(spawnSettingsBuilder);
		BiomeBuilder generationSettings;
		BiomeBuilder generationSettingsSecond = generationSettings = (new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.GRASS);
		generationSettings.addDecorator(Blocks.MANSION);
		BiomeFeatures.removeFloatAndFinalCarvers(generationSettings);
		generationSettings.addDecorator(Blocks.RUINED_PORTAL);
		BiomeFeatures.addAirCarvers(generationSettingsSecond);
		BiomeFeatures.addLakesB(generationSettingsSecond);
		BiomeFeatures.addLocalModificationsB(generationSettingsSecond);
		BiomeFeatures.addUndergroundStructuresB(generationSettingsSecond);
		// The dark-forest vegetation is added right after the underground structures and before
		// addForestFlowers, so it precedes the ores in the builder's list.
		generationSettingsSecond.addFeature(GenerationStep.VEGETAL_DECORATION, darkForestConfig ? Features.DARK_FOREST_VEGETATION_RED : Features.DARK_FOREST_VEGETATION_BROWN);
		BiomeFeatures.addForestFlowers(generationSettingsSecond);
		BiomeFeatures.addUndergroundOresWithVegetation(generationSettingsSecond);
		BiomeFeatures.addUndergroundOresC(generationSettingsSecond);
		BiomeFeatures.addUndergroundOresD(generationSettingsSecond);
		BiomeFeatures.addVegetalDecorationsY(generationSettingsSecond);
		BiomeFeatures.addForestGrass(generationSettingsSecond);
		BiomeFeatures.addVegetalDecorationsA(generationSettingsSecond);
		BiomeFeatures.addVegetalDecorationsK(generationSettingsSecond);
		BiomeFeatures.addVegetalDecorationsAT(generationSettingsSecond);
		BiomeFeatures.addTopLayerModification(generationSettings);
		return (new BiomeBuilder2()).setPrecipitation(Precipitation.RAIN).setCategory(BiomeCategory.FOREST).setDepth(f1).setScale(f2).setTemperature(0.7F).setDownfall(0.8F).setEffects((new FogSettingsBuilder()).setWaterColor(4159204).setWaterFogColor(329011).setFogColor(12638463).setSkyColor(computeFoliageColor(0.7F)).setFogMode(FogMode.DARK_FOREST).setSkyType(AmbientSoundConfig.DEFAULT).build()).setSpawnSettings(spawnSettingsBuilderSecond.build()).setGenerationSettings(generationSettings.build()).build();
	}

	/**
	 * End midlands: the END surface plus an end city decorator only.
	 */
	public static Biome createEndMidlandsBiome() {
		return createSilentDesertsConfig((new BiomeBuilder()).setSurfaceBuilderConfig(SurfaceBuilders.END).addDecorator(Blocks.END_CITY));
	}

}
