/*
 * Holds a name and a value and renders them as a preprocessor line, so DEBUG and 1 give "#define
 * DEBUG 1"; toString returns the same text.
 */
package com.prisavo.client;

public final class MacroDefinition {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String toDefineDirective() {
        return "#define " + name + " " + value;
    }

    @Override
    public String toString() {
        return toDefineDirective();
    }

    public MacroDefinition(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
