package com.prisavo.client;

import org.lwjgl.opengl.GL20;

/**
 * Kinds of uniform value: a single float, a float array, a boolean, an int, or a vector of two
 * to four floats.
 */
public enum UniformType {
    FLOAT,
    FLOAT_ARRAY,
    BOOL,
    INT,
    VEC2,
    VEC3,
    VEC4;

    /**
     * Makes the shader uniform that holds a value of this kind under the given name. FLOAT_ARRAY
     * is only the kind of an expression (the one the vector uniforms read), not a uniform's kind.
     */
    public ShaderUniform findUniform(String name) {
        switch (this) {
            case BOOL:
            case INT:
                return new IntUniform(name);
            case FLOAT:
                return new FloatUniform(name);
            case VEC2:
                return new Vector2Uniform(name);
            case VEC3:
                return new Vector3Uniform(name);
            case VEC4:
                return new Uniform4fArray(name);
            default:
                throw new IllegalArgumentException("Not a uniform type: " + this);
        }
    }

    /**
     * Evaluates the expression and sends its value to a uniform that findUniform made for this
     * kind: a boolean as 1 or 0, an int as the float value cut to a whole number, the vectors from
     * the first two to four values of a float array.
     */
    public void updateUniform(Renderable2 expression, ShaderUniform uniform) {
        switch (this) {
            case BOOL:
                ((IntUniform) uniform).setValue(((BooleanArgument) expression).getBoolean() ? 1 : 0);
                return;
            case INT:
                ((IntUniform) uniform).setValue((int) ((FloatValue) expression).getValue());
                return;
            case FLOAT: {
                // FloatUniform keeps a value slot per program but has no setter, so the value is
                // sent as the other uniforms send theirs, without the unchanged-value check.
                float value = ((FloatValue) expression).getValue();
                int location = uniform.getUniformLocation();
                if (location >= 0) {
                    ShaderUniform.unbindProgram();
                    GL20.glUniform1f(location, value);
                    uniform.clearIfMissing();
                }
                return;
            }
            case VEC2: {
                float[] values = ((FloatArrayValue) expression).getValues();
                ((Vector2Uniform) uniform).setVector2(values[0], values[1]);
                return;
            }
            case VEC3: {
                float[] values = ((FloatArrayValue) expression).getValues();
                ((Vector3Uniform) uniform).setVector3(values[0], values[1], values[2]);
                return;
            }
            case VEC4: {
                float[] values = ((FloatArrayValue) expression).getValues();
                ((Uniform4fArray) uniform).setValue(values[0], values[1], values[2], values[3]);
                return;
            }
            default:
                throw new IllegalArgumentException("Not a uniform type: " + this);
        }
    }
}
