/*
 * Builds a criterion instance tied to StartedRidingCriterion.STARTED_RIDING; fromItem builds the
 * given EntityPredicateBuilder and wraps the result as the ConditionList it checks.
 */
package com.prisavo.client;

public final class ItemPredicateHolder extends AbstractCriterionInstance
{
    public ItemPredicateHolder(ConditionList player)
    {
        super(StartedRidingCriterion.STARTED_RIDING, player);
    }

    public static ItemPredicateHolder fromItem(EntityPredicateBuilder item)
    {
        return new ItemPredicateHolder(ConditionList.fromValue(item.build()));
    }
}
