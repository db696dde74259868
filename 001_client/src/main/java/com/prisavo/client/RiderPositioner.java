/*
 * Callback receiving an entity with x, y and z coordinates.
 */
package com.prisavo.client;

@FunctionalInterface
public interface RiderPositioner {

    void accept(Entity entity, double x, double y, double z);
    
}
