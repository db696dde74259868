package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2BooleanMap;

import java.util.function.Predicate;

/**
 * Matches an advancement's progress criterion by criterion: each named criterion must be done or
 * not done as the map says. A criterion the progress does not know fails the match.
 */
public final class BooleanStateMatcher implements Predicate<AdvancementProgress> {
    private final Object2BooleanMap criteria;

    public BooleanStateMatcher(Object2BooleanMap criteria) {
        this.criteria = criteria;
    }

    @Override
    public boolean test(AdvancementProgress progress) {
        for (Object entryObject : this.criteria.object2BooleanEntrySet()) {
            Object2BooleanMap.Entry entry = (Object2BooleanMap.Entry) entryObject;
            CriterionProgress criterion = progress.getCriterion((String) entry.getKey());
            if (criterion == null || criterion.isDone() != entry.getBooleanValue()) {
                return false;
            }
        }
        return true;
    }
}
