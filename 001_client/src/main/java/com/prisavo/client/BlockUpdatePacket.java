package com.prisavo.client;

/**
 * The new state of one block at a position, sent to the players that track its chunk when the
 * block changes.
 */
public final class BlockUpdatePacket implements Listenable {
    private final BlockPos pos;
    private final BlockState state;

    /**
     * The position is stored through immutable(), so a mutable position the caller changes later
     * does not alter this packet.
     */
    public BlockUpdatePacket(BlockPos pos, BlockState state) {
        this.pos = pos.immutable();
        this.state = state;
    }

    /**
     * Reads the position, then the state id, in the order addListener writes them.
     */
    public BlockUpdatePacket(ExtendedByteBuf buf) {
        this.pos = buf.readBlockPos();
        this.state = (BlockState) CustomBlock.BLOCK_STATE_REGISTRY.byId(buf.readVarInt());
    }

    public BlockPos getPos() {
        return this.pos;
    }

    public BlockState getState() {
        return this.state;
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeBlockPos(this.pos);
        buf.writeVarInt(CustomBlock.getStateId(this.state));
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // The cast throws ClassCastException unless handler is an EntityTypeVisitor.
        this.handle((EntityTypeVisitor)handler);
    }

    public void handle(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
}
