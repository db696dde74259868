package com.prisavo.client;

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
}
