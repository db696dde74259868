package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * The shape of the noise a noise chunk generator samples: the lowest y and the height it fills,
 * the cell size (in steps of four blocks, see BlockPosPacking.packShiftLeftTwo), and whether the
 * surface noise is amplified and the simplex surface noise is used.
 * <p>
 * The field names of the codec follow the getters below; no names were given by the callers.
 */
public final class NoiseSettings {
    public static final Codec CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("min_y").forGetter(settings -> ((NoiseSettings) settings).minY),
            Codec.INT.fieldOf("height").forGetter(settings -> ((NoiseSettings) settings).height),
            Codec.INT.fieldOf("cell_width").forGetter(settings -> ((NoiseSettings) settings).cellWidth),
            Codec.INT.fieldOf("cell_height").forGetter(settings -> ((NoiseSettings) settings).cellHeight),
            Codec.BOOL.fieldOf("amplified").forGetter(settings -> ((NoiseSettings) settings).amplified),
            Codec.BOOL.fieldOf("simplex_noise").forGetter(settings -> ((NoiseSettings) settings).simplexNoise)
    ).apply(instance, NoiseSettings::new));
    private final int minY;
    private final int height;
    private final int cellWidth;
    private final int cellHeight;
    private final boolean amplified;
    private final boolean simplexNoise;

    public NoiseSettings(int minY, int height, int cellWidth, int cellHeight, boolean amplified, boolean simplexNoise) {
        this.minY = minY;
        this.height = height;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.amplified = amplified;
        this.simplexNoise = simplexNoise;
    }

    public int getMinY() {
        return this.minY;
    }

    public int getHeight() {
        return this.height;
    }

    public int getCellWidth() {
        return this.cellWidth;
    }

    public int getCellHeight() {
        return this.cellHeight;
    }

    public boolean isAmplified() {
        return this.amplified;
    }

    public boolean hasSimplexNoise() {
        return this.simplexNoise;
    }
}
