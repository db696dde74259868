package com.prisavo.client;

public final class DoubleMessage implements Listenable {
    /**
     * The double value carried by this message.
     */
    private final double value;

    /**
     * Constructs a double message from a world view.
     */
    public DoubleMessage(WorldView arg) {
        // Captures arg.getDoubleValue() once, and the message never changes afterwards.
        this.value = arg.getDoubleValue();
    }

    /**
     * Deserializes a double message from a network buffer.
     */
    public DoubleMessage(ExtendedByteBuf buffer) {
        // Reads exactly the one double that addListener writes.
        this.value = buffer.readDouble();
    }

    /**
     * Writes this message's value into the provided buffer.
     */
    @Override
    public void addListener(ExtendedByteBuf arg) {
        arg.writeDouble(this.value);
    }

    /**
     * Returns the double value carried by this message.
     */
    public double getValue() {
        return this.value;
    }

    /**
     * Dispatches this message to a message visitor.
     */
    public void dispatchTo(EntityTypeVisitor arg) {
        arg.visit(this);
    }

    /**
     * Dispatches this message to the given handler.
     */
    @Override
    public void removeListener(ScreenHost arg) {
        // Throws ClassCastException when arg is not an EntityTypeVisitor.
        this.dispatchTo((EntityTypeVisitor)arg);
    }
}
