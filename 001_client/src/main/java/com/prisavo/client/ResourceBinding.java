/*
 * Holds a Heightmap, a MovementCondition and a ResourceConfig in public final fields, each set
 * once by the constructor.
 */
package com.prisavo.client;

public final class ResourceBinding {
    public final ResourceConfig config;
    public final Heightmap texture;
    public final MovementCondition sprite;

    public ResourceBinding(Heightmap texture, MovementCondition sprite, ResourceConfig config) {
        this.texture = texture;
        this.sprite = sprite;
        this.config = config;
    }
}
