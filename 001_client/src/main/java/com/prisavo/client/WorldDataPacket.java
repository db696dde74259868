/*
 * Carries one set of world settings between a buffer and final fields. The buffer constructor
 * reads each field and addListener writes them in exactly the same sequence, so the two must
 * change together. Registry keys travel only as locations and are rebuilt under
 * Registries.REGISTRY. The entries and sound set go through their codecs. removeListener hands the
 * packet to a visitor.
 */
package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

public final class WorldDataPacket implements Listenable {

    private final int id;
    private final SoundSet soundSet;
    private final RegistryEntries entries;
    private final Set keys;
    private final ResourceKey key;
    private final GameMode gameMode;
    @Nullable
    private final GameMode previousGameMode;
    private final long seed;
    private final int range;
    private final int maxCount;
    private final boolean trailingFlag;
    private final boolean displayFlag;
    private final boolean primaryFlag;
    private final boolean debugFlag;
    private final boolean extra;

    private static final int DATA_VERSION = 8;

    /**
     * This argument order differs from the byte order used by the buffer constructor and
     * addListener, so match arguments by name rather than by position.
     */
    public WorldDataPacket(int id, GameMode gameMode, @Nullable GameMode previousGameMode, long seed, boolean primaryFlag, Set keys, RegistryEntries entries, SoundSet soundSet, ResourceKey key, int maxCount, int range, boolean trailingFlag, boolean displayFlag, boolean debugFlag, boolean extra) {
        this.id = id;
        this.keys = keys;
        this.entries = entries;
        this.soundSet = soundSet;
        this.key = key;
        this.seed = seed;
        this.gameMode = gameMode;
        this.previousGameMode = previousGameMode;
        this.maxCount = maxCount;
        this.primaryFlag = primaryFlag;
        this.range = range;
        this.trailingFlag = trailingFlag;
        this.displayFlag = displayFlag;
        this.debugFlag = debugFlag;
        this.extra = extra;
    }

    public WorldDataPacket(ExtendedByteBuf buf) {
        this.id = buf.readInt();
        this.primaryFlag = buf.readBoolean();
        this.gameMode = GameMode.byId(buf.readByte());
        // Paired with toNullableId in addListener; this is the field the class marks @Nullable.
        this.previousGameMode = GameMode.byNullableId(buf.readByte());
        // Only each key's location is written, so every key comes back under Registries.REGISTRY.
        this.keys = (Set) buf.readCollection(Sets::newHashSetWithExpectedSize, (Function<ExtendedByteBuf, ResourceKey>) (buf2) -> ResourceKey.create(Registries.REGISTRY, buf2.readResourceLocation()));
        this.entries = (RegistryEntries) buf.decodeWithCodec(RegistryEntries.CODEC);
        // The codec yields a Supplier, unwrapped here with get; addListener wraps the field in a
        // lambda to match.
        this.soundSet = (SoundSet) ((Supplier) buf.decodeWithCodec(SoundSet.CODEC)).get();
        this.key = ResourceKey.create(Registries.REGISTRY, buf.readResourceLocation());
        this.seed = buf.readLong();
        // maxCount and range are var ints on both sides; mixing in a fixed-width int would shift
        // every field after them.
        this.maxCount = buf.readVarInt();
        this.range = buf.readVarInt();
        this.trailingFlag = buf.readBoolean();
        this.displayFlag = buf.readBoolean();
        this.debugFlag = buf.readBoolean();
        this.extra = buf.readBoolean();

    }

    public int getId() {
        return this.id;
    }

    public boolean isPrimaryFlag() {
        return this.primaryFlag;
    }

    public ResourceKey getKey() {
        return this.key;
    }

    public GameMode getGameMode() {
        return this.gameMode;
    }

    @Nullable
    public GameMode getPreviousGameMode() {
        return this.previousGameMode;
    }

    public long getSeed() {
        return this.seed;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    public int getRange() {
        return this.range;
    }

    public boolean isTrailingFlag() {
        return this.trailingFlag;
    }

    public boolean isDisplayFlag() {
        return this.displayFlag;
    }

    public boolean isDebugFlag() {
        return this.debugFlag;
    }

    public boolean isExtra() {
        return this.extra;
    }

    public Set getKeys() {
        return this.keys;
    }

    public RegistryLoader2 getEntries() {
        return this.entries;
    }

    public SoundSet getSoundSet() {
        return this.soundSet;
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        // Same order as the reader: id, primaryFlag, both modes, keys, entries, sound set, key,
        // seed, maxCount, range, then the four flags.
        buf.writeInt(this.id);
        buf.writeBoolean(this.primaryFlag);
        buf.writeByte(this.gameMode.getId());
        // previousGameMode may be null; toNullableId turns it into a byte either way.
        buf.writeByte(GameMode.toNullableId(this.previousGameMode));
        buf.writeCollection(this.keys, (buf2, key) -> buf2.writeResourceLocation(((ResourceKey) key).location()));
        buf.encodeWithCodec(RegistryEntries.CODEC, this.entries);
        buf.encodeWithCodec(SoundSet.CODEC, (Supplier) () -> this.soundSet);
        buf.writeResourceLocation(this.key.location());
        buf.writeLong(this.seed);
        buf.writeVarInt(this.maxCount);
        buf.writeVarInt(this.range);
        buf.writeBoolean(this.trailingFlag);
        buf.writeBoolean(this.displayFlag);
        buf.writeBoolean(this.debugFlag);
        buf.writeBoolean(this.extra);
    }

    @Override
    public void removeListener(ScreenHost bar) {
        // Casts the host to EntityTypeVisitor; any other host type throws ClassCastException.
        this.visitWith((EntityTypeVisitor) bar);
    }

    public void visitWith(EntityTypeVisitor handler) {
        handler.visit(this);
    }
}
