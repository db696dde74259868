/*
 * A weighted spawn-list entry holding an entity type and a count range. Its Codec reads and writes
 * the fields type, weight, minCount and maxCount. Decoding goes through the Weight-based
 * constructor, so loaded and constructed entries follow the same type substitution rule.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class WeightedSpawnEntry extends WeightedEntry {

    /**
     * The apply lambda gets untyped values, casts each one, and unboxes min and max from Integer.
     */
    public static final Codec CODEC = RecordCodecBuilder
            .<WeightedSpawnEntry>create(instance ->
                    instance.group(Registries.ENTITY_TYPE.fieldOf("type").forGetter(e -> e.type),
                                    Weight.CODEC.fieldOf("weight").forGetter(WeightedEntry::getWeight),
                                    Codec.INT.fieldOf("minCount").forGetter(e -> e.minCount),
                                    Codec.INT.fieldOf("maxCount").forGetter(e -> e.maxCount))
                            .apply(instance, (Function4) (type, weight, min, max) ->
                                    new WeightedSpawnEntry((EntityType) type, (Weight) weight,
                                            ((Integer) min).intValue(), ((Integer) max).intValue())));

    public final int minCount, maxCount;
    public final EntityType type;

    public WeightedSpawnEntry(final EntityType sentryType, final Weight weight, final int minCount, final int maxCount) {
        super(weight);

        // Any type in the MISC category is stored as PIG instead, so encoding such an entry writes
        // the pig type rather than the one given.
        this.type = sentryType.getCategory() == MobCategory.MISC
                ? EntityType.PIG : sentryType;

        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    public WeightedSpawnEntry(final EntityType sentryType, final int weight, final int minCount, final int maxCount) {
        // Wraps the plain int weight with Weight.of, then applies the same rules as the main
        // constructor.
        this(sentryType, Weight.of(weight), minCount, maxCount);
    }

    @Override
    public String toString() {
        // For example, a type keyed ns:zombie with counts 1 and 3 prints ns:zombie*(1-3): followed
        // by the weight's string form.
        return EntityType.getKey(this.type) + "*(" + this.minCount + "-" + this.maxCount + "):" + this.getWeight();
    }
}
