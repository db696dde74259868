/*
 * Carries one HandSlot value, read from or written to an ExtendedByteBuf as an enum, and hands
 * itself to a MessageVisitor through visitClassHolderComponent. The buffer constructor reads
 * exactly the one enum that addListener writes.
 */
package com.prisavo.client;

public final class ClassHolderComponent implements Listenable {

    private final HandSlot target;

    public ClassHolderComponent(ExtendedByteBuf directBuffer) {
        this.target = directBuffer.readEnum(HandSlot.class);
    }

    public ClassHolderComponent(HandSlot target) {
        this.target = target;
    }

    @Override
    public void addListener(ExtendedByteBuf packetSerializer) {
        packetSerializer.writeEnum(target);
    }

    public HandSlot getTarget() {
        return target;
    }

    public void applyTo(MessageVisitor messageVisitor) {
        messageVisitor.visitClassHolderComponent(this);
    }

    @Override
    public void removeListener(ScreenHost visitor) {
        // Throws ClassCastException if the visitor is not a MessageVisitor.
        applyTo((MessageVisitor) visitor);
    }
}
