// Stand-in for the outside data-fixer library's data fix: a fix from the schema before its output
// schema to that output schema, which makes the rule that rewrites the data of a type.
package com.mojang.datafixers;

import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;
import com.mojang.serialization.DynamicOps;
import java.util.function.Function;

public abstract class DataFix {
    private final Schema outputSchema;
    private final boolean changesType;

    public DataFix(Schema outputSchema, boolean changesType) {
        this.outputSchema = outputSchema;
        this.changesType = changesType;
    }

    protected abstract TypeRewriteRule makeRule();

    public Schema getInputSchema() {
        return this.outputSchema.getParent();
    }

    public Schema getOutputSchema() {
        return this.outputSchema;
    }

    // Every value of the type is written out as data and read back as the output type.
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected TypeRewriteRule writeAndRead(String name, Type<?> type, Type<?> newType) {
        return new TypeRewriteRule(name, type, typed -> {
            Object value = newType.read(typed.write()).orElseThrow(() -> new IllegalStateException(name + ": " + typed + " doesn't read as " + newType));
            return new Typed(newType, typed.getOps(), value);
        });
    }

    protected TypeRewriteRule fixTypeEverywhereTyped(String name, Type<?> type, Function<Typed<?>, Typed<?>> fix) {
        return this.fixTypeEverywhereTyped(name, type, type, fix);
    }

    protected TypeRewriteRule fixTypeEverywhereTyped(String name, Type<?> type, Type<?> newType, Function<Typed<?>, Typed<?>> fix) {
        return new TypeRewriteRule(name, type, fix);
    }

    protected <A> TypeRewriteRule fixTypeEverywhere(String name, Type<A> type, Function<DynamicOps<?>, Function<A, A>> fix) {
        return this.fixTypeEverywhere(name, type, type, fix);
    }

    @SuppressWarnings("unchecked")
    protected <A, B> TypeRewriteRule fixTypeEverywhere(String name, Type<A> type, Type<B> newType, Function<DynamicOps<?>, Function<A, B>> fix) {
        return new TypeRewriteRule(name, type, typed -> new Typed<>(newType, typed.getOps(), fix.apply(typed.getOps()).apply((A) typed.getValue())));
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + (this.changesType ? " (changes type)" : "");
    }
}
