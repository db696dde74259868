package com.prisavo.client;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Supplier;

/**
 * The settings a noise chunk generator is built from: its structure settings and noise shape, the
 * default block and fluid, the bedrock offsets, sea level and carving depth, and the switches for
 * aquifers, surface and depth noise, initial mob spawning, terrain density and the deep gradient
 * between the default fluid and the surface block that GradientSelector applies.
 * <p>
 * The settings are their own supplier, so a generator may hold either these settings or a supplier
 * that looks them up in a registry each time.
 * <p>
 * The field names of the codecs follow the getters below; no names were given by the callers.
 */
public final class SpawnData implements Supplier {
    public static final ResourceKey DEFAULT = ResourceKey.create(Registries.SPAWN_DATA, new ResourceLocation("default"));

    // The fields come in two halves of seven, each read into an array and joined below.
    private static final MapCodec SHAPE_FIELDS = RecordCodecBuilder.mapCodec(instance -> instance.group(
            StructureSettings.CODEC.fieldOf("structures").forGetter(fields -> ((Object[]) fields)[0]),
            NoiseSettings.CODEC.fieldOf("noise").forGetter(fields -> ((Object[]) fields)[1]),
            BlockState.CODEC.fieldOf("default_block").forGetter(fields -> (BlockState) ((Object[]) fields)[2]),
            BlockState.CODEC.fieldOf("default_fluid").forGetter(fields -> (BlockState) ((Object[]) fields)[3]),
            Codec.INT.fieldOf("top_offset").forGetter(fields -> (Integer) ((Object[]) fields)[4]),
            Codec.INT.fieldOf("bottom_offset").forGetter(fields -> (Integer) ((Object[]) fields)[5]),
            Codec.INT.fieldOf("sea_level").forGetter(fields -> (Integer) ((Object[]) fields)[6])
    ).apply(instance, (a, b, c, d, e, f, g) -> new Object[]{a, b, c, d, e, f, g}));
    private static final MapCodec SWITCH_FIELDS = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.fieldOf("carving_depth").forGetter(fields -> (Integer) ((Object[]) fields)[0]),
            Codec.BOOL.fieldOf("aquifers").forGetter(fields -> (Boolean) ((Object[]) fields)[1]),
            Codec.BOOL.fieldOf("surface_noise").forGetter(fields -> (Boolean) ((Object[]) fields)[2]),
            Codec.BOOL.fieldOf("depth_noise").forGetter(fields -> (Boolean) ((Object[]) fields)[3]),
            Codec.BOOL.fieldOf("spawn_disabled").forGetter(fields -> (Boolean) ((Object[]) fields)[4]),
            Codec.BOOL.fieldOf("terrain_density").forGetter(fields -> (Boolean) ((Object[]) fields)[5]),
            Codec.BOOL.fieldOf("gradient").forGetter(fields -> (Boolean) ((Object[]) fields)[6])
    ).apply(instance, (a, b, c, d, e, f, g) -> new Object[]{a, b, c, d, e, f, g}));
    public static final Codec DIRECT_CODEC = Codec.mapPair(SHAPE_FIELDS, SWITCH_FIELDS).xmap(pair -> {
        Object[] shape = (Object[]) ((Pair) pair).getFirst();
        Object[] switches = (Object[]) ((Pair) pair).getSecond();
        return new SpawnData((StructureSettings) shape[0], (NoiseSettings) shape[1], (BlockState) shape[2], (BlockState) shape[3], (Integer) shape[4], (Integer) shape[5], (Integer) shape[6], (Integer) switches[0], (Boolean) switches[1], (Boolean) switches[2], (Boolean) switches[3], (Boolean) switches[4], (Boolean) switches[5], (Boolean) switches[6]);
    }, settings -> {
        SpawnData data = (SpawnData) settings;
        return Pair.of(new Object[]{data.structureSettings, data.noiseSettings, data.defaultBlock, data.defaultFluid, data.topOffset, data.bottomOffset, data.seaLevel},
                new Object[]{data.carvingDepth, data.aquifers, data.surfaceNoise, data.depthNoise, data.spawnDisabled, data.terrainDensity, data.gradient});
    }).codec();

    /**
     * Reads the settings whole; writes them from the settings or from any supplier of them.
     */
    public static final Codec CODEC = DIRECT_CODEC.xmap(settings -> settings, supplier -> ((Supplier) supplier).get());

    private final StructureSettings structureSettings;
    private final NoiseSettings noiseSettings;
    private final BlockState defaultBlock;
    private final BlockState defaultFluid;
    private final int topOffset;
    private final int bottomOffset;
    private final int seaLevel;
    private final int carvingDepth;
    private final boolean aquifers;
    private final boolean surfaceNoise;
    private final boolean depthNoise;
    private final boolean spawnDisabled;
    private final boolean terrainDensity;
    private final boolean gradient;

    public SpawnData(StructureSettings structureSettings, NoiseSettings noiseSettings, BlockState defaultBlock, BlockState defaultFluid, int topOffset, int bottomOffset, int seaLevel, int carvingDepth, boolean aquifers, boolean surfaceNoise, boolean depthNoise, boolean spawnDisabled, boolean terrainDensity, boolean gradient) {
        this.structureSettings = structureSettings;
        this.noiseSettings = noiseSettings;
        this.defaultBlock = defaultBlock;
        this.defaultFluid = defaultFluid;
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
        this.seaLevel = seaLevel;
        this.carvingDepth = carvingDepth;
        this.aquifers = aquifers;
        this.surfaceNoise = surfaceNoise;
        this.depthNoise = depthNoise;
        this.spawnDisabled = spawnDisabled;
        this.terrainDensity = terrainDensity;
        this.gradient = gradient;
    }

    @Override
    public Object get() {
        return this;
    }

    public StructureSettings getStructureSettings() {
        return this.structureSettings;
    }

    public NoiseSettings getNoiseSettings() {
        return this.noiseSettings;
    }

    public BlockState getDefaultBlock() {
        return this.defaultBlock;
    }

    public BlockState getDefaultFluid() {
        return this.defaultFluid;
    }

    /**
     * Distance of the bedrock floor above the bottom of the generated height.
     */
    public int getTopOffset() {
        return this.topOffset;
    }

    /**
     * Distance of the bedrock roof below the top of the generated height.
     */
    public int getBottomOffset() {
        return this.bottomOffset;
    }

    public int getSeaLevel() {
        return this.seaLevel;
    }

    public int getCarvingDepth() {
        return this.carvingDepth;
    }

    public boolean useAquifers() {
        return this.aquifers;
    }

    public boolean hasSurfaceNoise() {
        return this.surfaceNoise;
    }

    public boolean hasDepthNoise() {
        return this.depthNoise;
    }

    public boolean isSpawnDisabled() {
        return this.spawnDisabled;
    }

    public boolean useTerrainDensity() {
        return this.terrainDensity;
    }

    /**
     * Whether these are the settings registered under key in the built-in settings registry (the
     * generator's settings still match the preset it was made from).
     */
    public boolean allowsBiome(ResourceKey key) {
        Registries registry = (Registries) Registries.BUILTIN.get(Registries.SPAWN_DATA);
        return registry != null && this.equals(registry.get(key));
    }

    /**
     * Whether the deep gradient of GradientSelector applies.
     */
    public boolean test() {
        return this.gradient;
    }
}
