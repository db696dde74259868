package com.prisavo.client;

/**
 * Kinds of uniform value: a single float, a float array, or a boolean.
 */
public enum UniformType {
    FLOAT,
    FLOAT_ARRAY,
    BOOL;
}
