/*
 * Holds a LongPairTag and returns one Registry2 shared by every instance from createState.
 * roundTrip writes the given tag into a new heap buffer through addListener, reads a fresh
 * LongPairTag back from it, stores that tag, and releases the buffer. The buffer's initial
 * capacity is 16 bytes.
 */
package com.prisavo.client;

import io.netty.buffer.Unpooled;

public final class SerializedState extends ToggleableComponent {
    private static final Registry2 SERIALIZER = new Registry2();
    private LongPairTag state;

    public void roundTrip(LongPairTag longPairTag) {
        ExtendedByteBuf buf = new ExtendedByteBuf(Unpooled.buffer(16));
        longPairTag.addListener(buf);
        this.state = new LongPairTag(buf);
        buf.release();
    }

    @Override
    public Registry2 createState() {
        return SERIALIZER;
    }

    public SerializedState(LongPairTag serialized) {
        this.state = serialized;
    }

    public LongPairTag getState() {
        return this.state;
    }
}
