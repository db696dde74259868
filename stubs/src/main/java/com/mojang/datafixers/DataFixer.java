// Stand-in for the outside data-fixer library's fixer, which brings saved data of an older data
// version up to date. The library's type system is not rebuilt: this fixer hands the data it is
// asked to update back unchanged, and every data version has the one root schema, which declares
// no types, so every type lookup in it fails.
package com.mojang.datafixers;

import com.mojang.datafixers.schemas.Schema;
import com.mojang.serialization.Dynamic;

public class DataFixer {
    private final Schema schema = new Schema(0, null);

    public Schema getSchema(int key) {
        return this.schema;
    }

    public <T> Dynamic<T> update(DSL.TypeReference type, Dynamic<T> input, int version, int newVersion) {
        return input;
    }
}
