package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * What a villager is: the biome variant it comes from, its profession and its trade level. It
 * never changes; the with* methods return a changed copy. Levels run from 1 to 5, the levels
 * the trade tables are keyed on.
 */
public final class VillagerData {
    public static final int MIN_LEVEL = 1;
    public static final int MAX_LEVEL = 5;

    /**
     * The field names are the saved keys under the "VillagerData" tag. A missing level reads as 1.
     */
    public static final Codec<VillagerData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ((Codec<Object>) Registries.BIOME_VARIANT).fieldOf("type").forGetter(data -> data.type),
            ((Codec<Object>) Registries.VILLAGER_PROFESSION).fieldOf("profession").forGetter(data -> data.profession),
            Codec.INT.fieldOf("level").orElse(MIN_LEVEL).forGetter(data -> data.level))
        .apply(instance, (type, profession, level) -> new VillagerData(type, profession, level)));

    private final BiomeVariant type;
    private final VillagerProfession profession;
    private final int level;

    public VillagerData(BiomeVariant type, VillagerProfession profession, int level) {
        this.type = type;
        this.profession = profession;
        // Out-of-range levels are brought back into 1..5.
        this.level = Math.max(MIN_LEVEL, Math.min(MAX_LEVEL, level));
    }

    public BiomeVariant getType() {
        return this.type;
    }

    public VillagerProfession getProfession() {
        return this.profession;
    }

    public int getLevel() {
        return this.level;
    }

    public VillagerData withType(BiomeVariant type) {
        return new VillagerData(type, this.profession, this.level);
    }

    public VillagerData withProfession(VillagerProfession profession) {
        return new VillagerData(this.type, profession, this.level);
    }

    public VillagerData withLevel(int level) {
        return new VillagerData(this.type, this.profession, level);
    }

    /**
     * A level the villager can still rise from: 1 to 4.
     */
    public static boolean isValidLevel(int level) {
        return level >= MIN_LEVEL && level < MAX_LEVEL;
    }

    /**
     * The total trade experience needed to rise from the given level to the next: 10 times the
     * square of the level, so 10, 40, 90 and 160.
     */
    public static int getRequiredExperience(int level) {
        return isValidLevel(level) ? 10 * level * level : Integer.MAX_VALUE;
    }
}
