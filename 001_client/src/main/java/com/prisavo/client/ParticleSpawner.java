/*
 * Callback that spawns a number of particles at a world position.
 */
package com.prisavo.client;

@FunctionalInterface
public interface ParticleSpawner {
    void spawn(int count, float offset, PoseStack poseStack, ClientLevel level, Minecraft client, double x, double y, double z);
}
