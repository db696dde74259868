/*
 * Biome holds a biome's climate, category, depth, scale, visual effects, generation settings and
 * spawn settings, and derives temperatures, colors and snow checks from them. Temperature starts
 * from the climate's temperature noise around the base temperature, drops with height above y=64,
 * and is memoized in a bounded map owned by each thread. decorate walks every generation step in
 * enum order: it first runs the per-step entries of featuresByStep through the feature lookup,
 * then the placed features listed in the generation settings. Before each entry it reseeds the
 * shared random from seed, running index and step. The static block builds the codecs and the
 * fixed-seed noise generators.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Function5;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.longs.Long2FloatLinkedOpenHashMap;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class Biome {
    public static final OctaveNoise smallNoise;
    public static final Logger logger;
    public static final OctaveNoise largeNoise;
    private static final OctaveNoise noise;
    public static final Codec floatCodec;
    public static final Codec codec;
    public static final Codec listCodec;
    public static final Codec simpleCodec;
    /**
     * Capacity of each thread's temperature map; once it holds this many entries, the oldest
     * insertion is evicted before a new one is added.
     */
    private static final int CACHE_SIZE = 1024;
    private final float scale;
    private final Climate climate;
    private final BiomeCategory category;
    private final float depth;
    /**
     * ThreadLocal gives every thread its own map, so lookups and evictions need no locking between
     * threads.
     */
    private final ThreadLocal cache;
    private final BiomeSpecialEffects effects;
    private final GenerationSettings generationSettings;
    private final BiomeSpawnSet spawnSettings;
    /**
     * Built once in the constructor by grouping Registries.STRUCTURE_FEATURES by step ordinal; a
     * step with no entries has no key, which is why decorate uses getOrDefault.
     */
    private final Map featuresByStep;

    // Per-thread cache of temperatures keyed by packed block position; NaN marks a miss.
    public final float getCachedTemperature(BlockPos pos) {
        // The packed long position is the map key.
        long key = pos.asLong();
        Long2FloatLinkedOpenHashMap map = (Long2FloatLinkedOpenHashMap)this.cache.get();
        float cached = map.get(key);
        // The map's default return value is NaN, so one get both finds a stored value and signals
        // a miss without a separate containsKey call.
        if (!Float.isNaN(cached)) {
            return cached;
        } else {
            float temperature = computeTemperature(pos);
            // The map is linked in insertion order and get does not reorder it, so eviction is
            // first-in-first-out rather than least-recently-used; the size never exceeds 1024.
            if (map.size() == CACHE_SIZE) {
                map.removeFirstFloat();
            }

            map.put(key, temperature);
            return temperature;
        }
    }

    private int computeColorIndex() {
        // Both inputs are clamped to [0, 1] before the lookup; for example a temperature of 2.0
        // with downfall -0.3 is looked up as 1.0 and 0.0.
        float temperature = MathUtils.clampFloat(this.climate.temperature, 0.0F, 1.0F);
        float downfall = MathUtils.clampFloat(this.climate.downfall, 0.0F, 1.0F);
        return ColorMap.getColor(temperature, downfall);
    }

    public final int getFogColor() {
        return this.effects.getFogColor();
    }

    public Optional getMusic() {
        return this.effects.getMusic();
    }

    public final float getDepth() {
        return this.depth;
    }

    public boolean isColdAt(BlockPos pos) {
        // Uses the same 0.15 threshold as isSnowySpot and canSpawnHostileAt, all through the
        // per-thread cache.
        return getCachedTemperature(pos) < 0.15F;
    }

    public final float getScale() {
        return this.scale;
    }

    public void decorate(FeatureLookup featureLookup, ChunkGenerator generator, WorldGenRegion region, long seed, ChunkRandom random, BlockPos pos) {
        List features = this.generationSettings.getFeatures();
        Registries placedFeatures = region.registryAccess().getRegistry(Registries.PLACED_FEATURE_KEY);
        Registries configuredFeatures = region.registryAccess().getRegistry(Registries.CONFIGURED_FEATURE_KEY);
        // The loop length comes from the enum, not from the feature lists, so the first pass still
        // runs for steps that the generation settings do not list.
        int stepCount = GenerationStep.values().length;

        for(int step = 0; step < stepCount; ++step) {
            // The index restarts at zero for each step and is shared by both passes; with two
            // first-pass entries they get 0 and 1, and the first placed feature gets 2.
            int index = 0;
            // When the lookup reports no features, only this first pass is skipped; placed
            // features for the step still run.
            if (featureLookup.hasFeatures()) {
                List stepFeatures = (List)this.featuresByStep.getOrDefault(step, Collections.emptyList());
                Iterator featureIterator = stepFeatures.iterator();

                while(featureIterator.hasNext()) {
                    Feature3 feature = (Feature3)featureIterator.next();
                    // Reseeding per entry makes each entry's random sequence depend only on seed,
                    // index and step, not on how many values earlier entries consumed.
                    random.seedFor(seed, index, step);
                    int sectionX = PackedSectionPos.toSection(pos.getX());
                    int sectionZ = PackedSectionPos.toSection(pos.getZ());
                    // blockX and blockZ are the origin block of pos's section, so the box below
                    // spans 16 blocks on x and z, from origin to origin + 15.
                    int blockX = PackedSectionPos.toBlock(sectionX);
                    int blockZ = PackedSectionPos.toBlock(sectionZ);
                    // The description is built lazily: the registry key if the feature is
                    // registered, otherwise its toString.
                    Supplier description = () -> {
                        return java.util.Optional.ofNullable(configuredFeatures.getKey(feature)).map(Object::toString).orElseGet(feature::toString);
                    };

                    try {
                        // The vertical bounds sit one block inside the region's start and end.
                        int minY = region.start() + 1;
                        int maxY = region.end() - 1;
                        // Set before running so a failure inside the feature can be attributed to
                        // it.
                        region.setCurrentlyGenerating(description);
                        featureLookup.streamFeatures(PackedSectionPos.fromBlockPos(pos), feature).forEach((start) -> {
                            start.pruneChildren(region, featureLookup, generator, random, new BoundingBox2(blockX, minY, blockZ, blockX + 15, maxY, blockZ + 15), new ColumnPos(sectionX, sectionZ));
                        });
                    } catch (Exception e) {
                        CrashReport report = CrashReport.forThrowable(e, "Feature placement");
                        report.addCategory("Feature").setDetail("Description", description::get);
                        throw new ScriptException(report);
                    }

                    ++index;
                }
            }

            // Generation settings may list fewer steps than the enum has; steps past the end of
            // that list get no placed features.
            if (features.size() > step) {
                List stepEntries = (List)features.get(step);
                Iterator entryIterator = stepEntries.iterator();

                while(entryIterator.hasNext()) {
                    Supplier entrySupplier = (Supplier)entryIterator.next();
                    // The entry is resolved from its supplier on each decorate call.
                    PlacedFeatureEntry placed = (PlacedFeatureEntry)entrySupplier.get();
                    Supplier description = () -> {
                        return java.util.Optional.ofNullable(placedFeatures.getKey(placed)).map(Object::toString).orElseGet(placed::toString);
                    };
                    random.seedFor(seed, index, step);

                    try {
                        region.setCurrentlyGenerating(description);
                        placed.tryPlace(region, generator, random, pos);
                    } catch (Exception e) {
                        CrashReport report = CrashReport.forThrowable(e, "Feature placement");
                        report.addCategory("Feature").setDetail("Description", description::get);
                        throw new ScriptException(report);
                    }

                    ++index;
                }
            }
        }

        // Only reached when no entry threw; it clears the generating description after all steps.
        region.setCurrentlyGenerating((Supplier)null);
    }

    public GenerationSettings getGenerationSettings() {
        return this.generationSettings;
    }

    @Override
    public String toString() {
        // A biome found in the override registry prints as its resource location; any other falls
        // back to the default Object string.
        ResourceLocation id = ToStringOverrides.OVERRIDES.getKey(this);
        return id == null ? super.toString() : id.toString();
    }

    // Above y=64 the temperature drops with height, perturbed by noise.
    private float computeTemperature(BlockPos pos) {
        // The climate's temperature noise is applied around the base temperature before any height
        // adjustment.
        float temperature = this.climate.temperatureNoise.temperatureAt(pos, getBaseTemperature());
        if (pos.getY() > 64) {
            // Noise is sampled at x/8, z/8 and scaled by 4; at y=94 with a sample of 0 the drop is
            // (0 + 94 - 64) * 0.05 / 30 = 0.05, so roughly every 30 blocks above 64 remove 0.05.
            float heightNoise = (float)(noise.sampleOctaves(pos.getX() / 8.0F, pos.getZ() / 8.0F, false) * 4.0);
            return temperature - (heightNoise + (float)pos.getY() - 64.0F) * 0.05F / 30.0F;
        } else {
            return temperature;
        }
    }

    public int getWaterColor() {
        return this.effects.getWaterColor();
    }

    public final float getDownfall() {
        return this.climate.downfall;
    }

    public Optional getWaterColorOverride() {
        return this.effects.getMoodSound();
    }

    public boolean isHumid() {
        // Downfall strictly above 0.85 counts as humid.
        return this.getDownfall() > 0.85F;
    }

    public final BiomeCategory getCategory() {
        return this.category;
    }

    public Precipitation getPrecipitation() {
        return this.climate.precipitation;
    }

    public int getGrassColorValue() {
        return this.effects.getSkyColor();
    }

    public Optional getGrassColorOverride() {
        return this.effects.getAdditionsSound();
    }

    public boolean isSnowyAt(BlockAccess level, BlockPos pos) {
        return this.isSnowySpot(level, pos, true);
    }

    public Biome(Climate climate, BiomeCategory category, float depth, float scale, BiomeSpecialEffects effects, GenerationSettings generationSettings, BiomeSpawnSet spawnSettings) {
        // Keys are the boxed int step ordinals, matching the int lookup in decorate through
        // autoboxing.
        this.featuresByStep = (Map)Registries.STRUCTURE_FEATURES.stream().collect(Collectors.groupingBy((feature) -> {
            return ((Feature3) feature).getStep().ordinal();
        }));
        // A thread's map is created on its first get, with NaN as default return so misses read as
        // NaN.
        this.cache = ThreadLocal.withInitial(() -> {
            return (Long2FloatLinkedOpenHashMap)Util.make(() -> {
                Long2FloatLinkedOpenHashMap map = new OwnedFloatMap(this, CACHE_SIZE, 0.25F);
                map.defaultReturnValue(Float.NaN);
                return map;
            });
        });
        this.climate = climate;
        this.generationSettings = generationSettings;
        this.spawnSettings = spawnSettings;
        this.category = category;
        this.depth = depth;
        this.scale = scale;
        this.effects = effects;
    }

    public Optional getParticle() {
        return this.effects.getParticle();
    }

    public final float getBaseTemperature() {
        return this.climate.temperature;
    }

    private int computeDefaultGrassColor() {
        float temperature = MathUtils.clampFloat(this.climate.temperature, 0.0F, 1.0F);
        float downfall = MathUtils.clampFloat(this.climate.downfall, 0.0F, 1.0F);
        return ColorLookupTable.getColor(temperature, downfall);
    }

    public boolean canSpawnHostileAt(BlockAccess level, BlockPos pos) {
        // A position that is not cold returns false before any level query.
        if (!this.isColdAt(pos)) {
            return false;
        } else if (pos.getY() >= level.start() && pos.getY() < level.end() && level.getLightFor(LightType.BLOCK, pos) < 10 && level.getState(pos).isNoOcclusion() && Blocks2.SNOW.defaultBlockState().isCollisionAllowed(level, pos)) {
            return true;
        } else {
            return false;
        }
    }

    public int getFoliageColor() {
        // An explicit foliage color wins; otherwise one is computed from the clamped climate
        // values.
        return (Integer)this.effects.getFoliageColor().orElseGet(this::computeColorIndex);
    }

    public final int getSkyColor() {
        return this.effects.getWaterFogColor();
    }

    public void applyCarvers(Random random, ChunkData2 chunk, int x, int z, int height, double noiseValue, BlockState defaultBlock, BlockState defaultFluid, int seaLevel, int minHeight, long seed) {
        // The carver config is advanced with the seed before it generates, so the seed affects
        // generation from that advanced state.
        FeatureConfig config = (FeatureConfig)this.generationSettings.getCarverConfig().get();
        config.advance(seed);
        config.generate(random, chunk, this, x, z, height, noiseValue, defaultBlock, defaultFluid, seaLevel, minHeight, seed);
    }

    public boolean isSnowySpot(BlockAccess level, BlockPos pos, boolean checkNeighbors) {
        // Requires a cold spot, y inside the level's range, block light below 10, and water held
        // in a fluid block; with checkNeighbors true, it is snowy only if at least one of the four
        // horizontal neighbors fails isSpawnableBiome.
        if (this.getCachedTemperature(pos) >= 0.15F) {
            return false;
        } else if (pos.getY() >= level.start() && pos.getY() < level.end() && level.getLightFor(LightType.BLOCK, pos) < 10) {
            BlockState state = level.getState(pos);
            FluidState fluid = level.getFluidState(pos);
            if (fluid.getType() == Fluids.water && state.getBehaviour() instanceof FluidBlock) {
                if (!checkNeighbors) {
                    return true;
                } else {
                    // Only applies when not fully surrounded on all four sides.
                    boolean surrounded = level.isSpawnableBiome(pos.west()) && level.isSpawnableBiome(pos.east()) && level.isSpawnableBiome(pos.north()) && level.isSpawnableBiome(pos.south());
                    return !surrounded;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public BiomeSpecialEffects getEffects() {
        return this.effects;
    }

    public Optional getMusicOverride() {
        return this.effects.getAmbientSound();
    }

    public BiomeSpawnSet getSpawnSettings() {
        return this.spawnSettings;
    }

    public int getGrassColorAt(double x, double z) {
        // An explicit grass color wins over the climate-derived one, and the modifier then adjusts
        // whichever was chosen using x and z.
        int color = (Integer)this.effects.getGrassColor().orElseGet(this::computeDefaultGrassColor);
        return this.effects.getGrassColorModifier().modifyColor(x, z, color);
    }

    static {
        // Full codec: the climate, generation and spawn settings use their own codecs directly,
        // while category, depth, scale and effects are named fields.
        codec = RecordCodecBuilder.create((instance) -> instance.group(
                Climate.CODEC.forGetter((biome) -> ((Biome)biome).climate),
                BiomeCategory.CODEC.fieldOf("category").forGetter((biome) -> ((Biome)biome).category),
                Codec.FLOAT.fieldOf("depth").forGetter((biome) -> ((Biome)biome).depth),
                Codec.FLOAT.fieldOf("scale").forGetter((biome) -> ((Biome)biome).scale),
                BiomeSpecialEffects.CODEC.fieldOf("effects").forGetter((biome) -> ((Biome)biome).effects),
                GenerationSettings.CODEC.forGetter((biome) -> ((Biome)biome).generationSettings),
                BiomeSpawnSet.CODEC.forGetter((biome) -> ((Biome)biome).spawnSettings))
                .apply(instance,
                        (climate, category, depth, scale, effects, generationSettings, spawnSettings) -> new Biome(climate, category,
                                depth, scale, effects, generationSettings, spawnSettings)));
        // Variant without generation and spawn settings; those fall back to empty defaults.
        simpleCodec = RecordCodecBuilder.create((instance) -> instance.group(
                Climate.CODEC.forGetter((biome) -> ((Biome)biome).climate),
                BiomeCategory.CODEC.fieldOf("category").forGetter((biome) -> ((Biome)biome).category),
                Codec.FLOAT.fieldOf("depth").forGetter((biome) -> ((Biome)biome).depth),
                Codec.FLOAT.fieldOf("scale").forGetter((biome) -> ((Biome)biome).scale),
                BiomeSpecialEffects.CODEC.fieldOf("effects").forGetter((biome) -> ((Biome)biome).effects))
                .apply(instance,
                        (Function5) (climate, category, depth, scale, effects) -> new Biome((Climate)climate, (BiomeCategory)category,
                                (Float)depth, (Float)scale, (BiomeSpecialEffects)effects, GenerationSettings.EMPTY, BiomeSpawnSet.EMPTY)));
        // Both registry codecs wrap the full codec, so they depend on codec already being assigned
        // above; static initialization runs in textual order.
        floatCodec = BiomeCodecs.registryCodec(Registries.BIOME_KEY, codec);
        listCodec = BiomeCodecs.registryListCodec(Registries.BIOME_KEY, codec);
        logger = LogManager.getLogger();
        // Fixed seeds make these generators identical on every run; this one, with octave 0 only,
        // is the one computeTemperature samples.
        noise = new OctaveNoise(new ChunkRandom(1234L), ImmutableList.of(0));
        largeNoise = new OctaveNoise(new ChunkRandom(3456L), ImmutableList.of(-2, -1, 0));
        smallNoise = new OctaveNoise(new ChunkRandom(2345L), ImmutableList.of(0));
    }

}
