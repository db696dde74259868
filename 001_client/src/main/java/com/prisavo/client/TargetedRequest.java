package com.prisavo.client;

/**
 * Use of the item in a hand on the block that was hit.
 */
public final class TargetedRequest implements Listenable {
    private final HandSlot hand;
    private final BlockHitResult hit;

    public TargetedRequest(HandSlot hand, BlockHitResult hit) {
        this.hand = hand;
        this.hit = hit;
    }

    public TargetedRequest(ExtendedByteBuf buf) {
        // Reads in the order addListener writes.
        this.hand = buf.readEnum(HandSlot.class);
        this.hit = buf.readEntitySnapshot();
    }

    public HandSlot getHand() {
        return this.hand;
    }

    public BlockHitResult getHit() {
        return this.hit;
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeEnum(this.hand);
        buf.writeEntitySnapshot(this.hit);
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // The cast throws ClassCastException unless handler is a MessageVisitor.
        this.handle((MessageVisitor)handler);
    }

    public void handle(MessageVisitor visitor) {
        visitor.visitTargetedRequest(this);
    }
}
