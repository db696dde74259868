package com.prisavo.client;

import java.util.ArrayList;
import java.util.Collection;

import javax.annotation.Nullable;

/**
 * A map's changes: its id, scale and lock, then its decorations and the changed pixels, each only
 * when there are some.
 */
public final class MapDecorationPacket implements Listenable {
    private final int mapId;
    private final byte scale;
    private final boolean locked;
    @Nullable
    private final Collection<BlockStateEntry> decorations;
    @Nullable
    private final PixelGrid grid;

    public MapDecorationPacket(int mapId, byte scale, boolean locked, @Nullable Collection decorations, @Nullable PixelGrid grid) {
        this.mapId = mapId;
        this.scale = scale;
        this.locked = locked;
        this.decorations = decorations == null ? null : new ArrayList<BlockStateEntry>(decorations);
        this.grid = grid;
    }

    public MapDecorationPacket(ExtendedByteBuf buf) {
        // Reads in the order addListener writes.
        this.mapId = buf.readVarInt();
        this.scale = buf.readByte();
        this.locked = buf.readBoolean();
        this.decorations = buf.readBoolean() ? buf.readCollection(ArrayList::new, b -> new BlockStateEntry(b.readEnum(MapDecorationType.class), b.readByte(), b.readByte(), b.readByte(), b.readBoolean() ? b.readComponent() : null)) : null;
        int width = buf.readUnsignedByte();
        if (width > 0) {
            int height = buf.readUnsignedByte();
            int x = buf.readUnsignedByte();
            int y = buf.readUnsignedByte();
            this.grid = new PixelGrid(x, y, height, width, buf.readByteArray());
        } else {
            this.grid = null;
        }
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.mapId);
        buf.writeByte(this.scale);
        buf.writeBoolean(this.locked);
        buf.writeBoolean(this.decorations != null);
        if (this.decorations != null) {
            buf.writeCollection(this.decorations, (b, decoration) -> {
                b.writeEnum(decoration.getState());
                b.writeByte(decoration.getLight());
                b.writeByte(decoration.getBlockLight());
                b.writeByte(decoration.getSkyLight());
                b.writeBoolean(decoration.getBlockEntityData() != null);
                if (decoration.getBlockEntityData() != null) {
                    b.writeComponent(decoration.getBlockEntityData());
                }
            });
        }
        // A width of 0 stands for no changed pixels; a grid is never 0 wide.
        if (this.grid != null) {
            buf.writeByte(this.grid.width);
            buf.writeByte(this.grid.height);
            buf.writeByte(this.grid.originX);
            buf.writeByte(this.grid.originY);
            buf.writeByteArray(this.grid.pixels);
        } else {
            buf.writeByte(0);
        }
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // The cast throws ClassCastException unless handler is an EntityTypeVisitor.
        this.handle((EntityTypeVisitor)handler);
    }

    public void handle(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
}
