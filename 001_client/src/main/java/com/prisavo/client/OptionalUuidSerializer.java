/*
 * Encodes an Optional UUID as a boolean presence flag, followed by the UUID only when it is
 * present; read mirrors that layout. copy hands back the same Optional, since Optional and UUID
 * are immutable.
 */
package com.prisavo.client;

import java.util.Optional;
import java.util.UUID;

public final class OptionalUuidSerializer implements DataContainer {

    @Override
    public Optional read(ExtendedByteBuf buffer) {
        if (buffer.readBoolean()) return Optional.of(buffer.readUuid());
        return Optional.empty();
    }

    public void writeOptional(ExtendedByteBuf buffer, Optional optional) {
        boolean isPresent = optional.isPresent();
        buffer.writeBoolean(isPresent);
        if (isPresent) buffer.writeUuid((UUID) optional.get());
    }

    @Override
    public void write(ExtendedByteBuf buffer, Object value) {
        // A value that is not an Optional fails here with a ClassCastException.
        this.writeOptional(buffer, (Optional) value);
    }

    @Override
    public Object copy(Object value) {
        return this.copyOptional((Optional) value);
    }

    public Optional copyOptional(Optional optional) {
        return optional;
    }

}
