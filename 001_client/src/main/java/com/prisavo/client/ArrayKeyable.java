/*
 * Supplies the serialization library with the keys of a fixed array of string-representable
 * values, as array positions or as serialized names depending on the ops.
 */
package com.prisavo.client;

import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Keyable;

import java.util.Arrays;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public final class ArrayKeyable implements Keyable {
    public final StringRepresentable[] values;

    public Stream keys(DynamicOps dynamicOps) {
        // When the ops compress maps, the keys are the indexes 0 to length-1, so the array order
        // must not change.
        return dynamicOps.compressMaps() ? IntStream.range(0, this.values.length).mapToObj(dynamicOps::createInt) : Arrays.stream(this.values).map(StringRepresentable::getSerializedName).map(dynamicOps::createString);
    }

    public ArrayKeyable(StringRepresentable[] strRepreSet) {
        super();
        this.values = strRepreSet;
    }
}
