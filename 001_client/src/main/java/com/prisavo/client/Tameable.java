package com.prisavo.client;

import java.util.UUID;
import java.util.stream.Stream;

/**
 * Implementers supply every value; only owner and target are set through it.
 */
public interface Tameable {
    Stream getPassengers();

    int getAge();

    boolean isTamed();

    UUID getOwnerUuid();

    boolean isSitting();

    void setOwner(Callback7 owner);

    BlockPos getBlockPos();

    Stream getChildren();

    BoundingBox getLevelData();

    void setTarget(RemovalReason reason);
}
