package com.prisavo.client;

import java.util.function.Consumer;

/**
 * One choice a loot entry offers a pool: its weight for the given luck, and the items it hands on
 * when it is picked.
 */
public interface ModelPartVisitor {
    int getBrightness(float luck);

    void dispatch(Consumer consumer, LootContext3 context);
}
