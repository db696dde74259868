/*
 * Base for data fixes that rewrite a tagged choice by passing its key and untyped remainder to
 * transform. fixChoice stores the returned Dynamic back as the remainder and pairs it with the key
 * that transform returned.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.Typed;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;

public abstract class KeyedTypedFix extends TaggedChoiceFix
{
    public abstract Pair<String, Dynamic<?>> transform(String s, Dynamic<?> d);

    public KeyedTypedFix(String a1, Schema a2, boolean a3)
    {
        super(a1, a2, a3);
    }

    @Override
    public Pair<String, Typed<?>> fixChoice(String a1, Typed<?> a2)
    {
        Pair<String, Dynamic<?>> fix = transform(a1, a2.getOrCreate(DSL.remainderFinder()));
        Typed<?> typed = a2.set(DSL.remainderFinder(), fix.getSecond());
        return Pair.of(fix.getFirst(), typed);
    }
}
