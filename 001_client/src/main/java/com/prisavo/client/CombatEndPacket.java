package com.prisavo.client;

/**
 * Tells the client that its player's fight is over; it carries how long the fight lasted, in
 * ticks, from the player's combat tracker.
 */
public final class CombatEndPacket implements Listenable {
    private final int duration;

    public CombatEndPacket(CombatTracker tracker) {
        this.duration = tracker.getCombatDuration();
    }

    public CombatEndPacket(ExtendedByteBuf buf) {
        this.duration = buf.readVarInt();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.duration);
    }

    @Override
    public void removeListener(ScreenHost handler) {
        this.visit((EntityTypeVisitor) handler);
    }

    public void visit(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
}
