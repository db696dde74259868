package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * Registered kind of SpreadPlacement. SpreadPlacement.CODEC dispatches on it, so each placement
 * is written and read through the codec of its kind.
 */
public final class FoliagePlacerType {
    public static final FoliagePlacerType TYPE = register("foliage_placer", FoliagePlacer.CODEC);
    public static final FoliagePlacerType COLUMN = register("column", ColumnFoliagePlacer.CODEC31);
    public static final FoliagePlacerType MEGA_PINE = register("mega_pine", MegaPineFoliagePlacer.CODEC32);
    public static final FoliagePlacerType FIXED_HEIGHT = register("fixed_height", FixedHeightFeature.CODEC23);
    public static final FoliagePlacerType CORNER = register("corner", CornerFeature.CODEC);
    public static final FoliagePlacerType LAYERED = register("layered", LayeredTreeFeature.CODEC);
    public static final FoliagePlacerType PAIRED_FEATURE = register("paired_feature", PairedFeature.CODEC);
    public static final FoliagePlacerType DISK = register("disk", DiskFoliagePlacer.CODEC33);
    private final Codec codec;

    private FoliagePlacerType(Codec codec) {
        this.codec = codec;
    }

    private static FoliagePlacerType register(String name, Codec codec) {
        return (FoliagePlacerType) Registries.register(Registries.FEATURE_TYPES, name, new FoliagePlacerType(codec));
    }

    public Codec getCodec() {
        return this.codec;
    }
}
