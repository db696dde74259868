/*
 * Serializes an optional block position as a presence boolean followed, only when present, by the
 * position; read takes them in the same order. copy hands back the same Optional instance rather
 * than building a new one.
 */
package com.prisavo.client;

import java.util.Optional;

public final class OptionalBlockPosSerializer implements DataContainer {

    public Optional castOptional(Optional optional) {
        return optional;
    }

    @Override
    public Object copy(Object optional) {
        return castOptional((Optional)optional);
    }

    @Override
    public Optional read(ExtendedByteBuf buf) {
        // A false flag means no position follows, so nothing more is read.
        if (!buf.readBoolean()) {
            return Optional.empty();
        }
        return Optional.of(buf.readBlockPos());
    }

    public void writeOptional(ExtendedByteBuf buf, Optional value) {
        buf.writeBoolean(value.isPresent());
        if (value.isPresent()) {
            buf.writeBlockPos((BlockPos)value.get());
        }
    }

    @Override
    public void write(ExtendedByteBuf buf, Object optional) {
        writeOptional(buf, (Optional)optional);
    }
}
