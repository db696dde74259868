/*
 * Pairs a UUID with one action object and moves the pair through a buffer. The buffer constructor
 * reads the UUID, then a SerializerFactory constant whose factory parses the action from the
 * remaining bytes. addListener writes the same three parts in that order. Static builders read
 * from a PacketBuffer instead and wrap one action kind each. Handling goes through visitWith, so
 * the visitor chooses what to do.
 */
package com.prisavo.client;

import java.util.UUID;

public final class UnitSpawnData implements Listenable {

    private static final int FLAG_FIRST = 0b0001;
    private static final int FLAG_SECOND = 0b0010;
    private static final int FLAG_THIRD = 0b0100;

    public static final PlayerSessionHandler REMOVE_ENTRY = new RemoveEntryAction();

    private final UUID uniqueId;
    private final PlayerSessionHandler payload;

    /**
     * Sets one bit per true argument: (true, false, true) gives 0b0101, which is 5.
     */
    public static int packFlags(boolean first, boolean second, boolean third) {
        int i = 0;
        if (first) i |= FLAG_FIRST;
        if (second) i |= FLAG_SECOND;
        if (third) i |= FLAG_THIRD;

        return i;
    }

    private UnitSpawnData(UUID uuid, PlayerSessionHandler action) {
        this.uniqueId = uuid;
        this.payload = action;
    }

    public UnitSpawnData(ExtendedByteBuf buf) {
        this.uniqueId = buf.readUuid();
        // This constant must be the one getConnection wrote, because its factory decides how the
        // rest of the bytes are parsed.
        this.payload = buf.readEnum(SerializerFactory.class).factory.apply(buf);
    }

    public static UnitSpawnData ofRemoveEntry(UUID uuid) {
        return new UnitSpawnData(uuid, REMOVE_ENTRY);
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeUuid(this.uniqueId);
        // The constant comes before the payload's bytes so the reader knows which factory to use
        // for them.
        buf.writeEnum(this.payload.getConnection());
        this.payload.handlePacket(buf);
    }

    @Override
    public void removeListener(ScreenHost bar) {
        // Casts the host to EntityTypeVisitor; any other host type throws ClassCastException.
        this.visitWith((EntityTypeVisitor) bar);
    }

    public void addTo(BossBarListener bar) {
        this.payload.addPlayer(this.uniqueId, bar);
    }

    public void visitWith(EntityTypeVisitor handler) {
        handler.visit(this);
    }

    public static UnitSpawnData createAbilities(PacketBuffer buf) {
        // Reads the UUID first, then the three flags in flying, may-fly, invulnerable order.
        return new UnitSpawnData(buf.readUuid(), new PlayerAbilitiesMessage(buf.readFlying(), buf.readMayFly(), buf.readInvulnerable()));
    }

    public static UnitSpawnData createUpdateName(PacketBuffer buf) {
        return new UnitSpawnData(buf.readUuid(), new UpdateNamePacket(buf.readDisplayName()));
    }

    public static UnitSpawnData createDataUpdate(PacketBuffer buf) {
        return new UnitSpawnData(buf.readUuid(), new DataUpdatePacket(buf.readUpdateData()));
    }

    public static UnitSpawnData createFlagged(PacketBuffer buf) {
        return new UnitSpawnData(buf.readUuid(), new FlaggedDataPacket(buf));
    }

    public static UnitSpawnData createResourceKey(PacketBuffer buf) {
        return new UnitSpawnData(buf.readUuid(), new ResourceKeyHolder(buf.readKey(), buf.readCodec()));
    }
}
