package com.prisavo.client;

import com.mojang.datafixers.util.Function6;

import com.mojang.datafixers.util.Function7;

import com.mojang.serialization.Codec;

import com.mojang.serialization.DataResult;

import com.mojang.serialization.MapCodec;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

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

// Types follow FogSettingsBuilder.build(): foliage/grass colours are Integers, particle a ProbabilisticChoice,
// ambient sound a ConfigHolder, mood sound an AmbientSoundConfig, additions sound a SoundWithChance, music a
// BackgroundMusic. Keys are the fields' own names in snake case, as the project's other codecs write them.
// The four colours are required (build() throws without them); the rest may be missing, the grass colour
// modifier then being NONE, FogSettingsBuilder's default.
// The serialization library on the class path groups at most 7 fields, so the last six travel as one
// inlined map part (Extras): same keys, same flat map.

    /** A grass colour modifier by its lower-case name; an unknown name is a read error. */
    private static final Codec GRASS_COLOR_MODIFIER_CODEC = Codec.STRING.comapFlatMap(name -> BiomeSpecialEffects.modifierByName(name), mode -> ((FogMode) mode).name().toLowerCase(Locale.ROOT));

    private static DataResult modifierByName(String name) {
        for (FogMode mode : FogMode.values()) {
            if (mode.name().toLowerCase(Locale.ROOT).equals(name)) {
                return DataResult.success(mode);
            }
        }
        return DataResult.error("Unknown grass color modifier: " + name);
    }

    /** The modifier, particle and sounds, read and written as keys of the effects' own map. */
    private record Extras(FogMode grassColorModifier, Optional particle, Optional ambientSound, Optional moodSound, Optional additionsSound, Optional music) {
    }

    private static final MapCodec EXTRAS_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            GRASS_COLOR_MODIFIER_CODEC.optionalFieldOf("grass_color_modifier", FogMode.NONE).forGetter(extras -> ((Extras) extras).grassColorModifier()),
            ProbabilisticChoice.CODEC.optionalFieldOf("particle").forGetter(extras -> ((Extras) extras).particle()),
            ConfigHolder.CODEC.optionalFieldOf("ambient_sound").forGetter(extras -> ((Extras) extras).ambientSound()),
            AmbientSoundConfig.CODEC.optionalFieldOf("mood_sound").forGetter(extras -> ((Extras) extras).moodSound()),
            SoundWithChance.CODEC.optionalFieldOf("additions_sound").forGetter(extras -> ((Extras) extras).additionsSound()),
            BackgroundMusic.CODEC.optionalFieldOf("music").forGetter(extras -> ((Extras) extras).music()))
        .apply(instance, (Function6) (grassColorModifier, particle, ambientSound, moodSound, additionsSound, music) ->
            new Extras((FogMode) grassColorModifier, (Optional) particle, (Optional) ambientSound, (Optional) moodSound, (Optional) additionsSound, (Optional) music)));

    public static final Codec CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("fog_color").forGetter(effects -> ((BiomeSpecialEffects) effects).fogColor),
            Codec.INT.fieldOf("water_color").forGetter(effects -> ((BiomeSpecialEffects) effects).waterColor),
            Codec.INT.fieldOf("water_fog_color").forGetter(effects -> ((BiomeSpecialEffects) effects).waterFogColor),
            Codec.INT.fieldOf("sky_color").forGetter(effects -> ((BiomeSpecialEffects) effects).skyColor),
            Codec.INT.optionalFieldOf("foliage_color").forGetter(effects -> ((BiomeSpecialEffects) effects).foliageColor),
            Codec.INT.optionalFieldOf("grass_color").forGetter(effects -> ((BiomeSpecialEffects) effects).grassColor),
            EXTRAS_CODEC.forGetter(effects -> {
                BiomeSpecialEffects self = (BiomeSpecialEffects) effects;
                return new Extras(self.grassColorModifier, self.particle, self.ambientSound, self.moodSound, self.additionsSound, self.music);
            }))
        .apply(instance, (Function7) (fogColor, waterColor, waterFogColor, skyColor, foliageColor, grassColor, extras) -> {
            Extras rest = (Extras) extras;
            return new BiomeSpecialEffects((Integer) fogColor, (Integer) waterColor, (Integer) waterFogColor, (Integer) skyColor, (Optional) foliageColor, (Optional) grassColor, rest.grassColorModifier(), rest.particle(), rest.ambientSound(), rest.moodSound(), rest.additionsSound(), rest.music());
        }));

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
