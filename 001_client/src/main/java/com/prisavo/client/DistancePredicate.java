package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import javax.annotation.Nullable;

/**
 * A predicate used to evaluate the distance between two points, checking whether the distance falls within the
 * specified range.
 */
public final class DistancePredicate {
    public static final DistancePredicate ANY = new DistancePredicate(DoubleRange.ANY, DoubleRange.ANY, DoubleRange.ANY, DoubleRange.ANY, DoubleRange.ANY);
    private final DoubleRange zRange;
    private final DoubleRange xRange;
    private final DoubleRange yRange;
    private final DoubleRange horizontalRange;
    private final DoubleRange absoluteRange;

    public DistancePredicate(DoubleRange xRange, DoubleRange yRange, DoubleRange zRange, DoubleRange horizontalRange, DoubleRange absoluteRange) {
        this.xRange = xRange;
        this.yRange = yRange;
        this.zRange = zRange;
        this.horizontalRange = horizontalRange;
        this.absoluteRange = absoluteRange;
    }

    public static DistancePredicate absoluteOnly(DoubleRange absolute) {
        return new DistancePredicate(DoubleRange.ANY, DoubleRange.ANY, DoubleRange.ANY, DoubleRange.ANY, absolute);
    }

    public static DistancePredicate horizontalOnly(DoubleRange horizontal) {
        return new DistancePredicate(DoubleRange.ANY, DoubleRange.ANY, DoubleRange.ANY, horizontal, DoubleRange.ANY);
    }

    /**
     * @param x      the x coordinate of the first point
     * @param y      the y coordinate of the first point
     * @param z      the z coordinate of the first point
     * @param point1 the x coordinate of the second point
     * @param point2 the y coordinate of the second point
     * @param point3 the z coordinate of the second point
     * @return true if the distance between the two points falls within the predicate
     */
    public boolean matches(double x, double y, double z, double point1, double point2, double point3) {
        float f = (float) (x - point1);
        float f1 = (float) (y - point2);
        float f2 = (float) (z - point3);
        if (this.xRange.matchesSquared(MathUtils.absFloat(f)) && this.yRange.matchesSquared(MathUtils.absFloat(f1)) && this.zRange.matchesSquared(MathUtils.absFloat(f2))) {
            if (!this.horizontalRange.matches(f * f + f2 * f2)) {
                return false;
            } else {
                return this.absoluteRange.matches(f * f + f1 * f1 + f2 * f2);
            }
        } else {
            return false;
        }
    }

    /**
     * @return the serialized form of this DistancePredicate
     */

    public JsonElement serialize() {
        if (this == ANY) {
            return JsonNull.INSTANCE;
        } else {
            JsonObject jsonobject = new JsonObject();
            jsonobject.add("x", this.xRange.serialize());
            jsonobject.add("y", this.yRange.serialize());
            jsonobject.add("z", this.zRange.serialize());
            jsonobject.add("horizontal", this.horizontalRange.serialize());
            jsonobject.add("absolute", this.absoluteRange.serialize());
            return jsonobject;
        }
    }

    /**
     * @param pElement a serialized DistancePredicate
     * @return a DistancePredicate object which acts as an equivalent to the serialized form.
     */

    public static DistancePredicate deserialize(@Nullable JsonElement pElement) {
        if (pElement != null && !pElement.isJsonNull()) {
            JsonObject jsonobject = JsonUtils.getJsonObject(pElement, "distance");
            DoubleRange doublerange = DoubleRange.fromJson(jsonobject.get("x"));
            DoubleRange doublerange1 = DoubleRange.fromJson(jsonobject.get("y"));
            DoubleRange doublerange2 = DoubleRange.fromJson(jsonobject.get("z"));
            DoubleRange doublerange3 = DoubleRange.fromJson(jsonobject.get("horizontal"));
            DoubleRange doublerange4 = DoubleRange.fromJson(jsonobject.get("absolute"));
            return new DistancePredicate(doublerange, doublerange1, doublerange2, doublerange3, doublerange4);
        } else {
            return ANY;
        }
    }

    public static DistancePredicate yOnly(DoubleRange pY) {
        return new DistancePredicate(DoubleRange.ANY, pY, DoubleRange.ANY, DoubleRange.ANY, DoubleRange.ANY);
    }
}
