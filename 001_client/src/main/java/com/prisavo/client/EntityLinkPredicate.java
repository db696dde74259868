/*
 * Criterion condition over three linked entities, a parent, a partner and a child, each tested
 * through its own ConditionList against a LootContext3. The constructor hands the player condition
 * and CriterionType.ENTITY_LINK to the base class, toJson adds the three lists under "parent",
 * "partner" and "child", and matches evaluates them. The static factories fill unused slots with
 * ConditionList.EMPTY.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

public final class EntityLinkPredicate extends AbstractCriterionInstance {
    private final ConditionList childPredicate;
    private final ConditionList partnerPredicate;
    private final ConditionList parentPredicate;

    public EntityLinkPredicate(ConditionList playerPredicate, ConditionList parentPredicate, ConditionList partnerPredicate, ConditionList childPredicate) {
        super(CriterionType.ENTITY_LINK, playerPredicate);

        this.parentPredicate = parentPredicate;
        this.partnerPredicate = partnerPredicate;
        this.childPredicate = childPredicate;
    }

    @Override
    public JsonObject toJson(GsonSerializer context) {
        JsonObject object = super.toJson(context);
        object.add("parent", parentPredicate.toJson(context));
        object.add("partner", partnerPredicate.toJson(context));
        object.add("child", childPredicate.toJson(context));
        return object;
    }

    public boolean matches(LootContext3 parentContext, LootContext3 partnerContext, @Nullable LootContext3 childContext) {
        // A non-EMPTY child list demands a child context, so with a null child the match fails
        // before parent and partner are looked at.
        if (childPredicate != ConditionList.EMPTY && (childContext == null || !childPredicate.test(childContext))) {
            return false;
        } else {
            // Parent and partner may come in either order: the test passes if parentPredicate fits
            // parentContext and partnerPredicate fits partnerContext, or if the two contexts
            // swapped fit instead.
            if ((!parentPredicate.test(parentContext) || !partnerPredicate.test(partnerContext)) && (!parentPredicate.test(partnerContext) || !partnerPredicate.test(parentContext))) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Only the child slot is constrained here; the player, parent and partner lists stay EMPTY.
     */
    public static EntityLinkPredicate ofParent(EntityPredicateBuilder builder) {
        return new EntityLinkPredicate(ConditionList.EMPTY, ConditionList.EMPTY, ConditionList.EMPTY, ConditionList.fromValue(builder.build()));
    }

    public static EntityLinkPredicate any() {
        return new EntityLinkPredicate(ConditionList.EMPTY, ConditionList.EMPTY, ConditionList.EMPTY, ConditionList.EMPTY);
    }

    public static EntityLinkPredicate of(EntityPredicate parent, EntityPredicate partner, EntityPredicate child) {
        return new EntityLinkPredicate(ConditionList.EMPTY, ConditionList.fromValue(parent), ConditionList.fromValue(partner), ConditionList.fromValue(child));
    }
}
