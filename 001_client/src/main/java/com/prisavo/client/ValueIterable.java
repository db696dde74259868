/*
 * Pairs one value with a visitor that feeds strings from it to a consumer. forEach hands over a
 * node's key, the string itself, or each list element's string, depending on the factory used.
 * Equality needs the very same visitor object and equal values, and hashCode mixes both.
 */
package com.prisavo.client;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class ValueIterable {
    /**
     * Its visitor ignores the consumer, so forEach on EMPTY yields nothing.
     */
    public static final ValueIterable EMPTY = new ValueIterable(Singleton.INSTANCE, (BiConsumer<Consumer, Singleton>) (consumer, value) -> {
    });
    private final BiConsumer visitor;
    private final Object value;

    @Override
    public int hashCode() {
        return 31 * this.value.hashCode() + this.visitor.hashCode();
    }

    public static ValueIterable ofKeyed(TextNode keyedNode) {
        return new ValueIterable(keyedNode, (BiConsumer<Consumer, TextNode>) (consumer, node) -> {
            consumer.accept(node.getKey());
        });
    }

    public static ValueIterable ofString(String string) {
        return new ValueIterable(string, (BiConsumer<Consumer, String>) Consumer::accept);
    }

    /**
     * Each element is cast to TextNode when visited, so the list must hold only text nodes.
     */
    public static ValueIterable ofStringList(List list) {
        return new ValueIterable(list, (BiConsumer<Consumer, List>) (consumer, value) -> {
            ((List<TextNode>) value).stream().map(TextNode::getString).forEach(consumer);
        });
    }

    public void forEach(Consumer consumer) {
        this.visitor.accept(consumer, this.value);
    }

    private ValueIterable(Object requestedValue, BiConsumer visitor) {
        this.value = requestedValue;
        this.visitor = visitor;
    }

    @Override
    public boolean equals(Object otherTarget) {
        if (this == otherTarget) {
            return true;
        } else if (!(otherTarget instanceof ValueIterable)) {
            return false;
        } else {
            ValueIterable valueIterable;
            // Visitors are compared by reference, so instances built by different factories differ
            // even for equal values.
            return (valueIterable = (ValueIterable) otherTarget).visitor == this.visitor && valueIterable.value.equals(this.value);
        }
    }
}
