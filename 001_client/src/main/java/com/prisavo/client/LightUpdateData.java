/*
 * Carries one column's sky and block light sections, either gathered from SplitStorage or read
 * from an ExtendedByteBuf, and addListener writes them back in the same field order the buffer
 * constructor reads them. Each light type has an update mask, an empty mask and a list of byte
 * arrays. A section with data sets exactly one of its two bits, and only non-empty sections add an
 * array, in ascending section order, so the list lines up with the set bits of the update mask.
 * Sections with no stored data set neither bit.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.BitSet;
import java.util.List;

import javax.annotation.Nullable;

public final class LightUpdateData implements Listenable {
    private final int chunkX;
    private final int pageTotal;
    private final boolean trustEdges;
    private final BitSet blockUpdateMask;
    private final BitSet skyUpdateMask;
    private final List skyUpdates;
    private final BitSet emptyBlockMask;

    @Override
    public void removeListener(ScreenHost host) {
        // The host must also be an EntityTypeVisitor, or the cast throws ClassCastException.
        acceptVisitor((EntityTypeVisitor) host);
    }

    public int getPageCount() {
        return pageTotal;
    }
    private final List blockUpdates;
    private final BitSet emptySkyMask;

    private static void collectSectionData(ColumnPos pos, SplitStorage storage, LightType lightType, int sectionId, BitSet updateMask, BitSet emptyMask, List updates) {
        NibbleArray3 data;
        // sectionId counts up from the storage's lower height, so with a lower height of -4,
        // sectionId 0 looks up section -4.
        if ((data = storage.getPart(lightType).findTarget(PackedSectionPos.fromChunkPos(pos, storage.getLowerHeight() + sectionId))) != null) {
            if (data.isEmpty()) {
                emptyMask.set(sectionId);
            } else {
                updateMask.set(sectionId);
                // Cloning gives this object its own array, separate from the storage's.
                updates.add(data.getData().clone());
            }
        }
    }

    public boolean isTrustEdges() {
        return trustEdges;
    }

    public void acceptVisitor(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    public List getBlockUpdates() {
        return blockUpdates;
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(chunkX);
        buf.writeVarInt(pageTotal);
        buf.writeBoolean(trustEdges);
        buf.writeBitSet(emptyBlockMask);
        buf.writeBitSet(emptySkyMask);
        buf.writeBitSet(blockUpdateMask);
        buf.writeBitSet(skyUpdateMask);
        buf.writeCollection(blockUpdates, ExtendedByteBuf::writeByteArray);
        buf.writeCollection(skyUpdates, ExtendedByteBuf::writeByteArray);
    }

    public BitSet getBlockUpdateMask() {
        return blockUpdateMask;
    }

    public LightUpdateData(ExtendedByteBuf buf) {
        chunkX = buf.readVarInt();
        pageTotal = buf.readVarInt();
        trustEdges = buf.readBoolean();
        emptyBlockMask = buf.readBitSet();
        emptySkyMask = buf.readBitSet();
        blockUpdateMask = buf.readBitSet();
        skyUpdateMask = buf.readBitSet();
        // Each incoming array is limited to 2048 bytes.
        blockUpdates = buf.readList(reader -> reader.readBoundedByteArray(2048));
        skyUpdates = buf.readList(reader -> reader.readBoundedByteArray(2048));
    }

    public LightUpdateData(ColumnPos pos, SplitStorage storage, @Nullable BitSet skyYMask, @Nullable BitSet blockYMask, boolean trustEdges) {
        this.trustEdges = trustEdges;
        // pageTotal takes the column's blockZ value here.
        this.chunkX = pos.blockX;
        this.pageTotal = pos.blockZ;
        this.emptyBlockMask = new BitSet();
        this.emptySkyMask = new BitSet();
        this.blockUpdateMask = new BitSet();
        this.skyUpdateMask = new BitSet();
        this.blockUpdates = Lists.newArrayList();
        this.skyUpdates = Lists.newArrayList();

        for (int section = 0; section < storage.getUpperHeight(); ++section) {
            // A null mask selects every section below getUpperHeight; otherwise only sections
            // whose bit is set are collected.
            if (skyYMask == null || skyYMask.get(section)) {
                collectSectionData(pos, storage, LightType.SKY, section, this.skyUpdateMask, this.emptySkyMask, this.skyUpdates);
            }

            if (blockYMask == null || blockYMask.get(section)) {
                collectSectionData(pos, storage, LightType.BLOCK, section, this.blockUpdateMask, this.emptyBlockMask, this.blockUpdates);
            }
        }
    }

    public BitSet getEmptyBlockMask() {
        return emptyBlockMask;
    }

    public int getChunkX() {
        return chunkX;
    }

    public BitSet getSkyUpdateMask() {
        return skyUpdateMask;
    }

    public BitSet getEmptySkyMask() {
        return emptySkyMask;
    }

    public List getSkyUpdates() {
        return skyUpdates;
    }
}
