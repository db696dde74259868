package com.prisavo.client;

/**
 * The settings of a structure placed by chance: how likely a chunk the grid offers holds one, and
 * the world type whose blocks its pieces are built of.
 */
public final class EntityContext implements DefaultedElements {
    public final double chance;
    public final WorldType worldType;

    public EntityContext(double chance, WorldType worldType) {
        this.chance = chance;
        this.worldType = worldType;
    }
}
