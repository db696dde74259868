package com.prisavo.client;

/**
 * The event the client's event bus (HandlerRegistry) hands to listeners when a custom payload
 * packet (channel and data) comes in (UrlOpenHandler). A listener that takes the payload for
 * itself marks the event canceled, so the client's own handling leaves it alone. Every instance
 * shares one Registry2 as its state.
 */
public final class PayloadEvent extends ToggleableComponent {
    private static final Registry2 STATE = new Registry2();
    private final BrandPayload packet;
    private boolean canceled;

    public PayloadEvent(BrandPayload packet) {
        this.packet = packet;
    }

    public BrandPayload getPacket() {
        return this.packet;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public boolean isCanceled() {
        return this.canceled;
    }

    @Override
    public Registry2 createState() {
        return STATE;
    }
}
