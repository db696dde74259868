/*
 * Carries one chunk column as a packet: its coordinates, a bit set of the serialized sections, the
 * serializable heightmaps as long-array NBT, biome ids, one byte array of concatenated non-empty
 * sections, and block entity update tags. The chunk constructor sizes the array with sectionsSize
 * and then fills it through writeSections, so both must apply the same section test. addListener
 * writes the fields in the order the buffer constructor reads them back.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.BitSet;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class ChunkDataPacket implements Listenable {
    /**
     * Cap of 2,097,152 bytes on the section byte count read from a buffer, checked before the
     * array is allocated.
     */
    public static final int MAX_DATA_SIZE = 0x0020_0000;
    private final BitSet emptySections;
    private final CompoundTag heightmaps;
    private final int[] biomes;
    private final byte[] data;
    private final List blockEntities;
    private final int chunkX;
    private final int chunkZ;

    /**
     * Bit i is set and section i written only when it is neither EMPTY_SECTION nor empty, so the
     * returned set marks written sections, whose bytes follow one another in index order.
     */
    public BitSet writeSections(final ExtendedByteBuf buf, final WorldChunk chunk) {
        BitSet bitSet = new BitSet();
        ChunkSection[] sections = chunk.getSections();
        int i = 0;
        for (int j = sections.length; i < j; i++) {
            ChunkSection levelChunkSection = sections[i];
            if (levelChunkSection != WorldChunk.EMPTY_SECTION && !levelChunkSection.isEmpty()) {
                bitSet.set(i);
                levelChunkSection.write(buf);
            }
        }
        return bitSet;
    }

    @Override
    public void removeListener(ScreenHost entityTypeVisitor) {
        // The argument must also be an EntityTypeVisitor or the cast throws ClassCastException.
        this.accept((EntityTypeVisitor) entityTypeVisitor);
    }

    public BitSet getEmptySections() {
        return this.emptySections;
    }

    private ByteBuf createWriteBuffer() {
        ByteBuf byteBuf = Unpooled.wrappedBuffer(this.data);
        // A wrapped array starts with its writer index at the end, so it is reset to 0 for
        // sections to be written from the start; the buffer cannot grow past the array.
        byteBuf.writerIndex(0);
        return byteBuf;
    }

    public ExtendedByteBuf createBuffer() {
        return new ExtendedByteBuf(Unpooled.wrappedBuffer(this.data));
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        // Order must match the buffer constructor; the VarInt length tells the reader how many
        // data bytes follow.
        buf.writeInt(this.chunkX);
        buf.writeInt(this.chunkZ);
        buf.writeBitSet(this.emptySections);
        buf.writeNbt(this.heightmaps);
        buf.writeIntArray(this.biomes);
        buf.writeVarInt(this.data.length);
        buf.writeBytes(this.data);
        buf.writeCollection(this.blockEntities, (BiConsumer<ExtendedByteBuf, CompoundTag>) ExtendedByteBuf::writeNbt);
    }

    public int getChunkZ() {
        return this.chunkZ;
    }

    public int getChunkX() {
        return this.chunkX;
    }

    public CompoundTag getHeightmaps() {
        return this.heightmaps;
    }

    public ChunkDataPacket(final WorldChunk chunk) {
        ColumnPos chunkPos = chunk.getHeightmaps();
        this.chunkX = chunkPos.blockX;
        this.chunkZ = chunkPos.blockZ;
        this.heightmaps = new CompoundTag();

        for (final Map.Entry entry : (Collection<Map.Entry>) chunk.getEntities()) {
            // Only heightmaps marked for serialization are kept, under their serialization key.
            if (((Heightmap) entry.getKey()).shouldSerialize()) {
                this.heightmaps.put(((Heightmap) entry.getKey()).getSerializationKey(), new LongArrayTag(((ChunkHeightmap) entry.getValue()).getRawData()));
            }
        }

        this.biomes = chunk.getUpgradeData().getBiomeIds();
        // Sized to exactly the bytes writeSections will produce.
        this.data = new byte[this.sectionsSize(chunk)];
        this.emptySections = this.writeSections(new ExtendedByteBuf(this.createWriteBuffer()), chunk);
        this.blockEntities = Lists.newArrayList();

        for (final Object entry : chunk.getBlockEntities().entrySet()) {
            this.blockEntities.add(((BlockEntity) ((Map.Entry) entry).getValue()).getUpdateTag());
        }
    }

    public int[] getBiomes() {
        return this.biomes;
    }

    public int sectionsSize(final WorldChunk chunk) {
        int i = 0;

        for (ChunkSection levelChunkSection : chunk.getSections()) {
            if (levelChunkSection != WorldChunk.EMPTY_SECTION && !levelChunkSection.isEmpty()) {
                i += levelChunkSection.getSerializedSize();
            }
        }

        return i;
    }

    public List getBlockEntities() {
        return this.blockEntities;
    }

    public ChunkDataPacket(final ExtendedByteBuf buf) {
        this.chunkX = buf.readInt();
        this.chunkZ = buf.readInt();
        this.emptySections = buf.readBitSet();
        this.heightmaps = buf.readNbt();
        // A missing heightmap tag aborts decoding, naming the chunk coordinates.
        if (this.heightmaps == null) {
            throw new RuntimeException("Can't read heightmap in packet for [" + this.chunkX + ", " + this.chunkZ + "]");
        } else {
            this.biomes = buf.readBoundedIntArray(BiomeContainer.sizeBits);
            int i = buf.readVarInt();
            // A declared length of 3,000,000 exceeds 2,097,152 and throws before allocation;
            // lengths up to the limit are read in full.
            if (i > MAX_DATA_SIZE) {
                throw new RuntimeException("Chunk Packet trying to allocate too much memory on read.");
            } else {
                this.data = new byte[i];
                buf.readBytes(this.data);
                this.blockEntities = buf.readList((Function<ExtendedByteBuf, CompoundTag>) ExtendedByteBuf::readNbt);
            }
        }
    }

    public void accept(final EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
}
