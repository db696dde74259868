/*
 * Collects parameters into two disjoint groups, required and optional, and passes both to a new
 * ContextParams; each adding method returns the builder for chaining.
 */
package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.Set;

public final class ParameterBuilder {
    /**
     * Identity sets: two distinct parameter objects count as different even if equal, and adding
     * one twice to the same group has no effect.
     */
    private final Set optional = Sets.newIdentityHashSet();
    private final Set required = Sets.newIdentityHashSet();

    public ParameterBuilder required(ComponentKeys parameter) {
        // A parameter cannot join both groups; whichever group it joined first keeps it.
        if (this.optional.contains(parameter)) {
            throw new IllegalArgumentException("Parameter " + parameter.getParameter() + " is already required");
        } else {
            this.required.add(parameter);
            return this;
        }
    }

    public ParameterBuilder optional(ComponentKeys parameter) {
        if (this.required.contains(parameter)) {
            throw new IllegalArgumentException("Parameter " + parameter.getParameter() + " is already optional");
        } else {
            this.optional.add(parameter);
            return this;
        }
    }

    public ContextParams build() {
        return new ContextParams(this.optional, this.required);
    }
}
