package com.prisavo.client;

import java.util.Optional;

/**
 * How a biome looks and sounds: its fog, water, water-fog and sky colours, optional foliage and
 * grass colours that replace the ones computed from the climate, how the grass colour is
 * modified, and its ambient particle, sounds and music. Built by FogSettingsBuilder.
 */
public final class BiomeSpecialEffects {
    private final int fogColor;
    private final int waterColor;
    private final int waterFogColor;
    private final int skyColor;
    private final Optional foliageColor;
    private final Optional grassColor;
    private final FogMode grassColorModifier;
    private final Optional particle;
    private final Optional ambientSound;
    private final Optional moodSound;
    private final Optional additionsSound;
    private final Optional music;

    public BiomeSpecialEffects(int fogColor, int waterColor, int waterFogColor, int skyColor, Optional foliageColor, Optional grassColor, FogMode grassColorModifier, Optional particle, Optional ambientSound, Optional moodSound, Optional additionsSound, Optional music) {
        this.fogColor = fogColor;
        this.waterColor = waterColor;
        this.waterFogColor = waterFogColor;
        this.skyColor = skyColor;
        this.foliageColor = foliageColor;
        this.grassColor = grassColor;
        this.grassColorModifier = grassColorModifier;
        this.particle = particle;
        this.ambientSound = ambientSound;
        this.moodSound = moodSound;
        this.additionsSound = additionsSound;
        this.music = music;
    }

    public int getFogColor() {
        return this.fogColor;
    }

    public int getWaterColor() {
        return this.waterColor;
    }

    public int getWaterFogColor() {
        return this.waterFogColor;
    }

    public int getSkyColor() {
        return this.skyColor;
    }

    public Optional getFoliageColor() {
        return this.foliageColor;
    }

    public Optional getGrassColor() {
        return this.grassColor;
    }

    public FogMode getGrassColorModifier() {
        return this.grassColorModifier;
    }

    public Optional getParticle() {
        return this.particle;
    }

    public Optional getAmbientSound() {
        return this.ambientSound;
    }

    public Optional getMoodSound() {
        return this.moodSound;
    }

    public Optional getAdditionsSound() {
        return this.additionsSound;
    }

    public Optional getMusic() {
        return this.music;
    }
}
