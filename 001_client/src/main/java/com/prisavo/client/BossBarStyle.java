package com.prisavo.client;

/**
 * Which entity of a loot context a function or condition looks at, written in JSON by its name.
 */
public enum BossBarStyle {
    THIS("this", ComponentKeys.THIS_ENTITY),
    KILLER("killer", ComponentKeys.KILLER_ENTITY),
    DIRECT_KILLER("direct_killer", ComponentKeys.DIRECT_KILLER_ENTITY),
    LAST_DAMAGE_PLAYER("last_damage_player", ComponentKeys.LAST_DAMAGE_PLAYER);

    public final String name;
    private final ComponentKeys param;

    BossBarStyle(String name, ComponentKeys param) {
        this.name = name;
        this.param = param;
    }

    public ComponentKeys getParam() {
        return this.param;
    }

    public static BossBarStyle byName(String name) {
        for (BossBarStyle style : values()) {
            if (style.name.equals(name)) {
                return style;
            }
        }
        throw new IllegalArgumentException("Invalid entity target " + name);
    }
}
