/*
 * Immutable pitch, yaw and roll in degrees, cleaned up on construction and converted to and from a
 * three-float list tag in pitch, yaw, roll order.
 */
package com.prisavo.client;

public final class EulerAngles {
    public final float roll;
    public final float yaw;
    public final float pitch;

    public ListTag toList() {
        ListTag listTag;
        (listTag = new ListTag()).add(FloatTag.of(this.pitch));
        listTag.add(FloatTag.of(this.yaw));
        listTag.add(FloatTag.of(this.roll));
        return listTag;
    }

    public float getPitch() {
        return this.pitch;
    }

    /**
     * Returns the stored degrees passed through MathUtils.wrapDegreesFloat; no degree-to-radian
     * factor is applied here.
     */
    public float getRollRadians() {
        return MathUtils.wrapDegreesFloat(this.roll);
    }

    public float getYawRadians() {
        return MathUtils.wrapDegreesFloat(this.yaw);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EulerAngles)) {
            return false;
        }
        // Uses float ==, so 0.0 and -0.0 count as equal; NaN cannot occur because the constructor
        // replaces it.
        return this.pitch == ((EulerAngles) (o = (EulerAngles) o)).pitch && this.yaw == ((EulerAngles) o).yaw && this.roll == ((EulerAngles) o).roll;
    }

    public float getPitchRadians() {
        return MathUtils.wrapDegreesFloat(this.pitch);
    }

    public EulerAngles(ListTag list) {
        this(list.getFloat(0), list.getFloat(1), list.getFloat(2));
    }

    public float getYaw() {
        return this.yaw;
    }

    public EulerAngles(float pitch, float yaw, float roll) {
        // NaN or infinite input becomes 0. Otherwise the float remainder keeps the input's sign,
        // so -450 becomes -90 and 725 becomes 5.
        this.pitch = Float.isInfinite(pitch) || Float.isNaN(pitch) ? 0.0f : pitch % 360.0f;
        this.yaw = Float.isInfinite(yaw) || Float.isNaN(yaw) ? 0.0f : yaw % 360.0f;
        this.roll = Float.isInfinite(roll) || Float.isNaN(roll) ? 0.0f : roll % 360.0f;
    }

    public float getRoll() {
        return this.roll;
    }
}
