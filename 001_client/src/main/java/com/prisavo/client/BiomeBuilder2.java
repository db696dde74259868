package com.prisavo.client;

import java.util.Optional;

/**
 * Builder for Biome. Every part but the temperature modifier (which defaults to NONE) must be set
 * before build.
 */
public final class BiomeBuilder2 {
    private Optional<Precipitation> precipitation = Optional.empty();
    private Optional<BiomeCategory> category = Optional.empty();
    private Optional<Float> depth = Optional.empty();
    private Optional<Float> scale = Optional.empty();
    private Optional<Float> temperature = Optional.empty();
    private TemperatureCategory temperatureModifier = TemperatureCategory.NONE;
    private Optional<Float> downfall = Optional.empty();
    private Optional<BiomeSpecialEffects> effects = Optional.empty();
    private Optional<BiomeSpawnSet> spawnSettings = Optional.empty();
    private Optional<GenerationSettings> generationSettings = Optional.empty();

    public BiomeBuilder2 setPrecipitation(Precipitation precipitation) {
        this.precipitation = Optional.of(precipitation);
        return this;
    }

    public BiomeBuilder2 setCategory(BiomeCategory category) {
        this.category = Optional.of(category);
        return this;
    }

    public BiomeBuilder2 setDepth(float depth) {
        this.depth = Optional.of(depth);
        return this;
    }

    public BiomeBuilder2 setScale(float scale) {
        this.scale = Optional.of(scale);
        return this;
    }

    public BiomeBuilder2 setTemperature(float temperature) {
        this.temperature = Optional.of(temperature);
        return this;
    }

    public BiomeBuilder2 setTemperatureModifier(TemperatureCategory temperatureModifier) {
        this.temperatureModifier = temperatureModifier;
        return this;
    }

    public BiomeBuilder2 setDownfall(float downfall) {
        this.downfall = Optional.of(downfall);
        return this;
    }

    public BiomeBuilder2 setEffects(BiomeSpecialEffects effects) {
        this.effects = Optional.of(effects);
        return this;
    }

    public BiomeBuilder2 setSpawnSettings(BiomeSpawnSet spawnSettings) {
        this.spawnSettings = Optional.of(spawnSettings);
        return this;
    }

    public BiomeBuilder2 setGenerationSettings(GenerationSettings generationSettings) {
        this.generationSettings = Optional.of(generationSettings);
        return this;
    }

    /**
     * Throws IllegalStateException naming every part that was not set.
     */
    public Biome build() {
        if (this.precipitation.isPresent() && this.category.isPresent() && this.depth.isPresent() && this.scale.isPresent() && this.temperature.isPresent() && this.downfall.isPresent() && this.effects.isPresent() && this.spawnSettings.isPresent() && this.generationSettings.isPresent()) {
            return new Biome(new Climate(this.precipitation.get(), this.temperature.get(), this.temperatureModifier, this.downfall.get()), this.category.get(), this.depth.get(), this.scale.get(), this.effects.get(), this.generationSettings.get(), this.spawnSettings.get());
        }
        throw new IllegalStateException("You are missing parameters to build a proper biome\n" + this);
    }

    @Override
    public String toString() {
        return "BiomeBuilder{\nprecipitation=" + this.precipitation + ",\nbiomeCategory=" + this.category + ",\ndepth=" + this.depth + ",\nscale=" + this.scale + ",\ntemperature=" + this.temperature + ",\ntemperatureModifier=" + this.temperatureModifier + ",\ndownfall=" + this.downfall + ",\nspecialEffects=" + this.effects + ",\nmobSpawnSettings=" + this.spawnSettings + ",\ngenerationSettings=" + this.generationSettings + ",\n}";
    }
}
