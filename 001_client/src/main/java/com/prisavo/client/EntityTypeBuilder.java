/*
 * Collects the settings for an entity type through chained setters and turns them into an
 * EntityType in build. Instances come from the factory methods of or ofCategory, since the
 * constructor is private. The category decides the starting spawnable flag. The size, tracking
 * range, update interval, traits and the serializable, saveable and fire flags keep their defaults
 * unless a setter changes them.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

public final class EntityTypeBuilder {
    private final EntityFactory factory;
    private final MobCategory category;
    private int trackingRange = 5;
    private int updateInterval = 3;
    private boolean serializable = true;
    private boolean saveable = true;
    private boolean immuneToFire;
    private ImmutableSet traits = ImmutableSet.of();
    private boolean spawnable;
    private EntityDimensions dimensions = EntityDimensions.scalable(0.6f, 1.8f);

    /**
     * Builds with a factory lambda that ignores its arguments. The spawnable default comes from
     * the same category rule as in of.
     */
    public static EntityTypeBuilder ofCategory(MobCategory mobCategory) {
        return new EntityTypeBuilder((entityTypes, level) -> {
            return null;
        }, mobCategory);
    }

    public EntityTypeBuilder setTrackingRange(int trackingRange) {
        this.trackingRange = trackingRange;
        return this;
    }

    private EntityTypeBuilder(EntityFactory factory, MobCategory category) {
        this.factory = factory;
        this.category = category;
        // Only CREATURE and MISC start spawnable. markSpawnable can turn the flag on for other
        // categories, but no method turns it off.
        spawnable = (category == MobCategory.CREATURE || category == MobCategory.MISC);
    }

    public EntityTypeBuilder setDimensions(float width, float height) {
        dimensions = EntityDimensions.scalable(width, height);
        return this;
    }

    public static EntityTypeBuilder of(EntityFactory factory, MobCategory category) {
        return new EntityTypeBuilder(factory, category);
    }

    /**
     * copyOf collapses duplicate traits, and later changes to the caller's array do not reach the
     * stored set.
     */
    public EntityTypeBuilder setTraits(CustomBlock... traits) {
        this.traits = ImmutableSet.copyOf(traits);
        return this;
    }

    public EntityTypeBuilder markNotSaveable() {
        saveable = false;
        return this;
    }

    public EntityTypeBuilder markSpawnable() {
        spawnable = true;
        return this;
    }

    public EntityTypeBuilder setUpdateInterval(int updateInterval) {
        this.updateInterval = updateInterval;
        return this;
    }

    public EntityTypeBuilder setImmuneToFire() {
        immuneToFire = true;
        return this;
    }

    public EntityTypeBuilder markNotSerializable() {
        serializable = false;
        return this;
    }

    /**
     * When the type is serializable, the id is used once, to look up the choice type under
     * TypeReferences.ENTITY. After markNotSerializable that lookup is skipped, and the id does not
     * reach the EntityType.
     */
    public EntityType build(String id) {
        if (serializable) {
            Util.fetchChoiceType(TypeReferences.ENTITY, id);
        }
        return new EntityType(factory, category, serializable, saveable, immuneToFire, spawnable, traits, dimensions, trackingRange, updateInterval);
    }
}
