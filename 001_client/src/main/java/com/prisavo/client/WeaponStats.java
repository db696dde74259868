/*
 * Immutable record of a DamageSource with an id, max, min, optional label and limit. The
 * entity-related getters all read the source's direct entity.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class WeaponStats {

    public float getMin() {
        return min;
    }

    public DamageSource getKind() {
        return kind;
    }

    @Nullable
    public Entity getItem() {
        return getKind().getDirectEntity();
    }

    public float getLimit() {
        // OUT_OF_WORLD always reports Float.MAX_VALUE, whatever limit was stored.
        if (kind == DamageSource.OUT_OF_WORLD) return Float.MAX_VALUE;
        return limit;
    }

    public int getId() {
        return id;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    public float getMax() {
        return max;
    }

    @Nullable
    public TextNode getDescriptor() {
        // Returns null instead of dereferencing when the source has no direct entity.
        if (getKind().getDirectEntity() == null) return null;
        return getKind().getDirectEntity().getName();
    }

    /**
     * Parameter order is max before min, the reverse of the getters and field order.
     */
    public WeaponStats(DamageSource kind, int id, float max, float min, @Nullable String label, float limit) {
        this.kind = kind;
        this.id = id;
        this.min = min;
        this.max = max;
        this.label = label;
        this.limit = limit;
    }

    /**
     * For max 10 and min 4 this gives 6. It is negative if min exceeds max.
     */
    public float getSpan() {
        return max - min;
    }

    /**
     * False when there is no direct entity, since instanceof fails on null.
     */
    public boolean isSpecialKind() {
        return kind.getDirectEntity() instanceof LivingEntity;
    }

    private final DamageSource kind;
    private final int id;
    @Nullable private final String label;
    private final float min;
    private final float max;
    private final float limit;
}
