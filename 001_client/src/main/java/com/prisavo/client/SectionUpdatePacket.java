package com.prisavo.client;

import it.unimi.dsi.fastutil.shorts.ShortSet;

import java.util.function.BiConsumer;

/**
 * The changed blocks of one chunk section, sent to the players that track the chunk when more
 * than one position of the section changed since the last flush (see ChunkHolder).
 */
public final class SectionUpdatePacket implements Listenable {
    private final PackedSectionPos sectionPos;
    private final short[] positions;
    private final BlockState[] states;
    private final boolean suppressLightUpdates;

    /**
     * Takes the state of each changed position from the section as it is now.
     */
    public SectionUpdatePacket(PackedSectionPos sectionPos, ShortSet changed, ChunkSection section, boolean suppressLightUpdates) {
        this.sectionPos = sectionPos;
        this.suppressLightUpdates = suppressLightUpdates;
        this.positions = changed.toShortArray();
        this.states = new BlockState[this.positions.length];
        for (int i = 0; i < this.positions.length; ++i) {
            BlockPos pos = sectionPos.blockPosOf(this.positions[i]);
            this.states[i] = section.getState(PackedSectionPos.toLocal(pos.getX()), PackedSectionPos.toLocal(pos.getY()), PackedSectionPos.toLocal(pos.getZ()));
        }
    }

    /**
     * Reads what addListener writes: the packed section, the light flag, then one VarLong per
     * position holding the state id above the 12 bits of the local position.
     */
    public SectionUpdatePacket(ExtendedByteBuf buf) {
        this.sectionPos = PackedSectionPos.fromLong(buf.readLong());
        this.suppressLightUpdates = buf.readBoolean();
        int count = buf.readVarInt();
        this.positions = new short[count];
        this.states = new BlockState[count];
        for (int i = 0; i < count; ++i) {
            long entry = buf.readVarLong();
            this.positions[i] = (short) (entry & 0xFFFL);
            this.states[i] = (BlockState) CustomBlock.BLOCK_STATE_REGISTRY.byId((int) (entry >>> 12));
        }
    }

    public boolean shouldSuppressLightUpdates() {
        return this.suppressLightUpdates;
    }

    /**
     * Hands each changed position with its new state to the consumer. One mutable position is
     * reused, so a consumer that keeps it must copy it.
     */
    public void forEachBlock(BiConsumer<BlockPos, BlockState> consumer) {
        MutableVec3 pos = new MutableVec3();
        for (int i = 0; i < this.positions.length; ++i) {
            short packed = this.positions[i];
            pos.set(this.sectionPos.blockX(packed), this.sectionPos.blockY(packed), this.sectionPos.blockZ(packed));
            consumer.accept(pos, this.states[i]);
        }
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeLong(this.sectionPos.pack());
        buf.writeBoolean(this.suppressLightUpdates);
        buf.writeVarInt(this.positions.length);
        for (int i = 0; i < this.positions.length; ++i) {
            buf.writeVarLong((long) CustomBlock.getStateId(this.states[i]) << 12 | (this.positions[i] & 0xFFFL));
        }
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // The cast throws ClassCastException unless handler is an EntityTypeVisitor.
        this.handle((EntityTypeVisitor) handler);
    }

    public void handle(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
}
