/*
 * Supplies a boolean value, rendered by default through the BOOL uniform type.
 */
package com.prisavo.client;

public interface BooleanArgument extends Renderable2 {

    boolean getBoolean();

    @Override
    default UniformType getRenderer() {
        return UniformType.BOOL;
    }

}
