package com.prisavo.client;

import java.util.UUID;
import java.util.stream.Stream;

/**
 * Implementers supply every value; only the level callback and the removal reason are set through it.
 */
public interface Tameable {
    Stream getSelfAndPassengers();

    int getId();

    boolean isAlwaysTicking();

    UUID getUUID();

    boolean shouldBeSaved();

    void setLevelCallback(EntityLevelCallback callback);

    BlockPos blockPosition();

    Stream<? extends Tameable> getPassengersAndSelf();

    BoundingBox getBoundingBox();

    void setRemoved(RemovalReason reason);
}
