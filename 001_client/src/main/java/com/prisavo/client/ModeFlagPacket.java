/*
 * Carries a Difficulty and a boolean over the network. The buffer constructor reads them in the
 * same order that addListener writes them: the type as one unsigned byte id, then the flag.
 * removeListener passes the packet to the handler's visit method.
 */
package com.prisavo.client;

public final class ModeFlagPacket implements Listenable {
    private final Difficulty type;
    private final boolean flag;

    @Override
    public void addListener(ExtendedByteBuf buffer) {
        buffer.writeByte(this.type.getId());
        buffer.writeBoolean(this.flag);
    }

    public ModeFlagPacket(Difficulty type, boolean flag) {
        this.type = type;
        this.flag = flag;
    }

    public ModeFlagPacket(ExtendedByteBuf buffer) {
        this.type = Difficulty.byId(buffer.readUnsignedByte());
        this.flag = buffer.readBoolean();
    }

    @Override
    public void removeListener(ScreenHost handler) {
        this.dispatch((EntityTypeVisitor) handler);
    }

    public void dispatch(EntityTypeVisitor handler) {
        handler.visit(this);
    }

    public boolean getFlag() {
        return this.flag;
    }

    public Difficulty getType() {
        return this.type;
    }
}
