package com.prisavo.client;

/**
 * Where a loot function takes a custom name from: one of the context's entities or its block
 * entity. Written in JSON by its name.
 */
public enum NameSourceKind {
    THIS("this", ComponentKeys.THIS_ENTITY),
    KILLER("killer", ComponentKeys.KILLER_ENTITY),
    LAST_DAMAGE_PLAYER("last_damage_player", ComponentKeys.LAST_DAMAGE_PLAYER),
    BLOCK_ENTITY("block_entity", ComponentKeys.BLOCK_ENTITY);

    public final String name;
    public final ComponentKeys parameter;

    NameSourceKind(String name, ComponentKeys parameter) {
        this.name = name;
        this.parameter = parameter;
    }

    public static NameSourceKind byName(String name) {
        for (NameSourceKind kind : values()) {
            if (kind.name.equals(name)) {
                return kind;
            }
        }
        throw new IllegalArgumentException("Invalid name source " + name);
    }
}
