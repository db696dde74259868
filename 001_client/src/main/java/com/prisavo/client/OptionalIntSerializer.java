/*
 * Encodes an OptionalInt as one var-int, with empty written as 0 and a present value written as
 * value plus one. The read method reverses this, and copy returns the same instance because
 * OptionalInt is immutable.
 */
package com.prisavo.client;

import java.util.OptionalInt;

public final class OptionalIntSerializer implements DataContainer {

    @Override
    public Object copy(Object o) {
        return copyOptionalInt((OptionalInt) o);
    }

    @Override
    public void write(ExtendedByteBuf extendedByteBuf, Object o) {
        writeOptionalInt(extendedByteBuf, (OptionalInt) o);
    }

    // An empty value is written as 0, any present value shifted up by one.
    public void writeOptionalInt(ExtendedByteBuf extendedByteBuf, OptionalInt optionalInt) {
        extendedByteBuf.writeVarInt(optionalInt.orElse(-1) + 1);
    }

    public OptionalInt copyOptionalInt(OptionalInt optionalInt) {
        return optionalInt;
    }

    @Override
    public OptionalInt read(ExtendedByteBuf extendedByteBuf) {
        int i;
        // For example, a stored 0 reads as empty and a stored 5 reads as OptionalInt.of(4).
        if ((i = extendedByteBuf.readVarInt()) == 0) {
            return OptionalInt.empty();
        } else {
            return OptionalInt.of(i - 1);
        }
    }
}
