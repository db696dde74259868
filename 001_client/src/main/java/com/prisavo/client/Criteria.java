package com.prisavo.client;

/**
 * Ids of criterion instances written apart from their trigger.
 */
public final class Criteria {
    // ContextualCondition matches a block, its state, a location and an item: the placed-block
    // criterion, so it goes under that trigger's id (CriteriaTriggers.placedBlock).
    public static final ResourceLocation ID = CriteriaTriggers.placedBlock.getId();

    private Criteria() {
    }
}
