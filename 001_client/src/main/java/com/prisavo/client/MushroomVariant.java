/*
 * Pairs each mushroom variant with its serialized name and block state; lookup by name scans the
 * values and falls back to RED.
 */
package com.prisavo.client;

public enum MushroomVariant {
    RED("red", Blocks2.RED_MUSHROOM.getDefaultState()),
    BROWN("brown", Blocks2.BROWN_MUSHROOM.getDefaultState());

    public final BlockState blockState;
    public final String serializedName;

    public BlockState getBlockState() {
        return this.blockState;
    }
    MushroomVariant(String pSerializedName, BlockState pBlockState) {
        this.serializedName = pSerializedName;
        this.blockState = pBlockState;
    }

    public static MushroomVariant fromSerializedName(String pName) {
        for(MushroomVariant mushroom : values()) {
            if (mushroom.serializedName.equals(pName)) {
                return mushroom;
            }
        }

        // Any name that matches no variant, including null, yields RED rather than an error.
        return RED;
    }

}
