package com.prisavo.client;

/**
 * The kind of villager a biome breeds, which picks its clothing and some of its trades. Each
 * constant is registered under its name.
 */
public final class BiomeVariant {
    public static final BiomeVariant DESERT = register("desert");
    public static final BiomeVariant JUNGLE = register("jungle");
    public static final BiomeVariant PLAINS = register("plains");
    public static final BiomeVariant SAVANNA = register("savanna");
    public static final BiomeVariant SNOW = register("snow");
    public static final BiomeVariant SWAMP = register("swamp");
    public static final BiomeVariant TAIGA = register("taiga");
    /**
     * The kind of a villager whose biome is not yet known: it is read from the biome where the
     * villager is spawned.
     */
    public static final BiomeVariant NONE = PLAINS;
    private final String name;

    private BiomeVariant(String name) {
        this.name = name;
    }

    private static BiomeVariant register(String name) {
        return (BiomeVariant) Registries.register(Registries.BIOME_VARIANT, new ResourceLocation(name), new BiomeVariant(name));
    }

    /**
     * The kind for a biome, by its category; plains for every category without a kind of its own.
     */
    public static BiomeVariant fromOptional(Biome biome) {
        switch (biome.getCategory()) {
            case DESERT:
                return DESERT;
            case JUNGLE:
                return JUNGLE;
            case SAVANNA:
                return SAVANNA;
            case ICY:
                return SNOW;
            case SWAMP:
                return SWAMP;
            case TAIGA:
                return TAIGA;
            default:
                return PLAINS;
        }
    }

    @Override
    public String toString() {
        return this.name;
    }
}
