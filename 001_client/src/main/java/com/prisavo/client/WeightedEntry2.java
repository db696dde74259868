/*
 * A message holding a resource location, taken from a SlotProvider's getNetwork or read from a
 * buffer. addListener writes it out again. removeListener casts the listener to MessageVisitor and
 * dispatches to visitWeightedEntry2.
 */
package com.prisavo.client;

/**
 * Message carrying a single resource location.
 */
public final class WeightedEntry2 implements Listenable {
    private final ResourceLocation item;

    @Override
    public void removeListener(ScreenHost listener) {
        // Throws ClassCastException if the listener is not a MessageVisitor.
        acceptVisitor((MessageVisitor) listener);
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeResourceLocation(item);
    }

    public void acceptVisitor(MessageVisitor visitor) {
        visitor.visitWeightedEntry2(this);
    }

    public ResourceLocation getItem() {
        return item;
    }

    public WeightedEntry2(SlotProvider type) {
        this.item = type.getNetwork();
    }

    public WeightedEntry2(ExtendedByteBuf buf) {
        // Reads the single field that addListener writes.
        this.item = buf.readResourceLocation();
    }
}
