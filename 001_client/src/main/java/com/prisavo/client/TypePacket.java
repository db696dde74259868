/*
 * Carries an entity type id as a single VarInt. One constructor reads it from a buffer and the
 * other takes getTypeIdValue. addListener writes the id, and removeListener dispatches to a
 * visitor.
 */
package com.prisavo.client;

public final class TypePacket implements Listenable {
    private final int entityID;

    public TypePacket(ExtendedByteBuf buf) {
        this.entityID = buf.readVarInt();
    }

    public void accept(EntityTypeVisitor listener) {
        listener.visit(this);
    }

    @Override
    public void addListener(ExtendedByteBuf dataStream) {
        dataStream.writeVarInt(entityID);
    }

    public TypePacket(WorldView entity) {
        this.entityID = entity.getTypeIdValue();
    }

    @Override
    public void removeListener(ScreenHost listener) {
        accept((EntityTypeVisitor) listener);
    }

    ///Getters

    public int getTypeId() {
        return entityID;
    }
}
