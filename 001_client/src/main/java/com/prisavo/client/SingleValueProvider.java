/*
 * Copies a custom name onto an item as a loot function. modify looks up provider.parameter in the
 * LootContext3, and if the object found is a Nameable with a custom name, it sets that name as the
 * stack's hover name; otherwise the stack comes back untouched. getDependencies declares that one
 * parameter, and create wraps construction in a builder that supplies the conditions.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;
import java.util.function.Function;

public final class SingleValueProvider extends ConditionalLootFunction {
    public final NameSourceKind provider;

    public SingleValueProvider(final Condition[] conditions, final NameSourceKind provider) {
        super(conditions);
        this.provider = provider;
    }

    @Override
	public LootItemFunctionType getOutput() {
		return Constants.FUNCTION_TYPE;
	}

    @Override
	public Set getDependencies() {
        return ImmutableSet.of(this.provider.parameter);
    }

    @Override
	public ItemStack modify(ItemStack stack, final LootContext3 context) {
        final Object object = context.findParam(this.provider.parameter);
        if (object instanceof Nameable) {
            final Nameable nameable = (Nameable)object;
            if (nameable.hasCustomName()) {
                stack.setHoverName(nameable.getCustomName());
            }
        }

        return stack;
    }

    public static LootFunctionBuilder create(final NameSourceKind provider) {
        return ofFunction((Function<Condition[], ResultConsumerFunction>)(conditions) -> {
            return new SingleValueProvider(conditions, provider);
        });
    }
}
