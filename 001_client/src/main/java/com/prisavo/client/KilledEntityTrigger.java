/*
 * An advancement criterion that counts kills and can be saved to JSON. It holds a list of victim
 * condition sets and a range for the number of unique entity types. matches checks the victims
 * first and then the count.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class KilledEntityTrigger extends AbstractCriterionInstance {
    private final ConditionList[] victims;
    private final IntRange uniqueEntityTypes;

    public KilledEntityTrigger(ConditionList player, ConditionList[] victims, IntRange amount) {
        super(CrossbowKillsTrigger.ID, player);
        this.victims = victims;
        this.uniqueEntityTypes = amount;
    }

    /**
     * Has no victim conditions, so matching depends only on whether the count falls in the given
     * range.
     */
    public static KilledEntityTrigger any(IntRange amount) {
        return new KilledEntityTrigger(ConditionList.EMPTY, new ConditionList[]{}, amount);
    }

    /**
     * Turns each builder into one victim condition and accepts any unique-type count.
     */
    public static KilledEntityTrigger of(EntityPredicateBuilder... builders) {
        ConditionList[] conditions = new ConditionList[builders.length];

        for (int i = 0, l = builders.length; i < l; i++) {
            conditions[i] = ConditionList.fromValue(builders[i].build());
        }

        return new KilledEntityTrigger(ConditionList.EMPTY, conditions, IntRange.ANY);
    }

    @Override
    public JsonObject toJson(GsonSerializer context) {
        JsonObject jsonobject = super.toJson(context);
        jsonobject.add("victims", ConditionList.toJson(this.victims, context));
        jsonobject.add("unique_entity_types", this.uniqueEntityTypes.toJson());
        return jsonobject;
    }

    /**
     * Each victim predicate must claim a different entity. The first entity that matches is
     * removed from a copied list, so the caller's collection is left unchanged. For example, with
     * predicates [A, B] and a single entity that satisfies both, A takes the entity, B finds
     * nothing, and the result is false. The copy is only made when there are victim predicates.
     */
    public boolean matches(Collection<? extends LootContext3> potentialVictims, int entityCount) {
        if (this.victims.length > 0) {
            List<? extends LootContext3> list = Lists.newArrayList(potentialVictims);
            for (ConditionList predicate : this.victims) {
                boolean flag = false;
                Iterator<? extends LootContext3> iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (predicate.test(iterator.next())) {
                        flag = true;
                        iterator.remove();
                        break;
                    }
                }

                if (!flag) {
                    return false;
                }
            }
        }
        return this.uniqueEntityTypes.matches(entityCount);
    }
}
