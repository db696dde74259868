package com.prisavo.client;

@FunctionalInterface
public interface IntPairConsumer {

    /**
     * Callback taking two ints.
     */
    void accept(final int pInt1, final int pInt2);

}
