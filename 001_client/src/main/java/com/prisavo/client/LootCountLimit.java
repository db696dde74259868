/*
 * Loot function that grows a stack by the context entity's enchantment level times a multiplier.
 * It then caps the count at limit when a limit is set.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.Set;

public final class LootCountLimit extends ConditionalLootFunction {

    /**
     * A limit of zero or below means there is no cap.
     */
    public static final int NO_LIMIT = 0;

    public final int limit;
    public final Bound multiplier;

    public LootCountLimit(Condition[] condition, Bound countRange, int limit) {
        super(condition);
        this.multiplier = countRange;
        this.limit = limit;
    }

    @Override
    public Set<ComponentKeys<?>> getDependencies() {
        return Sets.union(ImmutableSet.of(ComponentKeys.ENTITY), this.multiplier.getDependencies());
    }

    public boolean hasLimit() {
        return limit > NO_LIMIT;
    }

    @Override
    public ItemStack modify(ItemStack pStack, LootContext3 pContext) {
        Entity entity = (Entity) pContext.findParam(ComponentKeys.ENTITY);

        if (entity instanceof LivingEntity) {
            int i = EnchantmentHelper.getEnumLevel((LivingEntity) entity);

            if (i == 0) {
                return pStack;
            }

            // The added amount is rounded. For example, level 2 with a multiplier of 1.3 adds
            // round(2.6) = 3, so a count of 1 becomes 4, and a limit of 3 then cuts it back to 3.
            pStack.growCount(Math.round(i * multiplier.getFloat(pContext)));

            if (hasLimit() && pStack.getCount() > limit) {
                pStack.setCount(limit);
            }

            return pStack;
        }

        // When there is no living entity, including when no entity is found, the stack is returned
        // unchanged.
        return pStack;
    }

    @Override
    public LootItemFunctionType getOutput() {
        return Constants.TYPE;
    }

    public static ProcessorBuilder withMultiplier(Bound countRange) {
        return new ProcessorBuilder(countRange);
    }
}
