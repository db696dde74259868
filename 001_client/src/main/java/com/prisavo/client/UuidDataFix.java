package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.serialization.Dynamic;

import java.util.Arrays;
import java.util.Optional;
import java.util.UUID;

/**
 * A fix of the UUIDs in the data of one type: a UUID kept as two longs becomes an int array of four.
 */
public abstract class UuidDataFix extends DataFix {
    protected final DSL.TypeReference typeReference;

    public UuidDataFix(Schema outputSchema, DSL.TypeReference typeReference) {
        super(outputSchema, false);
        this.typeReference = typeReference;
    }

    /**
     * The data with the UUID held by oldKey + "Most" and oldKey + "Least" written as the int array
     * newKey instead, or empty if the data doesn't hold both longs.
     */
    public static Optional<Dynamic<?>> convertMostLeastToIntArray(Dynamic<?> data, String oldKey, String newKey) {
        Optional<Number> most = data.get(oldKey + "Most").asNumber().result();
        Optional<Number> least = data.get(oldKey + "Least").asNumber().result();
        if (!most.isPresent() || !least.isPresent()) {
            return Optional.empty();
        }
        int[] uuid = UuidCodecs.toIntArray(new UUID(most.get().longValue(), least.get().longValue()));
        return Optional.of(data.remove(oldKey + "Most").remove(oldKey + "Least").set(newKey, data.createIntList(Arrays.stream(uuid))));
    }
}
