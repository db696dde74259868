// Stand-in for the outside serialization library's Lifecycle: written from the client's calls.
package com.mojang.serialization;

/**
 * How settled a registered value or format is. Adding two lifecycles gives the less settled one.
 */
public final class Lifecycle {
    private static final Lifecycle STABLE = new Lifecycle("Stable", 0);
    private static final Lifecycle EXPERIMENTAL = new Lifecycle("Experimental", 1);

    private final String name;
    private final int rank;

    private Lifecycle(String name, int rank) {
        this.name = name;
        this.rank = rank;
    }

    public static Lifecycle stable() {
        return STABLE;
    }

    public static Lifecycle experimental() {
        return EXPERIMENTAL;
    }

    public Lifecycle add(Lifecycle other) {
        return other.rank > this.rank ? other : this;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
