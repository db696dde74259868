package com.prisavo.client;

/**
 * Ids of criterion triggers whose instances name them from here.
 */
public final class TriggerKeys {
    // The code gives no id text: the id is the constant's own name.
    public static final ResourceLocation BEE_NEST_INSIDE = new ResourceLocation("bee_nest_inside");

    private TriggerKeys() {
    }
}
