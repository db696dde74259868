package com.prisavo.client;

/**
 * The parameter types a script function takes for the given arguments.
 */
public interface ParamSpec {
    UniformType[] getParameterTypes(Renderable2[] args);
}
