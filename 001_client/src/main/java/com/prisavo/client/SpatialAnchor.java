/*
 * Describes a point either as fixed coordinates or as linked to an entity by id, with an anchor
 * kind in both cases. addListener and the buffer constructor encode and decode the same field
 * order, and the link fields are sent only when linked. resolve recomputes a linked point from the
 * live entity and falls back to the stored coordinates when the entity is absent.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class SpatialAnchor implements Listenable {
    private final EntityAnchor anchor;
    private final double x;
    private final double y;
    private final double z;
    private final boolean linked;
    private final int linkIndex;
    private final EntityAnchor linkedAnchor;

    public EntityAnchor getAnchor() {
        return this.anchor;
    }

    @Override
    public void removeListener(ScreenHost host) {
        // The cast requires host to be an EntityTypeVisitor; any other host throws
        // ClassCastException.
        this.visit((EntityTypeVisitor) host);
    }

    public void visit(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    public SpatialAnchor(EntityAnchor anchor, double d, double d2, double d3) {
        this.anchor = anchor;
        this.x = d;
        this.y = d2;
        this.z = d3;
        this.linkIndex = 0;
        this.linked = false;
        this.linkedAnchor = null;
    }

    public void addListener(ExtendedByteBuf buffer) {
        buffer.writeEnum(this.anchor);
        buffer.writeDouble(this.x);
        buffer.writeDouble(this.y);
        buffer.writeDouble(this.z);
        // This boolean gates the two link fields, so the reader must check it before reading them.
        buffer.writeBoolean(this.linked);
        if (this.linked) {
            buffer.writeVarInt(this.linkIndex);
            buffer.writeEnum(this.linkedAnchor);
        }
    }

    @Nullable
    public Vector3 resolve(Level level) {
        if (this.linked) {
            Entity entity = level.getEntity(this.linkIndex);
            if (entity == null) {
                // With no entity found, the coordinates captured at construction or read from the
                // buffer are returned instead.
                return new Vector3(this.x, this.y, this.z);
            }
            return this.linkedAnchor.computeOffset(entity);
        }
        return new Vector3(this.x, this.y, this.z);
    }

    public SpatialAnchor(EntityAnchor anchor, Entity entity, EntityAnchor targetAnchor) {
        this.anchor = anchor;
        this.linkIndex = entity.getId();
        this.linkedAnchor = targetAnchor;
        // The stored coordinates are a snapshot of the entity's anchor position at construction
        // and serve as the fallback in resolve.
        Vector3 offset = targetAnchor.computeOffset(entity);
        this.x = offset.x;
        this.y = offset.y;
        this.z = offset.z;
        this.linked = true;
    }

    public SpatialAnchor(ExtendedByteBuf buffer) {
        this.anchor = buffer.readEnum(EntityAnchor.class);
        this.x = buffer.readDouble();
        this.y = buffer.readDouble();
        this.z = buffer.readDouble();
        this.linked = buffer.readBoolean();
        if (this.linked) {
            this.linkIndex = buffer.readVarInt();
            this.linkedAnchor = buffer.readEnum(EntityAnchor.class);
        } else {
            // Unlinked reads leave the link fields at the same defaults the coordinate constructor
            // uses.
            this.linkIndex = 0;
            this.linkedAnchor = null;
        }
    }
}
