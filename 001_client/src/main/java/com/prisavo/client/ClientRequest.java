package com.prisavo.client;

/**
 * A play-state request from the client. Its callers read no payload from it, so it writes none.
 */
public final class ClientRequest implements Listenable {
    @Override
    public void addListener(ExtendedByteBuf buf) {
    }

    public ClientRequest(ExtendedByteBuf buf) {
    }

    public ClientRequest() {
    }

    @Override
    public void removeListener(ScreenHost listener) {
        // The listener must also be a MessageVisitor, otherwise the cast throws
        // ClassCastException.
        this.dispatch((MessageVisitor)listener);
    }

    public void dispatch(MessageVisitor visitor) {
        visitor.visitClientRequest(this);
    }
}
