/*
 * Serializes an optional text component as a boolean presence flag, followed by the component only
 * when one is present, and reads it back in the same order. Copying returns the same instance.
 */
package com.prisavo.client;

import java.util.Optional;

public final class OptionalComponentSerializer implements DataContainer {


    @Override
    public void write(ExtendedByteBuf data, Object optional) {
        writeOptional(data, (Optional) optional);
    }

    public void writeOptional(ExtendedByteBuf buf, Optional data) {
        if (data.isPresent()) {
            buf.writeBoolean(true);
            TextNode component = (TextNode) data.get();
            buf.writeComponent(component);
        } else {
            buf.writeBoolean(false);
        }
    }

    public Optional copyOptional(Optional value) {
        return value;
    }

    @Override
    public Optional read(ExtendedByteBuf buf) {
        // The flag is read first to match writeOptional's order, and false yields empty without
        // reading further.
        return buf.readBoolean() ? Optional.of(buf.readComponent()) : Optional.empty();
    }

    @Override
    public Object copy(Object value) {
        return this.copyOptional(((Optional) value));
    }
}
