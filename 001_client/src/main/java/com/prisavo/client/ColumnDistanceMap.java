package com.prisavo.client;

public final class ColumnDistanceMap
extends AbstractDistanceField {
    public final TicketManager chunkStore;

    @Override
    public int sourceCost(long l) {
        SortedArraySet sortedArraySet;
        SortedArraySet sortedArraySet2 = sortedArraySet = (SortedArraySet) this.chunkStore.tickets.get(l);
        if (sortedArraySet2 == null) {
            return Integer.MAX_VALUE;
        }
        if (sortedArraySet.isEmpty()) {
            return Integer.MAX_VALUE;
        }
        return ((Ticket) sortedArraySet.first()).getPriority();
    }

    public int toLevel(int n) {
        return this.propagateLevels(n);
    }

    @Override
    public int getLevel(long l) {
        ChunkHolder chunkHolder;
        if (!this.chunkStore.isChunkReady(l) && (chunkHolder = this.chunkStore.getChunkHolder(l)) != null) {
            return chunkHolder.getTargetLevel();
        }
        return ChunkMap.MAX_LEVEL + 1;
    }

    @Override
    public void setLevel(long l, int n) {
        int n2;
        ChunkHolder chunkHolder;
        ChunkHolder chunkHolder2 = this.chunkStore.getChunkHolder(l);
        if (chunkHolder2 == null) {
            n2 = ChunkMap.MAX_LEVEL + 1;
        } else {
            n2 = chunkHolder2.getTargetLevel();
        }
        int n3 = n2;
        if (n3 != n && (chunkHolder = this.chunkStore.updateChunkHolder(l, n, chunkHolder2, n3)) != null) {
            this.chunkStore.pendingUpdates.add(chunkHolder);
        }
    }

    public ColumnDistanceMap(TicketManager ticketManager) {
        super(ChunkMap.MAX_LEVEL + 2, 256, 256);
        this.chunkStore = ticketManager;
    }
}
