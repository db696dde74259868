package com.prisavo.client;

/**
 * The options a particle is spawned with: its type, how they go on the wire and how they read as text.
 */
public interface Source {
    ParticleType getWorld();

    /**
     * The particle type, getWorld under the name the level renderer asks for it by.
     */
    default ParticleType getType() {
        return this.getWorld();
    }

    void setOwner(ExtendedByteBuf buffer);

    String getName();
}
