/*
 * Immutable holder pairing a class with an argument serializer and a resource location, all fixed
 * at construction.
 */
package com.prisavo.client;

public final class ClassBinding {
    public final ResourceLocation provider;
    public final ArgumentSerializer owner;
    public final Class type;

    public ClassBinding(Class type, ArgumentSerializer serializer, ResourceLocation provider) {
        this.type = type;
        this.owner = serializer;
        this.provider = provider;
    }
}
