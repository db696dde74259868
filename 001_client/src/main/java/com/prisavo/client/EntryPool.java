package com.prisavo.client;

/**
 * Holds its references as given. The entries array is shared with callers, not copied.
 */
public final class EntryPool {
    /**
     * The entries in the pool.
     */
    private final HudOverlay[] entries;

    /**
     * The pool weight value.
     */
    private final float weight;

    /**
     * The bonus weight value.
     */
    private final float bonusWeight;



    /**
     * @return The pool weight value.
     */
    public float getWeight() {
        return weight;
    }

    /**
     * @return The entries in the pool.
     */
    public HudOverlay[] getEntries() {
        return entries;
    }

    /**
     * @param entries The entries in the pool.
     * @param weight The pool weight value.
     * @param bonusWeight The bonus weight value.
     */
    public EntryPool(HudOverlay[] entries, float weight, float bonusWeight) {
        // There is no validation, so null or empty arrays and any weights are accepted.
        this.entries = entries;
        this.weight = weight;
        this.bonusWeight = bonusWeight;
    }

    /**
     * @return The bonus weight value.
     */
    public float getBonusWeight() {
        return bonusWeight;
    }
}
