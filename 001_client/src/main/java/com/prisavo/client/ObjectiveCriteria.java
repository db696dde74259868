package com.prisavo.client;

/**
 * What a scoreboard objective counts, by name; the scoreboard groups its objectives by it.
 */
public class ObjectiveCriteria {
    private final String name;

    public ObjectiveCriteria(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
