package com.prisavo.client;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

/**
 * A biome source that gives, at each quarter position, the biome whose point (NoiseParameters) lies
 * nearest to the values of four noise fields there; a point's offset pushes it away from all others
 * (WorldPreset.NETHER). The preset and registries it was made from are kept, so it can be written
 * as that preset (WorldSettings2) and made again with another seed.
 */
public final class DimensionSource extends AbstractBiomeSource {
    /**
     * Plain values (the code gives none): the first octave and the amplitudes of each noise field.
     */
    private static final int FIRST_OCTAVE = -7;
    private static final double[] AMPLITUDES = {1.0D, 1.0D};

    /**
     * Written as the preset it was made from: the preset's name, the registries and the seed.
     */
    public static final Codec<DimensionSource> CODEC = ((MapCodec<WorldSettings2>) WorldSettings2.CODEC).codec().flatXmap(
            settings -> DataResult.success(settings.createGenerator()),
            source -> source.preset.map(preset -> DataResult.success(new WorldSettings2(preset.getSecond(), preset.getFirst(), source.seed)))
                    .orElseGet(() -> DataResult.error("Only a preset's dimension source can be written")));

    private final long seed;
    private final List<Pair<NoiseParameters, Supplier<Biome>>> points;
    private final Optional<Pair<Registries, WorldPreset>> preset;
    private final DualNoiseSampler[] fields = new DualNoiseSampler[4];

    /**
     * The preset comes as (registries, preset), as the preset's factory pairs its untyped arguments.
     */
    public DimensionSource(long seed, List<Pair<NoiseParameters, Supplier<Biome>>> points, Optional<? extends Pair<?, ?>> preset) {
        super(points.stream().map(Pair::getSecond));
        this.seed = seed;
        this.points = points;
        this.preset = preset.map(pair -> Pair.of((Registries) pair.getFirst(), (WorldPreset) pair.getSecond()));
        // Each field draws from its own random, seeded one step apart.
        for (int i = 0; i < this.fields.length; ++i) {
            this.fields[i] = DualNoiseSampler.createFromArray(new LcgRandomSource(seed + i), FIRST_OCTAVE, AMPLITUDES);
        }
    }

    @Override
    public Biome getBiome(int x, int y, int z) {
        double first = this.fields[0].sample(x, y, z);
        double second = this.fields[1].sample(x, y, z);
        double third = this.fields[2].sample(x, y, z);
        double fourth = this.fields[3].sample(x, y, z);
        Supplier<Biome> nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (Pair<NoiseParameters, Supplier<Biome>> point : this.points) {
            NoiseParameters at = point.getFirst();
            double distance = square(at.first - first) + square(at.second - second) + square(at.third - third)
                    + square(at.fourth - fourth) + square(at.offset);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = point.getSecond();
            }
        }
        return nearest.get();
    }

    private static double square(double value) {
        return value * value;
    }

    @Override
    public Codec codec() {
        return CODEC;
    }

    @Override
    public AbstractBiomeSource withSeed(long seed) {
        return this.preset.map(preset -> (AbstractBiomeSource) preset.getSecond().create(preset.getFirst(), seed))
                .orElseGet(() -> new DimensionSource(seed, this.points, this.preset));
    }
}
