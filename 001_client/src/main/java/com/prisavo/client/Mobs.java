package com.prisavo.client;

/**
 * The attributes living entities carry. Each is registered under its name; the value given here is
 * the default an entity reads when its attribute defaults set no base value. Attributes marked
 * enabled are synced to watchers when they change.
 */
public final class Mobs {
    private static NamedValue register(String id, NamedValue attribute) {
        return (NamedValue) Registries.register(Registries.ATTRIBUTE, id, attribute);
    }

    private static NamedValue create(String id, double defaultValue) {
        return new NamedValue("attribute.name." + id, defaultValue);
    }

    public static final NamedValue MAX_HEALTH = register("max_health", create("max_health", 20.0).setEnabled(true));

    public static final NamedValue FOLLOW_RANGE = register("follow_range", create("follow_range", 32.0));

    public static final NamedValue KNOCKBACK_RESISTANCE = register("knockback_resistance", create("knockback_resistance", 0.0));

    public static final NamedValue MOVEMENT_SPEED = register("movement_speed", create("movement_speed", 0.7).setEnabled(true));

    public static final NamedValue FLYING_SPEED = register("flying_speed", create("flying_speed", 0.4).setEnabled(true));

    public static final NamedValue ATTACK_DAMAGE = register("attack_damage", create("attack_damage", 2.0));

    public static final NamedValue ATTACK_KNOCKBACK = register("attack_knockback", create("attack_knockback", 0.0));

    public static final NamedValue ATTACK_SPEED = register("attack_speed", create("attack_speed", 4.0).setEnabled(true));

    public static final NamedValue ARMOR = register("armor", create("armor", 0.0).setEnabled(true));

    public static final NamedValue ARMOR_TOUGHNESS = register("armor_toughness", create("armor_toughness", 0.0).setEnabled(true));

    public static final NamedValue LUCK = register("luck", create("luck", 0.0).setEnabled(true));

    public static final NamedValue JUMP_STRENGTH = register("jump_strength", create("jump_strength", 0.7).setEnabled(true));

    public static final NamedValue SPAWN_REINFORCEMENTS_CHANCE = register("spawn_reinforcements", create("spawn_reinforcements", 0.0));
}
