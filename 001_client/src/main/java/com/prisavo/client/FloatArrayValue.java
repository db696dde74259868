/*
 * Marks a value as a float-array uniform, so an implementer only has to supply getValues.
 */
package com.prisavo.client;

public interface FloatArrayValue extends Renderable2 {

    float[] getValues();

    @Override
    default UniformType getRenderer() {
        return UniformType.FLOAT_ARRAY;
    }
}
