package com.prisavo.client;

/**
 * The command of an entity's command block, named by the entity's id, with whether it tracks its
 * output.
 */
public final class NamedFlagData implements Listenable {
    private final int entityId;
    private final String command;
    private final boolean trackOutput;

    public NamedFlagData(int entityId, String command, boolean trackOutput) {
        this.entityId = entityId;
        this.command = command;
        this.trackOutput = trackOutput;
    }

    public NamedFlagData(ExtendedByteBuf buf) {
        // Reads in the order addListener writes.
        this.entityId = buf.readVarInt();
        this.command = buf.readString();
        this.trackOutput = buf.readBoolean();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.entityId);
        buf.writeString(this.command);
        buf.writeBoolean(this.trackOutput);
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // The cast throws ClassCastException unless handler is a MessageVisitor.
        this.handle((MessageVisitor)handler);
    }

    public void handle(MessageVisitor visitor) {
        visitor.visitNamedFlagData(this);
    }
}
