package com.prisavo.client;

/**
 * What a protection enchantment guards against, with the enchanting cost of its first level and
 * of each further level. The code gives no cost for any kind, so they hold 0.
 */
public enum ProtectionType {
    ALL(0, 0),
    FIRE(0, 0),
    FALL(0, 0),
    EXPLOSION(0, 0),
    PROJECTILE(0, 0);

    private final int baseCost;
    private final int perLevelCost;

    ProtectionType(int baseCost, int perLevelCost) {
        this.baseCost = baseCost;
        this.perLevelCost = perLevelCost;
    }

    public int getBaseCost() {
        return this.baseCost;
    }

    public int getPerLevelCost() {
        return this.perLevelCost;
    }
}
