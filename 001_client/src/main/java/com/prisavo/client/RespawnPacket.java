package com.prisavo.client;

import java.util.function.Supplier;

import javax.annotation.Nullable;

/**
 * Tells the client that its player now lives in another level (ServerSidePlayer.changeDimension):
 * the level's dimension type and key, its hashed seed, the player's game modes, whether the level
 * is a debug or a flat one, and whether the player's data is kept. The fields go on the wire as
 * WorldDataPacket writes the same ones.
 */
public final class RespawnPacket implements Listenable {
    private final SoundSet dimensionType;
    private final ResourceKey dimension;
    private final long seed;
    private final GameMode gameMode;
    @Nullable
    private final GameMode previousGameMode;
    private final boolean debug;
    private final boolean flat;
    private final boolean keepAllPlayerData;

    public RespawnPacket(SoundSet dimensionType, ResourceKey dimension, long seed, GameMode gameMode, @Nullable GameMode previousGameMode, boolean debug, boolean flat, boolean keepAllPlayerData) {
        this.dimensionType = dimensionType;
        this.dimension = dimension;
        this.seed = seed;
        this.gameMode = gameMode;
        this.previousGameMode = previousGameMode;
        this.debug = debug;
        this.flat = flat;
        this.keepAllPlayerData = keepAllPlayerData;
    }

    public RespawnPacket(ExtendedByteBuf buf) {
        // Must read exactly what addListener writes.
        this.dimensionType = (SoundSet) ((Supplier) buf.decodeWithCodec(SoundSet.CODEC)).get();
        this.dimension = ResourceKey.create(Registries.DIMENSION_REGISTRY, buf.readResourceLocation());
        this.seed = buf.readLong();
        this.gameMode = GameMode.byId(buf.readByte());
        this.previousGameMode = GameMode.byNullableId(buf.readByte());
        this.debug = buf.readBoolean();
        this.flat = buf.readBoolean();
        this.keepAllPlayerData = buf.readBoolean();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.encodeWithCodec(SoundSet.CODEC, (Supplier) () -> this.dimensionType);
        buf.writeResourceLocation(this.dimension.location());
        buf.writeLong(this.seed);
        buf.writeByte(this.gameMode.getId());
        buf.writeByte(GameMode.toNullableId(this.previousGameMode));
        buf.writeBoolean(this.debug);
        buf.writeBoolean(this.flat);
        buf.writeBoolean(this.keepAllPlayerData);
    }

    @Override
    public void removeListener(ScreenHost handler) {
        this.visit((EntityTypeVisitor) handler);
    }

    public void visit(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    public SoundSet getDimensionType() {
        return this.dimensionType;
    }

    public ResourceKey getDimension() {
        return this.dimension;
    }

    public long getSeed() {
        return this.seed;
    }

    public GameMode getGameMode() {
        return this.gameMode;
    }

    @Nullable
    public GameMode getPreviousGameMode() {
        return this.previousGameMode;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public boolean isFlat() {
        return this.flat;
    }

    public boolean shouldKeepAllPlayerData() {
        return this.keepAllPlayerData;
    }
}
