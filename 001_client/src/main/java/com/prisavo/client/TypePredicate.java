/*
 * A predicate that matches block states by material identity. A null state never matches, and of
 * hands back the shared ANY instance for air.
 */
package com.prisavo.client;

import java.util.function.Predicate;

import javax.annotation.Nullable;

public class TypePredicate implements Predicate {
    private final Material type;
    /**
     * One shared instance serves air, so of returns it instead of creating a new
     * predicate.
     */
    private static final TypePredicate ANY = new FluidSourcePredicate(Material.air);

    /**
     * For air the result is a FluidSourcePredicate, so test behaves as that subclass defines
     * rather than by the plain material check.
     */
    public static TypePredicate of(Material type) {
        if (type == Material.air) {
            return ANY;
        }
        return new TypePredicate(type);
    }

    @Override
    public boolean test(@Nullable Object state) {
        // A non-null argument that is not a BlockState throws ClassCastException.
        return this.matchesType((BlockState) state);
    }

    public boolean matchesType(@Nullable BlockState state) {
        // Materials are compared by reference, not with equals.
        if (state != null && state.getMaterial() == this.type) {
            return true;
        }
        return false;
    }

    public TypePredicate(Material type) {
        this.type = type;
    }
}
