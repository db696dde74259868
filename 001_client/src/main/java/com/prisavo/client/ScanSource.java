/*
 * Contract for a count per partial tick and a consumer-driven scan.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public interface ScanSource {
    int computeCount(float partialTick);

    void scan(Consumer generator, LootContext3 rootModel);
}
