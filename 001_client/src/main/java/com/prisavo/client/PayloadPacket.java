/*
 * Carries a channel number, a ResourceLocation mode and a raw byte payload. The buffer constructor
 * reads the channel varint and the mode, then takes all remaining readable bytes as the payload
 * after a size check. addListener writes the same three fields in the same order. removeListener
 * hands the packet to handleDrag after casting the host to GuiInputHandler.
 */
package com.prisavo.client;

public final class PayloadPacket
    implements Listenable
{
    private static final int MAX_PAYLOAD_SIZE = 1048576;
    private final int channel;
    private final ResourceLocation mode;
    private final ExtendedByteBuf payload;

    @Override
    public void removeListener(ScreenHost host) {
        this.dispatchTo((GuiInputHandler)host);
    }

    public ExtendedByteBuf getPayload() {
        return this.payload;
    }

    public ResourceLocation getMode() {
        return this.mode;
    }

    public PayloadPacket(int channel, ResourceLocation mode, ExtendedByteBuf payload) {
        this.channel = channel;
        this.mode = mode;
        this.payload = payload;
    }

    public void dispatchTo(GuiInputHandler handler) {
        handler.handleDrag(this);
    }

    public PayloadPacket(ExtendedByteBuf buf) {
        this.channel = buf.readVarInt();
        this.mode = buf.readResourceLocation();
        // Everything left in the buffer is taken as payload, so nothing may follow this packet in
        // its buffer; exactly 1048576 bytes passes, one more throws.
        int readableBytes = buf.readableBytes();
        if (readableBytes < 0 || readableBytes > MAX_PAYLOAD_SIZE) {
            throw new IllegalArgumentException("Payload may not be larger than 1048576 bytes");
        }
        this.payload = new ExtendedByteBuf(buf.readBytes(readableBytes));

    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.channel);
        buf.writeResourceLocation(this.mode);
        buf.writeBytes(this.payload.copy());
    }

    public int getChannel() {
        return this.channel;
    }

}
