package com.prisavo.client;

import java.util.Locale;
import java.util.Random;

import javax.annotation.Nullable;

public enum Axis implements StringRepresentable {
    X, Y, Z;

    @Override
    public String getSerializedName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    @Nullable
    public static Axis byName(@Nullable String name) {
        // Unknown or null names give null.
        for (Axis axis : values()) {
            if (axis.name().toLowerCase(Locale.ROOT).equals(name)) {
                return axis;
            }
        }
        return null;
    }

    public static Axis getRandom(Random random) {
        return values()[random.nextInt(values().length)];
    }

    public int choose(int x, int y, int z) {
        return this == X ? x : (this == Y ? y : z);
    }

    public double choose(double x, double y, double z) {
        return this == X ? x : (this == Y ? y : z);
    }

    public boolean isVertical() {
        return this == Y;
    }

    public boolean isHorizontal() {
        return this != Y;
    }
}
