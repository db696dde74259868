package com.prisavo.client;

import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.ints.Int2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The tracked entities of a level by id and by UUID.
 */
public final class EntityList {
    private static final Logger LOGGER = LogManager.getLogger();
    private final Int2ObjectMap<Tameable> byId = new Int2ObjectLinkedOpenHashMap<>();
    private final Map<UUID, Tameable> byUuid = Maps.newHashMap();

    /**
     * Hands on, cast by the type test, each entity the test accepts.
     */
    public void forEachIn(TypedHolder2 typeTest, Consumer consumer) {
        for (Tameable entity : this.byId.values()) {
            Object cast = typeTest.get(entity);
            if (cast != null) {
                consumer.accept(cast);
            }
        }
    }

    public Iterable getAll() {
        return Iterables.unmodifiableIterable(this.byId.values());
    }

    /**
     * An entity whose UUID is already held is logged and left out.
     */
    public void add(Tameable entity) {
        UUID uuid = entity.getUUID();
        if (this.byUuid.containsKey(uuid)) {
            LOGGER.warn("Duplicate entity UUID {}: {}", uuid, entity);
        } else {
            this.byUuid.put(uuid, entity);
            this.byId.put(entity.getId(), entity);
        }
    }

    public void remove(Tameable entity) {
        this.byUuid.remove(entity.getUUID());
        this.byId.remove(entity.getId());
    }

    @Nullable
    public Tameable getById(int id) {
        return this.byId.get(id);
    }

    @Nullable
    public Tameable getByUuid(UUID uuid) {
        return this.byUuid.get(uuid);
    }

    public int size() {
        return this.byUuid.size();
    }
}
