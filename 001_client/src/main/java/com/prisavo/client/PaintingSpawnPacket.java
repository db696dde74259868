package com.prisavo.client;

/**
 * Tells clients to spawn a painting: the common entity spawn data, at the block the painting hangs on,
 * with the facing (its 3D data value) as the extra data.
 */
public final class PaintingSpawnPacket implements Listenable {
    private final EntitySpawnData spawnData;

    public PaintingSpawnPacket(PaintingEntity painting) {
        this.spawnData = new EntitySpawnData(painting, EntityType.PAINTING, painting.getDirection().get3DDataValue(), painting.getPosition());
    }

    /** Reads what addListener writes: the spawn data. */
    public PaintingSpawnPacket(ExtendedByteBuf buf) {
        this.spawnData = new EntitySpawnData(buf);
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        this.spawnData.addListener(buf);
    }

    @Override
    public void removeListener(ScreenHost host) {
        this.spawnData.removeListener(host);
    }
}
