// Stand-in for the outside data-fixer library's rewrite rule that a data fix makes: here it is only
// a named rewrite of a typed value of the rule's input type.
package com.mojang.datafixers;

import com.mojang.datafixers.types.Type;
import java.util.function.Function;

public final class TypeRewriteRule {
    private final String name;
    private final Type<?> inputType;
    private final Function<Typed<?>, Typed<?>> rewrite;

    TypeRewriteRule(String name, Type<?> inputType, Function<Typed<?>, Typed<?>> rewrite) {
        this.name = name;
        this.inputType = inputType;
        this.rewrite = rewrite;
    }

    // The value rewritten, or the value itself if it isn't of the rule's input type.
    public Typed<?> rewrite(Typed<?> value) {
        return value.getType().equals(this.inputType) ? this.rewrite.apply(value) : value;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
