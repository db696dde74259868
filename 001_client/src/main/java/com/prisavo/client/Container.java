package com.prisavo.client;

public interface Container extends WorldAccessor2 {

    /**
     * Hands each passenger to handlePassenger, in the order getPassengers returns them.
     */
    default void forEachMember(Entity vehicle) {
        vehicle.getPassengers().forEach(this::handlePassenger);
    }

    void handlePassenger(Entity passenger);

    Level2 getLevel();
}
