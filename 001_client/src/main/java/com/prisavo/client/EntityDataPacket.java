/*
 * Moves an entity's var-int id and its list of data entries between a byte buffer and an
 * EntityTypeVisitor. One constructor decodes from an ExtendedByteBuf, the other snapshots an
 * EntityDataManager. addListener writes the values back in the order they are read, the var-int
 * first and then the entries.
 */
package com.prisavo.client;

import java.util.List;

import javax.annotation.Nullable;

public final class EntityDataPacket implements Listenable {
    private final int count;
    @Nullable
    private final List entries;

    public EntityDataPacket(ExtendedByteBuf buf) {
        this.count = buf.readVarInt();
        this.entries = EntityDataManager.readEntries(buf);
    }

    @Nullable
    public List getEntries() {
        return this.entries;
    }

    public EntityDataPacket(int entityId, EntityDataManager manager, boolean fullSync) {
        this.count = entityId;
        // A full sync takes every entry and then clears the manager's dirty state; otherwise only
        // the dirty entries are taken and the dirty state is left alone.
        if (fullSync) {
            this.entries = manager.getAllEntries();
            manager.clearDirty();
        } else {
            this.entries = manager.getDirtyEntries();
        }

    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.count);
        EntityDataManager.writeEntries(this.entries, buf);
    }

    public int getCount() {
        return this.count;
    }

    @Override
    public void removeListener(ScreenHost host) {
        // The cast throws ClassCastException for any host that is not an EntityTypeVisitor.
        visit((EntityTypeVisitor) host);
    }

    public void visit(EntityTypeVisitor visitor) {
        visitor.visitEntries(this);
    }
}
