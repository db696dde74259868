/*
 * Declares one accessor that returns a UniformType from getRenderer.
 */
package com.prisavo.client;

public interface Renderable2 {

   UniformType getRenderer();
}
