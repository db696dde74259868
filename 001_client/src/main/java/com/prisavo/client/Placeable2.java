package com.prisavo.client;

/**
 * A block model as a multi-part model reads it: the flags and parts it takes over from its first
 * alternative. PlacementRule2 gives the same things under its own names.
 */
public interface Placeable2 {
    boolean isTranslucent();

    boolean isFullyOpaque();

    boolean isPassable();

    AtlasSprite getMaterialProperty();

    DisplayTransforms getShape();

    VariantSelector getRenderType();
}
