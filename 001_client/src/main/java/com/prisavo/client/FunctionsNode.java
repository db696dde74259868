/*
 * An abstract condition group carrying an index, flags and result functions, which the constructor
 * composes once into combiner. visit passes the fallback visitor built around this node to output
 * only when the conditions hold, and returns whether it did; validate checks the conditions, then
 * each function. Subclasses supply generate.
 */
package com.prisavo.client;

import java.util.function.BiFunction;
import java.util.function.Consumer;

public abstract class FunctionsNode extends ConditionGroup {
    public static final int DEFAULT_INDEX = 0;
    public static final int FLAG = 1;
    public final int index;
    public final int flags;
    public final ResultConsumerFunction[] functions;
    public final BiFunction combiner;
    private final ModelPartVisitor fallback = new OwnedTaskDispatcher(this);

    public static ItemCollectionBuilder create(ContainerFactory2 factory) {
        return new FactoryProvider(factory);
    }

    public FunctionsNode(int index, int flags, Condition[] conditions, ResultConsumerFunction[] functions) {
        super(conditions);
        this.index = index;
        this.flags = flags;
        this.functions = functions;
        this.combiner = Constants.compose(functions);
    }

    @Override
    public boolean visit(LootContext3 context, Consumer output) {
        if (this.test(context)) {
            output.accept(this.fallback);

            return true;
        }

        return false;
    }

    @Override
    public void validate(AccessRules rules) {
        super.validate(rules);

        for (int i = 0; i < this.functions.length; ++i) {
            // Each function is checked under a prefix naming its slot, such as ".functions[2]", so
            // reports point at that entry.
            this.functions[i].visit(rules.withPrefix(".functions[" + i + "]"));
        }
    }

    public abstract void generate(Consumer consumer, LootContext3 context);
}
