/*
 * Tracks what one player still needs to receive about a map. It keeps a changed-pixel rectangle
 * (minX to maxX, minZ to maxZ) guarded by hasData, and a dirty flag for decorations. expandBounds
 * grows the rectangle and markDirty flags decorations. createPacket consumes both, takes a
 * snapshot of the rectangle from the 128-wide colour array, and returns null when there is nothing
 * to send. A new tracker starts with the whole 0..127 square pending and decorations dirty, so its
 * first packet carries the full map.
 */
package com.prisavo.client;

import java.util.Collection;

import javax.annotation.Nullable;

public final class MapUpdateTracker {
    private boolean dirty;
    public final MapItemSavedData chunk;
    private int tickCounter;
    private int maxZ;
    public final Player chunkSource;
    private int minZ;
    public int flags;
    private int maxX;
    private boolean hasData;
    private int minX;

    @Nullable
    public Listenable createPacket(int entityId) {
        MapUpdateTracker tracker;
        PixelGrid grid;
        // Taking the pixel snapshot clears hasData, so the next expandBounds starts a new
        // rectangle instead of widening this one.
        if (this.hasData) {
            tracker = this;
            tracker.hasData = false;
            grid = this.createSnapshot();
        } else {
            grid = null;
            tracker = this;
        }
        Collection changed;
        Collection changedValues;
        // Because of short-circuiting, tickCounter only advances while dirty is set. With a
        // counter at 0 the decorations go out, and the next four dirty calls skip, with dirty left
        // true. The call at counter 5 sends again.
        if (tracker.dirty && tickCounter++ % 5 == 0) {
            dirty = false;
            changed = this.chunk.decorations.values();
            changedValues = changed;
        } else {
            changed = null;
            changedValues = changed;
        }
        // A packet is made only when decorations or pixels are due. Either part may be null inside
        // the packet.
        if (changed == null && grid == null) {
            return null;
        }
        return new MapDecorationPacket(entityId, this.chunk.scale, this.chunk.locked, changedValues, grid);
    }

    public MapUpdateTracker(MapItemSavedData chunk, Player player) {
        this.chunk = chunk;
        this.hasData = true;
        // minX and minZ default to 0, so these bounds cover the full 128 by 128 map.
        this.maxX = 127;
        this.maxZ = 127;
        this.dirty = true;
        this.chunkSource = player;
    }

    /**
     * When no rectangle is pending, the point itself becomes a 1 by 1 rectangle. Otherwise the
     * bounds widen to include it.
     */
    public void expandBounds(int x, int z) {
        if (this.hasData) {
            this.minX = Math.min(this.minX, x);
            this.minZ = Math.min(this.minZ, z);
            this.maxX = Math.max(this.maxX, x);
            this.maxZ = Math.max(this.maxZ, z);
        } else {
            this.hasData = true;
            this.minX = x;
            this.minZ = z;
            this.maxX = x;
            this.maxZ = z;
        }
    }

    final void markDirty() {
        this.dirty = true;
    }

    private PixelGrid createSnapshot() {
        int minX = this.minX;
        int minZ = this.minZ;
        // The bounds are inclusive, hence the +1. For example, minX 10 and maxX 12 give a width of
        // 3.
        int width = this.maxX + 1 - this.minX;
        int height = this.maxZ + 1 - this.minZ;
        byte[] bytes = new byte[width * height];
        int x;
        for (int xCopy = x = 0; xCopy < width; xCopy = x) {
            int z;
            for (int zCopy = z = 0; zCopy < height; zCopy = z) {
                int index = x + z * width;
                // The source array uses a row stride of 128 and the snapshot uses a stride of
                // width. With minX 10, minZ 5 and x = z = 0, colors[650] lands in bytes[0].
                byte b = this.chunk.colors[minX + x + (minZ + z) * 128];
                z++;
                bytes[index] = b;
            }
            x++;
        }
        return new PixelGrid(minX, minZ, width, height, bytes);
    }
}
