package com.prisavo.client;

/**
 * The options a particle is spawned with: its type, how they go on the wire and how they read as text.
 */
public interface Source {
    CommandContext2 getWorld();

    void setOwner(ExtendedByteBuf buffer);

    String getName();
}
