// Stand-in for the outside data-fixer library's type of fixable data. The library's type system is
// not rebuilt: a type here only says how a value of it is read from and written to a Dynamic, which
// named fields it holds, and compares by its structure.
package com.mojang.datafixers.types;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.OpticFinder;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.DynamicOps;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public abstract class Type<A> {
    // The value of this type that the data holds, or empty if the data doesn't fit the type.
    public abstract Optional<A> read(Dynamic<?> data);

    public abstract Dynamic<?> write(DynamicOps<?> ops, A value);

    // What the type is made of; two types are equal when they are of one kind and their parts are equal.
    protected abstract List<Object> parts();

    // The type of the named field this type holds, or null.
    protected Type<?> fieldType(String name) {
        return null;
    }

    protected static Type<?> fieldTypeOf(Type<?> type, String name) {
        return type.fieldType(name);
    }

    public OpticFinder<?> findField(String name) {
        return DSL.fieldFinder(name, this.findFieldType(name));
    }

    public Type<?> findFieldType(String name) {
        Type<?> type = this.fieldType(name);
        if (type == null) {
            throw new IllegalArgumentException("Field not found: " + name + " in " + this);
        }
        return type;
    }

    public boolean equals(Object other, boolean ignoreRecursionPoints, boolean checkIndex) {
        return this.equals(other);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other != null && other.getClass() == this.getClass() && this.parts().equals(((Type<?>) other).parts());
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.getClass(), this.parts());
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + this.parts();
    }
}
