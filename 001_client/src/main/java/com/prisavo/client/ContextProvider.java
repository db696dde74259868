/*
 * Exposes one stored value and a hook that takes a ModelHolder.
 */
package com.prisavo.client;

public interface ContextProvider {

   Object getValue();

   Object addFunction(ModelHolder holder);
}
