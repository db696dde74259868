/*
 * Condition that inverts another condition, passing its dependencies through and letting a visit
 * reach the wrapped condition as well.
 */
package com.prisavo.client;

import java.util.Set;

public final
class NegatedPredicate
    implements Condition
{
    public final Condition delegate;

    public NegatedPredicate(final Condition delegate)
    {
        this.delegate = delegate;
    }

    @Override public
    Set<ComponentKeys<?>> getDependencies()
    {
        return this.delegate.getDependencies();
    }

    @Override public
    RegistrySerializerHolder getSource()
    {
        return PredicateTypes.NEGATED;
    }

    @Override public
    boolean test(final Object lootGenerationContext)
    {
        return this.matches((LootContext3) lootGenerationContext);
    }

    public final
    boolean matches(final LootContext3 lootGenerationContext)
    {
        if(!this.delegate.test(lootGenerationContext))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override public
    void visit(final AccessRules problemCollector)
    {
        // Runs Condition's default visit for this wrapper first, then visits the delegate.
        Condition.super.visit(problemCollector);
        this.delegate.visit(problemCollector);
    }

    public static
    Provider negatedSupplier(final Provider condition)
    {
        // provide is called once, here, and the returned Provider hands out this same
        // NegatedPredicate on every call instead of building a new one.
        final NegatedPredicate negated = new NegatedPredicate(condition.provide());
        return () -> negated;
    }
}
