/*
 * Pairs an entity id with a DataContainer type. Equality and hashing use only the id, so two
 * instances with the same id but different types are equal and land in the same slot of hash-based
 * collections.
 */
package com.prisavo.client;

public final class EntityData<T> {

    private final DataContainer type;
    private final int entityId;

    public EntityData(int entityId, DataContainer type) {
        this.entityId = entityId;
        this.type = type;
    }

    public int getEntityId() {
        return entityId;
    }

    public DataContainer getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return entityId;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (other != null && getClass() == other.getClass()) {
            return this.entityId == ((EntityData) other).entityId;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "<entity data: " + this.entityId + ">";
    }
}
