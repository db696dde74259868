package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * The configuration of features and structures that take no settings: one shared instance, read and
 * written as a unit.
 */
public final class PlacementContext implements DefaultedElements {
    public static final PlacementContext DEFAULT = new PlacementContext();
    public static final Codec<PlacementContext> CODEC = Codec.unit(() -> DEFAULT);
}
