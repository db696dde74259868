/*
 * Wraps a SimpleRecipeSerializer; supply hands the consumer a new ModelSourceHolder built from
 * this holder and the given key.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public final class Holder2
{
    public final SimpleRecipeSerializer source;

    public static Holder2 of(SimpleRecipeSerializer source)
    {
        return new Holder2(source);
    }

    public Holder2(SimpleRecipeSerializer source)
    {
        this.source = source;
    }

    public void supply(Consumer consumer, String key)
    {
        consumer.accept(new ModelSourceHolder(this, key));
    }

}
