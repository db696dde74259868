package com.prisavo.client;

import com.mojang.datafixers.util.Function5;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * The settings of the cave carvers: the base carver settings, read under the names the cave
 * carvers use (probability = chance, heightProvider = the y provider), and four float providers of
 * their own: the horizontal and vertical stretch of each tunnel, the cutoff level of the carved
 * ellipsoids and the scale of the wide rooms (trunks).
 */
public final class CarverSettings extends CarverConfig {
    // The extra fields are written under their own names (plain keys).
    public static final Codec CODEC = RecordCodecBuilder.create((instance) ->
            instance.group(
                    CarverConfig.BASE_CODEC.forGetter((a) -> a),
                    VerticalRotation.CODEC.fieldOf("horizontal_scale").forGetter((a) -> ((CarverSettings) a).horizontalScale),
                    VerticalRotation.CODEC.fieldOf("vertical_scale").forGetter((a) -> ((CarverSettings) a).verticalScale),
                    VerticalRotation.CODEC.fieldOf("cutoff_y").forGetter((a) -> ((CarverSettings) a).cutoffY),
                    VerticalRotation.CODEC.fieldOf("trunk_scale").forGetter((a) -> ((CarverSettings) a).trunkScale))
                    .apply(instance, (Function5) (base, horizontal, vertical, cutoff, trunk) -> new CarverSettings((CarverConfig) base, (VerticalRotation) horizontal, (VerticalRotation) vertical, (VerticalRotation) cutoff, (VerticalRotation) trunk)));

    public final float probability;
    public final RandomPicker2 heightProvider;
    public final VerticalRotation horizontalScale;
    public final VerticalRotation verticalScale;
    public final VerticalRotation cutoffY;
    public final VerticalRotation trunkScale;

    public CarverSettings(CarverConfig base, VerticalRotation horizontalScale, VerticalRotation verticalScale, VerticalRotation cutoffY, VerticalRotation trunkScale) {
        super(base.chance, base.yProvider, base.stretch, base.lavaLevel, base.aquifersEnabled, base.debugSettings);
        this.probability = base.chance;
        this.heightProvider = base.yProvider;
        this.horizontalScale = horizontalScale;
        this.verticalScale = verticalScale;
        this.cutoffY = cutoffY;
        this.trunkScale = trunkScale;
    }
}
