/*
 * Network message carrying one boolean. It is written and read as a single boolean field and
 * dispatched to a message visitor's handleToggle.
 */
package com.prisavo.client;

public final class TogglePacket implements Listenable {

    public TogglePacket(ExtendedByteBuf packetBuffer) {
        this.enabled = packetBuffer.readBoolean();
    }

    private final boolean enabled;

    public TogglePacket(boolean bl) {
        this.enabled = bl;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeBoolean(this.enabled);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeListener(ScreenHost b) {
        // The host must also be a MessageVisitor, or the cast throws ClassCastException.
        this.handle((MessageVisitor)b);
    }

    public void handle(MessageVisitor a) {
        a.handleToggle(this);
    }
}
