package com.prisavo.client;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.Lifecycle;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.OptionalLong;
import java.util.function.Supplier;

/**
 * The kind of a world: whether it has a sky and a ceiling, how light, time and portals behave in
 * it, and the vertical range it spans. The host sends the kinds in use; the default one is
 * registered by bootstrap for worlds made here.
 */
public final class SoundSet {
    // A block position packs y into 12 bits, so no world can be taller or reach further.
    public static final int verticalBits = 12;
    public static final int MAX_HEIGHT = 1 << verticalBits;
    public static final int MAX_Y = (MAX_HEIGHT >> 1) - 1;
    public static final int MIN_Y = MAX_Y - MAX_HEIGHT + 1;
    public static final int MIN_VALUE = MIN_Y;
    public static final int MAX_VALUE = MAX_Y;
    // Keys of the sky and fog effects a world shows.
    public static final ResourceLocation NONE = new ResourceLocation("none");
    public static final ResourceLocation NETHER = new ResourceLocation("nether");
    public static final ResourceLocation VOID = new ResourceLocation("void");
    public static final ResourceKey DEFAULT = ResourceKey.create(Registries.SOUND_SET, new ResourceLocation("default"));
    private static final int DAY_LENGTH = 24000;
    // How bright the night sky is in each of the eight moon phases: full, waning to new, waxing back.
    public static final float[] LIGHT_BRIGHTNESS = new float[]{1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};

