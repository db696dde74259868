package com.prisavo.client;

/**
 * A named parameter of a loot context, such as the origin of a drop or the entity that caused it.
 * Keys are compared by identity; the name serves messages and parameter-set listings.
 */
public class ComponentKeys<T> {
    public static final ComponentKeys<Entity> THIS_ENTITY = create("this_entity");
    public static final ComponentKeys<Player> LAST_DAMAGE_PLAYER = create("last_damage_player");
    public static final ComponentKeys<DamageSource> DAMAGE_SOURCE = create("damage_source");
    public static final ComponentKeys<Entity> KILLER_ENTITY = create("killer_entity");
    public static final ComponentKeys<Entity> DIRECT_KILLER_ENTITY = create("direct_killer_entity");
    public static final ComponentKeys<Vector3> ORIGIN = create("origin");
    public static final ComponentKeys<BlockState> BLOCK_STATE = create("block_state");
    public static final ComponentKeys<BlockEntity> BLOCK_ENTITY = create("block_entity");
    public static final ComponentKeys<ItemStack> TOOL = create("tool");
    public static final ComponentKeys<Float> EXPLOSION_RADIUS = create("explosion_radius");
    // Other names the code reads the same parameters under: the position of a check is the
    // origin, the matched item is the tool, the entity whose looting level counts is the killer,
    // and the chance divisor is the explosion radius.
    public static final ComponentKeys<Vector3> POSITION = ORIGIN;
    public static final ComponentKeys<Vector3> CHECK_ORIGIN = ORIGIN;
    public static final ComponentKeys<ItemStack> ITEM = TOOL;
    public static final ComponentKeys<Entity> ENTITY = KILLER_ENTITY;
    public static final ComponentKeys<Entity> LOOTING_ENTITY = KILLER_ENTITY;
    public static final ComponentKeys<Float> CHANCE = EXPLOSION_RADIUS;
    public static final ComponentKeys<Float> CHANCE_DIVISOR = EXPLOSION_RADIUS;
    // Read only by presence: whether a player dealt the last damage.
    public static final ComponentKeys<Player> KILLED_BY_PLAYER = LAST_DAMAGE_PLAYER;

    private final ResourceLocation name;

    public ComponentKeys(ResourceLocation name) {
        this.name = name;
    }

    private static <T> ComponentKeys<T> create(String name) {
        return new ComponentKeys<>(new ResourceLocation(name));
    }

    public ResourceLocation getParameter() {
        return this.name;
    }

    @Override
    public String toString() {
        return "<parameter " + this.name + ">";
    }
}
