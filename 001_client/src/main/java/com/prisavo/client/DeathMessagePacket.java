package com.prisavo.client;

/**
 * Tells the client that its player died: the death message to show and how long the last fight
 * lasted, in ticks, from the player's combat tracker.
 */
public final class DeathMessagePacket implements Listenable {
    private final int duration;
    private final TextNode message;

    public DeathMessagePacket(CombatTracker tracker, TextNode message) {
        this.duration = tracker.getCombatDuration();
        this.message = message;
    }

    public DeathMessagePacket(ExtendedByteBuf buf) {
        // Must read exactly what addListener writes.
        this.duration = buf.readVarInt();
        this.message = buf.readComponent();
    }

    public int getDuration() {
        return this.duration;
    }

    public TextNode getMessage() {
        return this.message;
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.duration);
        buf.writeComponent(this.message);
    }

    @Override
    public void removeListener(ScreenHost handler) {
        this.visit((EntityTypeVisitor) handler);
    }

    public void visit(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
}
