package com.prisavo.client;

import java.util.Optional;

/**
 * Buffer codec for an optional block state, written as its id with 0 for
 * an empty value.
 */
public final class OptionalBlockStateSerializer
implements DataContainer {

    /**
     * @param value Writes the value.
     */
    public void writeOptional(ExtendedByteBuf buf, Optional<BlockState> value) {
        if (value.isPresent())
            buf.writeVarInt(
                CustomBlock.getStateId(
                    value.get()
                )
            );
        else
            buf.writeVarInt(0);
    }

    /**
     * @return The read state, or empty if the id is 0.
     */
    @Override
    public Optional<BlockState> read(ExtendedByteBuf buf) {
        int u;
            if ((u = buf.readVarInt()) == 0)
                        return Optional.empty();
            else return Optional.of(
                CustomBlock.stateById(u)
            );
    }

    public Optional<BlockState> asOptional(Optional<BlockState> pValue) {
	return pValue;
    }

    @Override
    public Object copy(Object pValue) {
        return asOptional((Optional<BlockState>)pValue);
    }

    @Override
    public void write(ExtendedByteBuf buf, Object pValue) {
        writeOptional(buf, (Optional<BlockState>)pValue);
    }
}
