package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.IntConsumer;

public interface IntConsumerAction {

    /**
     * Callback receiving an IntConsumer and an int.
     */
    void apply(final IntConsumer pCon, final int pInt1);

}
