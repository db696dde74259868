package com.prisavo.client;

/**
 * Ids of criterion instances that have no trigger class of their own to hold one.
 */
public final class CriterionTypes {
    // The potion condition (PotionCondition); the id is a plain name of its own.
    public static final ResourceLocation POTION = new ResourceLocation("potion");

    private CriterionTypes() {
    }
}
