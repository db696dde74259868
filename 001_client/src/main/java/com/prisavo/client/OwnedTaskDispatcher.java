/*
 * Keeps its node as owner. On dispatch the owner generates into the consumer, wrapped through
 * applyThenAccept with the owner's combiner and the same context.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public final class OwnedTaskDispatcher extends AbstractBrightnessSource {
    public final FunctionsNode owner;

    public OwnedTaskDispatcher(FunctionsNode node) {
        super(node);
        this.owner = node;
    }

    @Override
    public void dispatch(Consumer consumer, LootContext3 context) {
        this.owner.generate(ResultConsumerFunction.applyThenAccept(this.owner.combiner, consumer, context), context);
    }
}
