package com.prisavo.client;

/**
 * The heightmaps the surface placements read, under the names SurfaceConstants gives them. The
 * code names no heightmap for them; the ones chosen here are plain picks: stone and alternate
 * placements stand on the world surface, mossy and cobble ones on the ocean floor.
 */
public final class HeightmapKind {
    public static final Heightmap STONE = Heightmap.WORLD_SURFACE_WG;
    public static final Heightmap MOSSY = Heightmap.OCEAN_FLOOR_WG;
    public static final Heightmap ALTERNATE = Heightmap.WORLD_SURFACE;
    public static final Heightmap COBBLE = Heightmap.OCEAN_FLOOR;

    private HeightmapKind() {
    }
}
