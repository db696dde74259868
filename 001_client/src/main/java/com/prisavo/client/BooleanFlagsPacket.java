package com.prisavo.client;

/**
 * The player's ability flags, one bit each in a single byte: invulnerable, flying, mayFly,
 * instabuild, mayBuild, lowest bit first.
 */
public final class BooleanFlagsPacket implements Listenable {
    private final byte flags;

    public BooleanFlagsPacket(PlayerAbilities abilities) {
        byte flags = 0;
        if (abilities.invulnerable) {
            flags |= 1;
        }
        if (abilities.flying) {
            flags |= 2;
        }
        if (abilities.mayFly) {
            flags |= 4;
        }
        if (abilities.instabuild) {
            flags |= 8;
        }
        if (abilities.mayBuild) {
            flags |= 16;
        }
        this.flags = flags;
    }

    public BooleanFlagsPacket(ExtendedByteBuf buf) {
        // Reads the one byte that addListener writes.
        this.flags = buf.readByte();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeByte(this.flags);
    }

    /**
     * Sent both ways: the client's play listener takes the server's flags; on the server the cast
     * throws ClassCastException unless handler is a MessageVisitor.
     */
    @Override
    public void removeListener(ScreenHost handler) {
        if (handler instanceof EntityTypeVisitor) {
            ((EntityTypeVisitor) handler).visit(this);
            return;
        }
        this.handle((MessageVisitor)handler);
    }

    /** Sets the abilities' flags from the byte, bit by bit as the constructor packs them. */
    public void applyTo(PlayerAbilities abilities) {
        abilities.invulnerable = (this.flags & 1) != 0;
        abilities.flying = (this.flags & 2) != 0;
        abilities.mayFly = (this.flags & 4) != 0;
        abilities.instabuild = (this.flags & 8) != 0;
        abilities.mayBuild = (this.flags & 16) != 0;
    }

    public void handle(MessageVisitor visitor) {
        visitor.visitBooleanFlagsPacket(this);
    }
}
