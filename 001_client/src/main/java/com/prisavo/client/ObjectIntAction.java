package com.prisavo.client;

@FunctionalInterface
public interface ObjectIntAction {

    /**
     * Callback taking an object and an int.
     */
    void accept(final Object pObject1, final int pInt1);

}
