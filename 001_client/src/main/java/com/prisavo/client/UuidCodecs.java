/*
 * Converts UUIDs to and from four 32-bit ints, most significant first. This works both through
 * CODEC over an int stream and through readUuid on a Dynamic.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.Dynamic;

import java.util.Arrays;
import java.util.UUID;

public final class UuidCodecs {
    public static final Codec CODEC = Codec.INT_STREAM.comapFlatMap((intStream) -> {
        return Util.fixedSize(intStream, 4).map(UuidCodecs::fromIntArray);
    }, (uuid) -> {
        return Arrays.stream(toIntArray(uuid));
    });

    public static UUID readUuid(Dynamic dynamic) {
        int[] uuidArray;
        // Any length other than 4 is rejected rather than padded or truncated.
        if ((uuidArray = dynamic.asIntStream().toArray()).length != 4) {
            throw new IllegalArgumentException("Could not read UUID. Expected int-array of length 4, got " + uuidArray.length + ".");
        } else {
            return fromIntArray(uuidArray);
        }
    }

    private static int[] splitLongs(long mostSigBits, long leastSigBits) {
        return new int[]{(int) (mostSigBits >> 32), (int) mostSigBits, (int) (leastSigBits >> 32), (int) leastSigBits};
    }

    private UuidCodecs() {

    }

    public static UUID fromIntArray(int[] array) {
        // The low ints are masked with 4294967295L so that sign extension can't fill the upper 32
        // bits; for example, array[1] = -1 contributes 0x00000000FFFFFFFF, not -1.
        return new UUID(((long) array[0] << 32) | ((long) array[1] & 4294967295L), ((long) array[2] << 32) | ((long) array[3] & 4294967295L));
    }

    public static int[] toIntArray(UUID uuid) {
        return splitLongs(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
    }

}
