/*
 * Reads and writes BlockPos keys through ExtendedByteBuf. The untyped read, write and copy methods
 * cast their argument to BlockPos and hand off to the typed writeKey and copyKey.
 */
package com.prisavo.client;

public final class BlockPosSerializer implements DataContainer {
    @Override
    public BlockPos read(ExtendedByteBuf buf) {
        return buf.readBlockPos();
    }

    @Override
    public Object copy(Object key) {
        return this.copyKey((BlockPos) key);
    }

    public void writeKey(ExtendedByteBuf buf, BlockPos key) {
        buf.writeBlockPos(key);
    }

    /**
     * Returns the same instance rather than a new one.
     */
    public BlockPos copyKey(BlockPos key) {
        return key;
    }

    @Override
    public void write(ExtendedByteBuf buf, Object key) {
        this.writeKey(buf, (BlockPos) key);
    }
}
