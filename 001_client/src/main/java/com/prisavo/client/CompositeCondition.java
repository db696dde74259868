/*
 * Loot condition that combines its terms with PredicateTypes.allOf, building the combined
 * predicate once in the constructor.
 */
package com.prisavo.client;

import java.util.function.Predicate;

public final class CompositeCondition implements Condition
{
    public final Condition[] terms;
    private final Predicate predicate;

    public static CompositeConditionBuilder of(final Provider... predicates)
    {
        return new CompositeConditionBuilder(predicates);
    }

    public final boolean matches(LootContext3 context)
    {
        return this.predicate.test(context);
    }

    @Override
    public boolean test(Object object)
    {
        // Any argument that is not a LootContext3 fails with ClassCastException.
        return this.matches((LootContext3) object);
    }

    @Override
    public RegistrySerializerHolder getSource()
    {
        return PredicateTypes.COMPOSITE;
    }

    @Override
    public void visit(AccessRules rules)
    {
        Condition.super.visit(rules);

        int index = 0;
        for (final int length = this.terms.length; index < length; ++index)
        {
            // Terms are checked after the condition's own rules, each under a prefix carrying its
            // index, e.g. the second term under ".term[1]".
            this.terms[index].visit(rules.withPrefix(".term[" + index + "]"));
        }
    }

    public CompositeCondition(Condition[] conditions)
    {
        this.terms = conditions;
        this.predicate = PredicateTypes.allOf(this.terms);
    }
}
