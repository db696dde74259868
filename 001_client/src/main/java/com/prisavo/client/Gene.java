package com.prisavo.client;

import java.util.Locale;
import java.util.Random;

/**
 * A panda's gene. Each panda carries a main and a hidden gene, synced by id and saved by name; the
 * phenotype comes from both.
 */
public enum Gene {
    // Id 0 is the gene a panda has before any is set.
    NORMAL,
    AGGRESSIVE,
    WEAK,
    LAZY,
    PLAYFUL,
    BROWN,
    WORRIED;

    private static final Gene[] BY_ID = values();

    public int getId() {
        return this.ordinal();
    }

    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * The code names no recessive gene, so the main gene shows; the hidden one is passed on to young.
     */
    public static Gene combine(Gene main, Gene hidden) {
        return main;
    }

    /**
     * An id outside the known genes gives the normal gene.
     */
    public static Gene fromId(int id) {
        return id >= 0 && id < BY_ID.length ? BY_ID[id] : NORMAL;
    }

    /**
     * An unknown name, as from a damaged save, gives the normal gene.
     */
    public static Gene fromName(String name) {
        for (Gene gene : BY_ID) {
            if (gene.getName().equals(name)) {
                return gene;
            }
        }
        return NORMAL;
    }

    public static Gene random(Random random) {
        return BY_ID[random.nextInt(BY_ID.length)];
    }
}
