package com.prisavo.client;

/**
 * Ids of the criteria that have no trigger class of their own to hold one.
 */
public final class CriterionIds {
    // The victims criterion (VictimsCriterion); the id is a plain name of its own.
    public static final ResourceLocation VICTIMS_ID = new ResourceLocation("victims");

    private CriterionIds() {
    }
}
