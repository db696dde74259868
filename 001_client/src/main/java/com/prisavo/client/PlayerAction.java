package com.prisavo.client;

import java.util.function.Function;

/**
 * What a player does to a block or to an entity. The block actions travel in PositionUpdate and
 * carry nothing more. ATTACK, INTERACT and INTERACT_AT travel in SlotPayload, and each holds the
 * reader for the payload that follows it there.
 */
public enum PlayerAction {
    START_DESTROY_BLOCK(null),
    ABORT_DESTROY_BLOCK(null),
    STOP_DESTROY_BLOCK(null),
    DROP_ALL_ITEMS(null),
    DROP_ITEM(null),
    RELEASE_USE_ITEM(null),
    INTERACT(InteractPacket::new),
    ATTACK(buf -> SlotPayload.EMPTY),
    INTERACT_AT(HandPayload::new);

    public final Function<ExtendedByteBuf, ItemHolder2> reader;

    PlayerAction(Function<ExtendedByteBuf, ItemHolder2> reader) {
        this.reader = reader;
    }
}
