package com.prisavo.client;

import java.util.Optional;
import java.util.OptionalInt;

/**
 * Builder for {@link BiomeSpecialEffects}; the fog, water, water fog and sky colors must be set before {@link #build()}.
 */
public final class FogSettingsBuilder {

    /**
     * Setters overwrite any earlier value and return this for chaining. No setter clears a value
     * back to empty.
     */
    public FogSettingsBuilder setWaterColor(int pWaterColor) {
        this.waterColor = OptionalInt.of(pWaterColor);
        return this;
    }

    /**
     * Each call builds a new instance from the current fields, so build may be called repeatedly.
     * Fog, water, water fog and sky colors have no default. The first one unset, in that order,
     * throws IllegalStateException naming it.
     */
    public BiomeSpecialEffects build() {
        return new BiomeSpecialEffects(this.fogColor.orElseThrow(() -> new IllegalStateException("Missing 'fog' color.")), this.waterColor.orElseThrow(() -> new IllegalStateException("Missing 'water' color.")), this.waterFogColor.orElseThrow(() -> new IllegalStateException("Missing 'water fog' color.")), this.skyColor.orElseThrow(() -> new IllegalStateException("Missing 'sky' color.")), this.cloudColor, this.skyFogColor, this.fogMode, this.precipitation, this.ambientLight, this.skyType, this.environmentType, this.specialEffect);
    }

    public FogSettingsBuilder setEnvironmentType(SoundWithChance pEnvironmentType) {
        this.environmentType = Optional.of(pEnvironmentType);
        return this;
    }

    public FogSettingsBuilder setCloudColor(int pCloudColor) {
        this.cloudColor = Optional.of(pCloudColor);
        return this;
    }

    public FogSettingsBuilder setAmbientLight(ConfigHolder pAmbientLight) {
        this.ambientLight = Optional.of(pAmbientLight);
        return this;
    }

    public FogSettingsBuilder setSkyFogColor(int pSkyFogColor) {
        this.skyFogColor = Optional.of(pSkyFogColor);
        return this;
    }

    public FogSettingsBuilder setWaterFogColor(int pWaterFogColor) {
        this.waterFogColor = OptionalInt.of(pWaterFogColor);
        return this;
    }

    public FogSettingsBuilder setPrecipitation(ProbabilisticChoice pPrecipitation) {
        this.precipitation = Optional.of(pPrecipitation);
        return this;
    }

    public FogSettingsBuilder setSkyType(AmbientSoundConfig pSkyType) {
        this.skyType = Optional.of(pSkyType);
        return this;
    }

    public FogSettingsBuilder setFogMode(FogMode pFogMode) {
        this.fogMode = pFogMode;
        return this;
    }

    public FogSettingsBuilder() {
    }

    /**
     * The four required colors start empty and are checked in build. The rest stay optional, and
     * fogMode defaults to NONE.
     */
    private OptionalInt waterColor = OptionalInt.empty();
    private OptionalInt waterFogColor = OptionalInt.empty();
    private OptionalInt fogColor = OptionalInt.empty();
    private OptionalInt skyColor = OptionalInt.empty();
    private Optional cloudColor = Optional.empty();
    private Optional skyFogColor = Optional.empty();
    private FogMode fogMode = FogMode.NONE;
    private Optional precipitation = Optional.empty();
    private Optional ambientLight = Optional.empty();
    private Optional skyType = Optional.empty();
    private Optional environmentType = Optional.empty();
    private Optional specialEffect = Optional.empty();
    public FogSettingsBuilder setSpecialEffect(BackgroundMusic pSpecialEffect) {
        this.specialEffect = Optional.of(pSpecialEffect);
        return this;
    }

    public FogSettingsBuilder setFogColor(int pFogColor) {
        this.fogColor = OptionalInt.of(pFogColor);
        return this;
    }

    public FogSettingsBuilder setSkyColor(int pSkyColor) {
        this.skyColor = OptionalInt.of(pSkyColor);
        return this;
    }
}
