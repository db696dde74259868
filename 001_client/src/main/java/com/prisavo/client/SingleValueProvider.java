package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;
import java.util.function.Function;

public final class SingleValueProvider extends ConditionalModifier2 {
    public final ParameterRef provider;

    public SingleValueProvider(final Condition[] conditions, final ParameterRef provider) {
        super(conditions);
        this.provider = provider;
    }

    @Override
	public LootItemFunctionType getOutput() {
		return Constants.FUNCTION_TYPE;
	}

    @Override
	public Set getDependencies() {
        // The only dependency, so validateParams reports this parameter when a context lacks it.
        return ImmutableSet.of(this.provider.parameter);
    }

    @Override
	public ItemStack modify(ItemStack stack, final ChunkContext context) {
        final Object object = context.findParam(this.provider.parameter);
        if (object instanceof Tickable) {
            final Tickable nameable = (Tickable)object;
            if (nameable.hasCustomName()) {
                stack.setHoverName(nameable.getFormattedHoverName());
            }
        }

        return stack;
    }

    public static Factory2 create(final ParameterRef provider) {
        // Each call of the returned factory builds a new modifier with its conditions and this
        // provider.
        return ofFunction((Function<Condition[], ResultConsumerFunction>)(conditions) -> {
            return new SingleValueProvider(conditions, provider);
        });
    }
}
