package com.prisavo.client;

/**
 * The kinds of shader source line a ConfigToken holds: a constant of one GLSL type, a uniform, an
 * attribute, a layout, an extension or a property.
 */
public enum ShaderVarType {
    CONST_BOOL,
    CONST_INT,
    CONST_FLOAT,
    CONST_VEC2,
    CONST_VEC4,
    CONST_IVEC3,
    UNIFORM,
    ATTRIBUTE,
    LAYOUT,
    EXTENSION,
    PROPERTY;
}
