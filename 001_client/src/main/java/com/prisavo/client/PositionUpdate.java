/*
 * Carries a sender action, a block position and a 3D direction; it is written to and read back
 * from a byte buffer in one fixed field order, and handed to a visitor through visit.
 */
package com.prisavo.client;

public final class PositionUpdate implements Listenable {

    public BlockPos getPosition() {
        return this.position;
    }

    public PlayerAction getSender() {
        return this.sender;
    }

    private final BlockPos position;

    private final PlayerAction sender;

    @Override
    public void addListener(ExtendedByteBuf buf) {
        // Field order here must match the buffer constructor, which reads sender, position, then
        // kind.
        buf.writeEnum(this.sender);
        buf.writeBlockPos(this.position);
        buf.writeByte(this.kind.get3DDataValue());
    }

    public Direction3 getKind() {
        return this.kind;
    }

    private final Direction3 kind;

    @Override
    public void removeListener(ScreenHost host) {
        // The cast throws ClassCastException if the host is not also a MessageVisitor.
        this.visit((MessageVisitor) host);
    }

    public PositionUpdate(final ExtendedByteBuf buf) {
        this.sender = buf.<PlayerAction>readEnum(PlayerAction.class);
        this.position = buf.readBlockPos();
        // Reads back the single byte that addListener writes as unsigned.
        this.kind = Direction3.from3DDataValue(buf.readUnsignedByte());
    }

    public void visit(MessageVisitor visitor) {
        visitor.visitPositionUpdate(this);
    }

    public PositionUpdate(final PlayerAction sender, final BlockPos position, final Direction3 kind) {
        this.sender = sender;
        this.position = position.immutable();
        this.kind = kind;
    }
}
