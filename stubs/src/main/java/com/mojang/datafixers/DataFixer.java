// Stand-in for the outside data-fixer library's fixer, which brings saved data of an older data
// version up to date. The library's type system is not rebuilt: this fixer hands the data it is
// asked to update back unchanged.
package com.mojang.datafixers;

import com.mojang.serialization.Dynamic;

public class DataFixer {
    public <T> Dynamic<T> update(DSL.TypeReference type, Dynamic<T> input, int version, int newVersion) {
        return input;
    }
}
