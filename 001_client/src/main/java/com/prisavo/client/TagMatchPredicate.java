/*
 * A loot condition that passes when the context holds an item stack matching the stored
 * ItemPredicate. It declares the item parameter as its one dependency, so the item must be in the
 * context for the check to mean anything.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

public final class TagMatchPredicate implements Condition {
    public final ItemPredicate matcher;

    @Override
    public Set getDependencies() {
        // Lists the item key as required, so loot code can check that the parameter is supplied
        // before this condition is tested.
        return ImmutableSet.of(ComponentKeys.ITEM);
    }

    @Override
    public boolean test(Object object) {
        // The argument must be a LootContext3; anything else makes the cast throw
        // ClassCastException.
        return this.matchesEntity((LootContext3) object);
    }

    public TagMatchPredicate(ItemPredicate matcher) {
        this.matcher = matcher;
    }

    public static Provider createProvider(PlacementBuilder source) {
        // The builder runs each time the provider is called, not when the provider is created, so
        // later changes to source are picked up.
        return () -> new TagMatchPredicate(source.build());
    }

    @Override
    public RegistrySerializerHolder getSource() {
        return PredicateTypes.ITEM_PREDICATE;
    }

    public boolean matchesEntity(LootContext3 context) {
        ItemStack stack = (ItemStack) context.findParam(ComponentKeys.ITEM);
        // A context with no item gives false, and the matcher is never called.
        return stack != null && this.matcher.matches(stack);
    }
}
