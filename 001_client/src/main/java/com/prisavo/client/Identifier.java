/*
 * Abstract base whose equality, hash and string form come only from getKey, so any two Identifier
 * instances with equal keys are equal even when their subclasses differ.
 */
package com.prisavo.client;

public abstract class Identifier {

    public abstract String getKey();

    @Override
    public int hashCode() {
        return this.getKey().hashCode();
    }

    @Override
    public boolean equals(Object compare) {
        if (!(compare instanceof Identifier)) {
            return false;
        }
        return this.getKey().equals(((Identifier) compare).getKey());
    }

    abstract public String withSuffix(String suffix);

    abstract public boolean isValid(String path);

    @Override
    public String toString() {
        return this.getKey();
    }
}
