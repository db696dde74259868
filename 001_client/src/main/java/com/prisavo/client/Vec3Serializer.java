/*
 * Serializes EulerAngles as three floats in the order pitch, yaw, roll. read consumes them in that
 * same order, because Java evaluates constructor arguments left to right.
 */
package com.prisavo.client;

public final class Vec3Serializer implements DataContainer {

    @Override
    public void write(ExtendedByteBuf buffer, Object value) {
        writeVec(buffer, (EulerAngles) value);
    }

    @Override
    public Object copy(Object value) {
        return copyVec((EulerAngles) value);
    }


    /**
     * Copy given {@link EulerAngles}
     */
    public EulerAngles copyVec(EulerAngles vec3) {
        // Returns the same instance rather than a new one.
        return vec3;
    }

    /**
     * Write {@link EulerAngles}
     */
    public void writeVec(ExtendedByteBuf buf, EulerAngles vec3) {
        buf.writeFloat(vec3.getPitch());
        buf.writeFloat(vec3.getYaw());
        buf.writeFloat(vec3.getRoll());
    }

    /**
     * Read {@link EulerAngles}
     */
    @Override
    public EulerAngles read(ExtendedByteBuf buf) {
        return new EulerAngles(buf.readFloat(), buf.readFloat(), buf.readFloat());
    }
}
