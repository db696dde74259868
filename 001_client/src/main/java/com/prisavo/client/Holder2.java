package com.prisavo.client;

import java.util.function.Consumer;

public final class Holder2
{
    public final FunctionSerializer2 source;

    public static Holder2 of(FunctionSerializer2 source)
    {
        return new Holder2(source);
    }

    public Holder2(FunctionSerializer2 source)
    {
        this.source = source;
    }

    /**
     * Builds a new ModelSourceHolder from this holder and the key and hands it to the consumer.
     * Nothing is kept here.
     */
    public void supply(Consumer consumer, String key)
    {
        consumer.accept(new ModelSourceHolder(this, key));
    }

}
