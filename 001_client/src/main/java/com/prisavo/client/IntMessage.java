package com.prisavo.client;

/**
 * A message carrying a single integer value.
 */
public final class IntMessage implements Listenable {
    /**
     * The integer value transmitted by this message.
     */
    private final int value;

    /**
     * Creates a message containing the specified integer.
     *
     * @param integer the integer value to transmit
     */
    public IntMessage(int integer) {
        this.value = integer;
    }

    /**
     * Deserializes an integer message from a buffer.
     */
    public IntMessage(ExtendedByteBuf buffer) {
        // Reads exactly one VarInt, which is the only thing addListener writes. The two methods
        // must stay in step.
        this.value = buffer.readVarInt();
    }

    /**
     * Serializes this message into a buffer.
     */
    @Override
    public void addListener(ExtendedByteBuf buffer) {
        buffer.writeVarInt(this.value);
    }

    /**
     * Returns the integer value carried by this message.
     *
     * @return the transmitted integer value
     */
    public int getValue() {
        return this.value;
    }

    /**
     * Delegates handling to the integer message visitor.
     */
    public void dispatchTo(MessageVisitor visitor) {
        visitor.visitIntMessage(this);
    }

    /**
     * Dispatches this message to the given handler.
     */
    @Override
    public void removeListener(ScreenHost listener) {
        // Throws ClassCastException when listener is not a MessageVisitor.
        this.dispatchTo((MessageVisitor)listener);
    }
}
