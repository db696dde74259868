package com.prisavo.client;

/**
 * Ids of criterion instances written apart from their trigger class.
 */
public final class CriterionType {
    // EntityLinkPredicate matches a parent, a partner and a child: the breeding criterion, so it
    // goes under the breed trigger's id.
    public static final ResourceLocation ENTITY_LINK = BreedAnimalsTrigger.ID;

    private CriterionType() {
    }
}
