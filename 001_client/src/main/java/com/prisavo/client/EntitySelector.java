package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.annotation.Nullable;

/**
 * A parsed entity selector (a name, a UUID, or '@' with options) or, built from two flags, the
 * entity argument of a command: whether it stands for one entity at most and whether it stands for
 * players only. It finds the players it selects for a command source.
 */
public final class EntitySelector implements ArgumentType<EntitySelector> {
    public static final int INFINITE = Integer.MAX_VALUE;
    public static final SimpleCommandExceptionType TOO_MANY_ENTITIES = new SimpleCommandExceptionType(new TranslatableComponent("argument.entity.toomany"));
    public static final SimpleCommandExceptionType ONLY_PLAYERS_ALLOWED = new SimpleCommandExceptionType(new TranslatableComponent("argument.player.entities"));
    private final int maxResults;
    private final boolean includesEntities;
    private final boolean worldLimited;
    private final Predicate predicate;
    private final DoubleRange range;
    private final Function position;
    @Nullable
    private final BoundingBox aabb;
    private final BiConsumer order;
    private final boolean currentEntity;
    @Nullable
    private final String playerName;
    @Nullable
    private final UUID entityUUID;
    @Nullable
    private final EntityType type;
    private final boolean usesSelector;
    /**
     * At most one entity.
     */
    public final boolean single;
    /**
     * Players only.
     */
    public final boolean playersOnly;

    public EntitySelector(int maxResults, boolean includesEntities, boolean worldLimited, Predicate predicate, DoubleRange range, Function position, @Nullable BoundingBox aabb, BiConsumer order, boolean currentEntity, @Nullable String playerName, @Nullable UUID entityUUID, @Nullable EntityType type, boolean usesSelector) {
        this.maxResults = maxResults;
        this.includesEntities = includesEntities;
        this.worldLimited = worldLimited;
        this.predicate = predicate;
        this.range = range;
        this.position = position;
        this.aabb = aabb;
        this.order = order;
        this.currentEntity = currentEntity;
        this.playerName = playerName;
        this.entityUUID = entityUUID;
        this.type = type;
        this.usesSelector = usesSelector;
        this.single = maxResults == 1;
        this.playersOnly = !includesEntities;
    }

    /**
     * The selector an argument with these flags stands for: everything it may select, nearest
     * first, cut to one when single.
     */
    public EntitySelector(boolean single, boolean playersOnly) {
        this(single ? 1 : INFINITE, !playersOnly, false, entity -> true, DoubleRange.ANY, Function.identity(), null, EntitySelectorParser.ASCENDING_SORTER, false, null, null, playersOnly ? EntityType.PLAYER : null, false);
    }

    /**
     * As a command argument: reads a selector and refuses one that may select more than one
     * entity where one is wanted, or other entities where players are wanted.
     */
    @Override
    public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        EntitySelector selector = new EntitySelectorParser(reader).parse();
        if (this.single && selector.maxResults > 1) {
            throw TOO_MANY_ENTITIES.create();
        }
        if (this.playersOnly && selector.includesEntities && !selector.currentEntity) {
            throw ONLY_PLAYERS_ALLOWED.create();
        }
        return selector;
    }

    public static EntitySelector entities() {
        return new EntitySelector(false, false);
    }

    public static EntitySelector players() {
        return new EntitySelector(false, true);
    }

    public static List<Entity> getEntities(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, EntitySelector.class).findEntities(context.getSource());
    }

    public static List<ServerSidePlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, EntitySelector.class).findPlayers(context.getSource());
    }

    public int getMaxResults() {
        return this.maxResults;
    }

    /**
     * The players selected for the source: by name, by UUID, the source itself, or every player
     * (of the source's level when limited to it) that passes the filters, in the selector's order
     * and cut to the limit.
     */
    public List findPlayers(CommandSourceStack source) {
        PlayerList players = source.getServer().getPlayerList();
        if (this.playerName != null) {
            ServerSidePlayer player = players.getPlayerByName(this.playerName);
            return player == null ? Collections.emptyList() : Lists.newArrayList(player);
        }
        if (this.entityUUID != null) {
            for (ServerSidePlayer player : players.getPlayers()) {
                if (this.entityUUID.equals(player.getUUID())) {
                    return Lists.newArrayList(player);
                }
            }
            return Collections.emptyList();
        }
        Vector3 origin = (Vector3) this.position.apply(source.getPosition());
        Predicate filter = this.getPredicate(origin);
        if (this.currentEntity) {
            Entity self = source.getEntityOrNull();
            if (self instanceof ServerSidePlayer && filter.test(self)) {
                return Lists.newArrayList(self);
            }
            return Collections.emptyList();
        }
        List found = Lists.newArrayList();
        for (ServerSidePlayer player : players.getPlayers()) {
            if ((!this.worldLimited || player.level == source.getDimensionValue()) && filter.test(player)) {
                found.add(player);
            }
        }
        return this.sortAndLimit(origin, found);
    }

    /**
     * The entities selected for the source: players by name, the source itself, or the entities of
     * the source's level that pass the filters (the one with the UUID, when it names one), in the
     * selector's order and cut to the limit.
     */
    public List findEntities(CommandSourceStack source) {
        if (!this.includesEntities || this.playerName != null) {
            return this.findPlayers(source);
        }
        Vector3 origin = (Vector3) this.position.apply(source.getPosition());
        Predicate filter = this.getPredicate(origin);
        if (this.currentEntity) {
            Entity self = source.getEntityOrNull();
            return self != null && filter.test(self) ? Lists.newArrayList(self) : Collections.emptyList();
        }
        List found = Lists.newArrayList();
        for (Object entity : source.getDimensionValue().getAllEntities()) {
            if (this.entityUUID != null) {
                if (this.entityUUID.equals(((Entity) entity).getUUID())) {
                    return Lists.newArrayList(entity);
                }
            } else if (filter.test(entity)) {
                found.add(entity);
            }
        }
        return this.entityUUID != null ? Collections.emptyList() : this.sortAndLimit(origin, found);
    }

    private Predicate getPredicate(Vector3 origin) {
        Predicate filter = this.predicate;
        if (this.type != null) {
            filter = ((Predicate<Entity>) entity -> entity.getType() == this.type).and(filter);
        }
        if (this.aabb != null) {
            BoundingBox box = this.aabb.move(origin);
            filter = ((Predicate<Entity>) entity -> box.intersectsBox(entity.getBoundingBox())).and(filter);
        }
        if (!this.range.equals(DoubleRange.ANY)) {
            filter = ((Predicate<Entity>) entity -> this.range.matchesSquared(entity.distanceToSqr(origin))).and(filter);
        }
        return filter;
    }

    private List sortAndLimit(Vector3 origin, List entities) {
        if (entities.size() > 1) {
            this.order.accept(origin, entities);
        }
        return entities.subList(0, Math.min(this.maxResults, entities.size()));
    }
}
