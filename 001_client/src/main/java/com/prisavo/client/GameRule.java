/*
 * Named game rule that holds its category. equals and hashCode use only the name, so same-named
 * rules from different categories count as equal.
 */
package com.prisavo.client;

public final class GameRule {
    private final RuleCategory owner;
    public final String name;

    public GameRule(String name, RuleCategory owner) {
        this.name = name;
        this.owner = owner;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof GameRule && ((GameRule)other).name.equals(name)) {
            return true;
        }
        return false;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        // Prefixes the name; for example, fireTick gives gamerule.fireTick.
        return "gamerule." + name;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    public RuleCategory getOwner() {
        return owner;
    }

    @Override
    public String toString() {
        return name;
    }
}
