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

    @Override
    public void removeListener(ScreenHost handler) {
        // The cast throws ClassCastException unless handler is a MessageVisitor.
        this.handle((MessageVisitor)handler);
    }

    public void handle(MessageVisitor visitor) {
        visitor.visitBooleanFlagsPacket(this);
    }
}
