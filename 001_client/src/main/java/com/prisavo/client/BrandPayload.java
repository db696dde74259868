package com.prisavo.client;

public final class BrandPayload implements Listenable {
    public static final ResourceLocation CHANNEL = new ResourceLocation("brand");
    private static final int MAX_PAYLOAD_SIZE = 32767;
    private final ResourceLocation channel;
    private final ExtendedByteBuf data;

    public BrandPayload(ExtendedByteBuf buffer) {
        this.channel = buffer.readResourceLocation();
        int i = buffer.readableBytes();
        if (i >= 0 && i <= MAX_PAYLOAD_SIZE) {
            this.data = new ExtendedByteBuf(buffer.readBytes(i));
        } else {
            throw new IllegalArgumentException("Payload may not be larger than 32767 bytes");
        }
    }

    @Override
    public void addListener(ExtendedByteBuf buffer) {
        buffer.writeResourceLocation(this.channel);
        buffer.writeBytes(this.data);
    }

    public void handle(MessageVisitor handler) {
        handler.visitBrandPayload(this);
        this.data.release();
    }

    public ResourceLocation getBrand() {
        return this.channel;
    }

    /** The payload's channel, under the name the payload listeners (UrlOpenHandler) call it by. */
    public ResourceLocation getChannel() {
        return this.getBrand();
    }

    public ExtendedByteBuf getData() {
        return this.data;
    }

    /** Sent both ways: the client's play listener takes the server's payloads. */
    @Override
    public void removeListener(ScreenHost b) {
        if (b instanceof EntityTypeVisitor) {
            ((EntityTypeVisitor) b).visit(this);
            return;
        }
        handle((MessageVisitor) b);
    }

    public BrandPayload(ResourceLocation channel, ExtendedByteBuf data) {
        this.channel = channel;
        this.data = data;
    }
}
