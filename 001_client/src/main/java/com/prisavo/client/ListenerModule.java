package com.prisavo.client;

/**
 * A module that ConfigFile collects into its listeners when modules tick; WorldEventHandler hands
 * each enabled one the entity moves and player attacks.
 */
public interface ListenerModule {

    boolean isEnabled();

    /** An entity moved; the event's client and its width and height. */
    void handleMove(Minecraft client, int width, int height);

    /** A player attacked, with the event's pose, x and z position and yaw. */
    void handleAttack(PoseStack pose, double x, double z, float yaw);
}
