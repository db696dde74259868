package com.prisavo.client;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;

import java.util.Arrays;
import java.util.Optional;
import java.util.UUID;

/**
 * An entity's own UUID, read from the two longs "UUIDMost" and "UUIDLeast" and written back as the
 * int array "UUID".
 */
public final class UuidUtils {
    private UuidUtils() {
    }

    /**
     * The data without the two longs, and the UUID they held (empty unless the data holds both).
     */
    public static Pair<Dynamic<?>, Optional<UUID>> readUuidParts(Dynamic<?> data) {
        Optional<Number> most = data.get("UUIDMost").asNumber().result();
        Optional<Number> least = data.get("UUIDLeast").asNumber().result();
        if (!most.isPresent() || !least.isPresent()) {
            return Pair.of(data, Optional.empty());
        }
        return Pair.of(data.remove("UUIDMost").remove("UUIDLeast"), Optional.of(new UUID(most.get().longValue(), least.get().longValue())));
    }

    public static Dynamic<?> writeUuidIntArray(Pair<Dynamic<?>, Optional<UUID>> parts) {
        Dynamic<?> data = parts.getFirst();
        return parts.getSecond().<Dynamic<?>>map(uuid -> data.set("UUID", data.createIntList(Arrays.stream(UuidCodecs.toIntArray(uuid))))).orElse(data);
    }
}
