package com.prisavo.client;

/**
 * A float-array expression under the name of the function node that gives one
 * (MaterialVertexSource): it is a FloatArrayValue whose values are its vertex data.
 */
public interface VertexSource extends FloatArrayValue {
    float[] getVertexData();

    @Override
    default float[] getValues() {
        return this.getVertexData();
    }
}