    // The fields come in two halves of seven, each read into an array and joined below.
    private static final MapCodec LIGHT_FIELDS = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.LONG.optionalFieldOf("fixed_time").forGetter(fields -> (Optional<Long>) ((Object[]) fields)[0]),
            Codec.BOOL.fieldOf("has_skylight").forGetter(fields -> (Boolean) ((Object[]) fields)[1]),
            Codec.BOOL.fieldOf("has_ceiling").forGetter(fields -> (Boolean) ((Object[]) fields)[2]),
            Codec.BOOL.fieldOf("ultrawarm").forGetter(fields -> (Boolean) ((Object[]) fields)[3]),
            Codec.BOOL.fieldOf("natural").forGetter(fields -> (Boolean) ((Object[]) fields)[4]),
            Codec.doubleRange(1.0E-5D, 3.0E7D).fieldOf("coordinate_scale").forGetter(fields -> (Double) ((Object[]) fields)[5]),
            Codec.FLOAT.fieldOf("ambient_light").forGetter(fields -> (Float) ((Object[]) fields)[6])
    ).apply(instance, (a, b, c, d, e, f, g) -> new Object[]{a, b, c, d, e, f, g}));
    private static final MapCodec RULE_FIELDS = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.BOOL.fieldOf("piglin_safe").forGetter(fields -> (Boolean) ((Object[]) fields)[0]),
            Codec.BOOL.fieldOf("bed_works").forGetter(fields -> (Boolean) ((Object[]) fields)[1]),
            Codec.BOOL.fieldOf("has_raids").forGetter(fields -> (Boolean) ((Object[]) fields)[2]),
            Codec.intRange(MIN_Y, MAX_Y).fieldOf("min_y").forGetter(fields -> (Integer) ((Object[]) fields)[3]),
            Codec.intRange(16, MAX_HEIGHT).fieldOf("height").forGetter(fields -> (Integer) ((Object[]) fields)[4]),
            Codec.intRange(0, MAX_HEIGHT).fieldOf("logical_height").forGetter(fields -> (Integer) ((Object[]) fields)[5]),
            ResourceLocation.CODEC.optionalFieldOf("effects", NONE).forGetter(fields -> (ResourceLocation) ((Object[]) fields)[6])
    ).apply(instance, (a, b, c, d, e, f, g) -> new Object[]{a, b, c, d, e, f, g}));
    public static final Codec DIRECT_CODEC = Codec.mapPair(LIGHT_FIELDS, RULE_FIELDS).xmap(pair -> {
        Object[] light = (Object[]) ((Pair) pair).getFirst();
        Object[] rules = (Object[]) ((Pair) pair).getSecond();
        return new SoundSet(((Optional<Long>) light[0]).map(OptionalLong::of).orElseGet(OptionalLong::empty), (Boolean) light[1], (Boolean) light[2], (Boolean) light[3], (Boolean) light[4], (Double) light[5], (Boolean) rules[0], (Boolean) rules[1], (Boolean) rules[2], (Integer) rules[3], (Integer) rules[4], (Integer) rules[5], (ResourceLocation) rules[6], (Float) light[6]);
    }, type -> {
        SoundSet kind = (SoundSet) type;
        Optional<Long> fixedTime = kind.fixedTime.isPresent() ? Optional.of(kind.fixedTime.getAsLong()) : Optional.empty();
        return Pair.of(new Object[]{fixedTime, kind.hasSkyLight, kind.hasCeiling, kind.ultraWarm, kind.natural, kind.coordinateScale, kind.ambientLight},
                new Object[]{kind.piglinSafe, kind.bedWorks, kind.hasRaids, kind.minY, kind.height, kind.logicalHeight, kind.effects});
    }).codec();

    /**
     * Carries the kind itself, read whole, as a supplier of it.
     */
    public static final Codec CODEC = DIRECT_CODEC.xmap(type -> (Supplier) () -> (SoundSet) type, supplier -> ((Supplier) supplier).get());

    private final OptionalLong fixedTime;
    private final boolean hasSkyLight;
    private final boolean hasCeiling;
    private final boolean ultraWarm;
    private final boolean natural;
    private final double coordinateScale;
    private final boolean piglinSafe;
    private final boolean bedWorks;
    private final boolean hasRaids;
    private final int minY;
    private final int height;
    private final int logicalHeight;
    private final ResourceLocation effects;
    private final float ambientLight;
    private final float[] brightnessByLight;

    public SoundSet(OptionalLong fixedTime, boolean hasSkyLight, boolean hasCeiling, boolean ultraWarm, boolean natural, double coordinateScale, boolean piglinSafe, boolean bedWorks, boolean hasRaids, int minY, int height, int logicalHeight, ResourceLocation effects, float ambientLight) {
        this.fixedTime = fixedTime;
        this.hasSkyLight = hasSkyLight;
        this.hasCeiling = hasCeiling;
        this.ultraWarm = ultraWarm;
        this.natural = natural;
        this.coordinateScale = coordinateScale;
        this.piglinSafe = piglinSafe;
        this.bedWorks = bedWorks;
        this.hasRaids = hasRaids;
        this.minY = minY;
        this.height = height;
        this.logicalHeight = logicalHeight;
        this.effects = effects;
        this.ambientLight = ambientLight;
        // Light level 0 shows the ambient light, level 15 full brightness, evenly in between.
        this.brightnessByLight = new float[16];
        for (int level = 0; level <= 15; ++level) {
            this.brightnessByLight[level] = ambientLight + (1.0F - ambientLight) * (float)level / 15.0F;
        }
    }

    /**
     * Registers the kind that worlds made here use.
     */
    public static void bootstrap(RegistryEntries registries) {
        registries.getWritableRegistry(Registries.SOUND_SET).registerValue(DEFAULT, new SoundSet(OptionalLong.empty(), true, false, false, true, 1.0D, false, true, true, 0, 256, 256, NONE, 0.0F), Lifecycle.stable());
    }

    /**
     * The dimensions a new world gets besides the one WorldOptions.buildDimensions adds, keyed as the
     * levels are. The code holds a single dimension kind (DEFAULT) and no other preset, so the
     * registry starts empty; types, biomes, settings and seed are what further dimensions would be
     * built from.
     */
    public static Registries create(Registries types, Registries biomes, Registries settings, long seed) {
        return new Registry(Registries.DIMENSION, Lifecycle.stable());
    }

    /**
     * How far a step in one world carries in the other: each kind's coordinate scale relative to
     * the other's.
     */
    public static double getTeleportationScale(SoundSet from, SoundSet to) {
        return from.getCoordinateScale() / to.getCoordinateScale();
    }

    public boolean hasFixedTime() {
        return this.fixedTime.isPresent();
    }

    public boolean hasSkyLight() {
        return this.hasSkyLight;
    }

    public boolean hasCeiling() {
        return this.hasCeiling;
    }

    public boolean isUltrawarm() {
        return this.ultraWarm;
    }

    public boolean isNatural() {
        return this.natural;
    }

    public double getCoordinateScale() {
        return this.coordinateScale;
    }

    public boolean isPiglinSafe() {
        return this.piglinSafe;
    }

    public boolean isBedWorking() {
        return this.bedWorks;
    }

    public boolean hasRaids() {
        return this.hasRaids;
    }

    public int getMinY() {
        return this.minY;
    }

    public int getHeight() {
        return this.height;
    }

    public int getLogicalHeight() {
        return this.logicalHeight;
    }

    /**
     * How the level's biome lookup spreads biome cells over blocks (the level's PositionKeyFactory
     * is made with it). The kind carries no choice of its own, so every kind uses the offset-cell
     * sampler, NoiseSampler.
     */
    public WorldGenFactory getWorldGenFactory() {
        return NoiseSampler.INSTANCE;
    }

    /**
     * The sky and fog effects the world shows.
     */
    public ResourceLocation getKey() {
        return this.effects;
    }

    /**
     * Suffix of the files kept per world of this kind; none for worlds with the plain effects.
     */
    public String getId() {
        return NONE.equals(this.effects) ? "" : "_" + this.effects.getPath();
    }

    public float getAmbientLight(int lightLevel) {
        return this.brightnessByLight[lightLevel];
    }

    /**
     * The fixed time of day if the kind has one, else the given day time.
     */
    private long timeOfDay(long dayTime) {
        return this.fixedTime.orElse(dayTime);
    }

    /**
     * Share of the day passed, from 0 at sunrise to just under 1.
     */
    public float getBrightnessAt(long dayTime) {
        return (float)Math.floorMod(this.timeOfDay(dayTime), (long)DAY_LENGTH) / (float)DAY_LENGTH;
    }

    /**
     * Moon phase 0 to 7; it moves on by one each day.
     */
    public int getRawLightLevel(long dayTime) {
        return (int)Math.floorMod(this.timeOfDay(dayTime) / (long)DAY_LENGTH, (long)LIGHT_BRIGHTNESS.length);
    }
}
