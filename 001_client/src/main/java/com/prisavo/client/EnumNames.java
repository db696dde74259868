/*
 * Describes an enum value by its declared constant name, casting the untyped argument to Enum
 * first.
 */
package com.prisavo.client;

public final class EnumNames implements TextDescriber {
    @Override
    public String describe(Object raw) {
        return nameOf((Enum) raw);
    }
    public String nameOf(Enum e) {
        return e.name();
    }
}
