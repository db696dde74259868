/*
 * Name, position index and child options of one group. The array is stored and returned as passed,
 * so changes made to it show through getChildren.
 */
package com.prisavo.client;

public final class NamedEntryList {
    private ConfigOption[] children;
    private int index;
    private String name;

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public NamedEntryList(String name, ConfigOption[] children, int index) {
        this.name = name;
        this.children = children;
        this.index = index;
    }

    public ConfigOption[] getChildren() {
        return children;
    }
}
