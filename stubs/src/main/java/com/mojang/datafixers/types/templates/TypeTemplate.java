// Stand-in for the outside data-fixer library's template of a type, as a schema declares it: it
// makes the type in the schema it is applied to (references to other types stay by name).
package com.mojang.datafixers.types.templates;

import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;
import java.util.function.Function;

public class TypeTemplate {
    private final Function<Schema, Type<?>> maker;

    public TypeTemplate(Function<Schema, Type<?>> maker) {
        this.maker = maker;
    }

    public Type<?> apply(Schema schema) {
        return this.maker.apply(schema);
    }
}
