/*
 * Codec for CompoundTag values: the untyped copy and write cast their argument and delegate to the
 * typed methods, while read takes NBT straight from the buffer.
 */
package com.prisavo.client;

public final class CompoundStreamCodec implements DataContainer {
    @Override
    public Object copy(Object target) {
        // A value that is not a CompoundTag fails here with ClassCastException.
        return this.copyCompound((CompoundTag) target);
    }

    public CompoundTag copyCompound(CompoundTag target) {
        return target.copy();
    }

    @Override
    public void write(ExtendedByteBuf extendedByteBuf, Object target) {
        this.writeCompound(extendedByteBuf, (CompoundTag) target);
    }

    @Override
    public CompoundTag read(ExtendedByteBuf extendedByteBuf) {
        return extendedByteBuf.readNbt();
    }

    public void writeCompound(ExtendedByteBuf extendedByteBuf, CompoundTag target) {
        extendedByteBuf.writeNbt(target);
    }
}
