/*
 * Holds shared static world-generation settings: three friction values, heightmap-based placed
 * features of several kinds, count configurations over height ranges, and features derived or
 * decorated from those. Several fields are built from fields declared earlier, so declaration
 * order is also initialization order and must be kept.
 */
package com.prisavo.client;

public final class SurfaceConstants {
    /**
     * The values rise in the order SLOW 0.002, ICE 0.02, MEDIUM 0.05, which is not their
     * declaration order.
     */
    public static final FrictionConfig SLOW_FRICTION = new FrictionConfig(0.002F);
    public static final FrictionConfig MEDIUM_FRICTION = new FrictionConfig(0.05F);
    public static final FrictionConfig ICE_FRICTION = new FrictionConfig(0.02F);
    public static final PlacedFeature STONE_WALL = Feature2.HEIGHTMAP.configured(
            new HeightmapHolder(HeightmapKind.STONE));
    public static final PlacedFeature MOSSY_WALL = Feature2.HEIGHTMAP.configured(
            new HeightmapHolder(HeightmapKind.MOSSY));
    public static final PlacedFeature ALT_WALL_ONE = Feature2.HEIGHTMAP.configured(
            new HeightmapHolder(HeightmapKind.ALTERNATE));
    public static final PlacedFeature COBBLE_WALL = Feature2.HEIGHTMAP.configured(
            new HeightmapHolder(HeightmapKind.COBBLE));
    /**
     * Uses the same STONE kind as STONE_WALL but is built from Feature2.ALT_HEIGHTMAP instead.
     */
    public static final PlacedFeature ALT_SURFACE = Feature2.ALT_HEIGHTMAP.configured(
            new HeightmapHolder(HeightmapKind.STONE));
    /**
     * ZERO to FOUR pass the same count to both providers, while SIXTY pairs getAboveBottomZero
     * with createAbsolute(60).
     */
    public static final CountConfiguration ZERO = new CountConfiguration(IntRange.of(
            HeightAnchor.getAboveBottomZero(), HeightAnchor.getBelowTopZero()));
    /**
     * For example, TEN covers the range from 10 above the bottom anchor to 10 below the top
     * anchor.
     */
    public static final CountConfiguration TEN = new CountConfiguration(IntRange.of(
            HeightAnchor.createAboveBottom(10), HeightAnchor.createBelowTop(10)));
    public static final CountConfiguration EIGHT = new CountConfiguration(IntRange.of(
            HeightAnchor.createAboveBottom(8), HeightAnchor.createBelowTop(8)));
    public static final CountConfiguration FOUR = new CountConfiguration(IntRange.of(
            HeightAnchor.createAboveBottom(4), HeightAnchor.createBelowTop(4)));
    public static final CountConfiguration SIXTY = new CountConfiguration(IntRange.of(
            HeightAnchor.getAboveBottomZero(), HeightAnchor.createAbsolute(60)));
    /**
     * Configures COUNT with the FOUR range, then takes a derived copy and sets its count to 5.
     */
    public static final PlacedFeature CONFIGURED_TOP = (PlacedFeature) Feature2.COUNT.configured(FOUR).derived()
            .withCount(5);
    public static final PlacedFeature TREE_PATCH = Feature2.TREE.configured(UnitSingleton.INSTANCE);
    /**
     * Decorates COBBLE_WALL with a water-depth filter of 0. COBBLE_WALL must be declared above
     * this line, and this field in turn feeds WATER_FILTERED_ALT and FILTERED_DEFAULT. Moving any
     * of these above its source makes the forward reference illegal.
     */
    public static final PlacedFeature WATER_DEPTH_FILTERED = COBBLE_WALL.decorated((Feature2.WATER_DEPTH.configured(
            new WaterDepthConfig(0))));
    public static final PlacedFeature WATER_FILTERED_ALT = WATER_DEPTH_FILTERED.derived();
    /**
     * Each of these derived() fields reads its source field during static initialization, so the
     * source must stay declared above it.
     */
    public static final PlacedFeature BRICK_WALL = STONE_WALL.derived();
    public static final PlacedFeature ALT_SURFACE_ALT = ALT_SURFACE.derived();
    public static final PlacedFeature MOSSY_WALL_ALT = MOSSY_WALL.derived();
    public static final PlacedFeature FILTERED_DEFAULT = WATER_DEPTH_FILTERED.decorated((Feature2.DEFAULT.configured(
            Defaults.INSTANCE)));
}
