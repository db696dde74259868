package com.prisavo.client;

/**
 * A player's own settings: chat visibility, whether it is listed online, whether it is hidden
 * from other players, its model part flags and its main arm.
 */
public final class SyncSettings implements Listenable {
    private final ChatVisibility kind;
    private final boolean enabled;
    private final boolean hidden;
    private final int index;
    private final HandSide mode;

    public SyncSettings(ExtendedByteBuf buf) {
        // Reads in the order addListener writes.
        this.kind = buf.readEnum(ChatVisibility.class);
        this.enabled = buf.readBoolean();
        this.hidden = buf.readBoolean();
        this.index = buf.readUnsignedByte();
        this.mode = buf.readEnum(HandSide.class);
    }

    public ChatVisibility getKind() {
        return this.kind;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isNull() {
        return this.hidden;
    }

    public int getIndex() {
        return this.index;
    }

    public HandSide getMode() {
        return this.mode;
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeEnum(this.kind);
        buf.writeBoolean(this.enabled);
        buf.writeBoolean(this.hidden);
        buf.writeByte(this.index);
        buf.writeEnum(this.mode);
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
