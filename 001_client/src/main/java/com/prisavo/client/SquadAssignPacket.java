/*
 * Packet carrying a text component, a ChatMessageType sent as a byte id, and a UUID, read and
 * written in that order. removeListener casts the listener to an EntityTypeVisitor and visits the
 * packet, and isSticky always returns true.
 */
package com.prisavo.client;

import java.util.UUID;

public final class SquadAssignPacket implements Listenable {
    private final UUID uuid;
    private final TextNode team;
    private final ChatMessageType role;

    public SquadAssignPacket(ExtendedByteBuf buffer) {
        this.team = buffer.readComponent();
        // The role travels as getId() written as a byte and is mapped back through
        // ChatMessageType.byId.
        this.role = ChatMessageType.byId(buffer.readByte());
        this.uuid = buffer.readUuid();
    }

    public void dispatch(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void addListener(ExtendedByteBuf buffer) {
        buffer.writeComponent(this.team);
        buffer.writeByte(this.role.getId());
        buffer.writeUuid(this.uuid);
    }

    public SquadAssignPacket(TextNode team, ChatMessageType role, UUID uuid) {
        this.team = team;
        this.role = role;
        this.uuid = uuid;
    }

    public TextNode getTeam() {
        return this.team;
    }

    public ChatMessageType getRole() {
        return this.role;
    }

    public UUID getUuid() {
        return this.uuid;
    }

    @Override
    public boolean isSticky() {
        return true;
    }

    @Override
    public void removeListener(ScreenHost listener) {
        dispatch((EntityTypeVisitor) listener);
    }
}
