package com.prisavo.client;

import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * The synced data of one entity: each entry is defined once with a key from defineId, then read
 * and set through that key. Setting a different value marks the entry dirty and tells the entity,
 * and the tracker sends the dirty entries to the watching players.
 */
public final class EntityDataManager {
    private static final Object2IntOpenHashMap<Class> ENTITY_ID_POOL = new Object2IntOpenHashMap<>();
    private static final int MAX_ID_VALUE = 254;
    private static final int EOF_MARKER = 255;
    private final Entity entity;
    private final Int2ObjectOpenHashMap<DataItem> itemsById = new Int2ObjectOpenHashMap<>();
    private boolean isDirty;

    public EntityDataManager(Entity entity) {
        this.entity = entity;
    }

    /**
     * Ids are counted per class: a class continues after the last id of its nearest superclass
     * that defined any, so a subclass never reuses an id of its parents.
     */
    public static EntityData defineId(Class clazz, DataContainer serializer) {
        int id;
        if (ENTITY_ID_POOL.containsKey(clazz)) {
            id = ENTITY_ID_POOL.getInt(clazz) + 1;
        } else {
            int parentId = 0;
            Class parent = clazz;
            while (parent != Entity.class) {
                parent = parent.getSuperclass();
                if (ENTITY_ID_POOL.containsKey(parent)) {
                    parentId = ENTITY_ID_POOL.getInt(parent) + 1;
                    break;
                }
            }
            id = parentId;
        }
        if (id > MAX_ID_VALUE) {
            throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is " + MAX_ID_VALUE + ")");
        }
        ENTITY_ID_POOL.put(clazz, id);
        return serializer.createKey(id);
    }

    public void define(EntityData key, Object value) {
        int id = key.getEntityId();
        if (id > MAX_ID_VALUE) {
            throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is " + MAX_ID_VALUE + ")");
        }
        if (itemsById.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        }
        if (EntityDataSerializers.getId(key.getType()) < 0) {
            throw new IllegalArgumentException("Unregistered serializer " + key.getType() + " for " + id + "!");
        }
        itemsById.put(id, new DataItem(key, value));
    }

    /** Another name of define, as some entities declare their data. */
    public void register(EntityData key, Object value) {
        this.define(key, value);
    }

    /** Puts a value back, e.g. a flag cleared when the mob's state is reset; another name of set. */
    public void reset(EntityData key, Object value) {
        this.set(key, value);
    }

    /** Another name of get. */
    public <T> T getValue(EntityData<T> key) {
        return this.get(key);
    }

    /** Another name of set. */
    public void setValue(EntityData key, Object value) {
        this.set(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityData<T> key) {
        return (T) getItem(key).value;
    }

    public void set(EntityData key, Object value) {
        DataItem item = getItem(key);
        if (!Objects.equals(value, item.value)) {
            item.value = value;
            entity.onSyncedDataUpdated(key);
            item.dirty = true;
            isDirty = true;
        }
    }

    private DataItem getItem(EntityData key) {
        DataItem item = itemsById.get(key.getEntityId());
        if (item == null) {
            throw new IllegalArgumentException("No data item with id " + key.getEntityId() + " for " + entity);
        }
        return item;
    }

    public boolean isDirty() {
        return isDirty;
    }

    public boolean isEmpty() {
        return itemsById.isEmpty();
    }

    /**
     * The dirty entries, each copied and then marked clean; null when none was dirty.
     */
    @Nullable
    public List getDirtyEntries() {
        List list = null;
        if (isDirty) {
            for (DataItem item : itemsById.values()) {
                if (item.dirty) {
                    item.dirty = false;
                    if (list == null) {
                        list = new ArrayList();
                    }
                    list.add(item.copy());
                }
            }
        }
        isDirty = false;
        return list;
    }

    /**
     * A copy of every entry; null when the entity defined none.
     */
    @Nullable
    public List getAllEntries() {
        List list = null;
        for (DataItem item : itemsById.values()) {
            if (list == null) {
                list = new ArrayList();
            }
            list.add(item.copy());
        }
        return list;
    }

    public void clearDirty() {
        isDirty = false;
        for (DataItem item : itemsById.values()) {
            item.dirty = false;
        }
    }

    /**
     * Each entry is its id byte, its serializer's id and its value; a 255 byte ends the list.
     */
    public static void writeEntries(@Nullable List entries, ExtendedByteBuf buf) {
        if (entries != null) {
            for (Object entry : entries) {
                DataItem item = (DataItem) entry;
                DataContainer serializer = item.key.getType();
                int serializerId = EntityDataSerializers.getId(serializer);
                if (serializerId < 0) {
                    throw new EncoderException("Unknown serializer type " + serializer);
                }
                buf.writeByte(item.key.getEntityId());
                buf.writeVarInt(serializerId);
                serializer.write(buf, item.value);
            }
        }
        buf.writeByte(EOF_MARKER);
    }

    @Nullable
    public static List readEntries(ExtendedByteBuf buf) {
        List list = null;
        int id;
        while ((id = buf.readUnsignedByte()) != EOF_MARKER) {
            if (list == null) {
                list = new ArrayList();
            }
            int serializerId = buf.readVarInt();
            DataContainer serializer = EntityDataSerializers.getSerializer(serializerId);
            if (serializer == null) {
                throw new DecoderException("Unknown serializer type " + serializerId);
            }
            list.add(new DataItem(serializer.createKey(id), serializer.read(buf)));
        }
        return list;
    }

    /**
     * One entry: its key, its current value and whether it changed since it was last sent.
     */
    public static final class DataItem {
        public final EntityData key;
        public Object value;
        public boolean dirty;

        public DataItem(EntityData key, Object value) {
            this.key = key;
            this.value = value;
            this.dirty = true;
        }

        public DataItem copy() {
            return new DataItem(key, key.getType().copy(value));
        }
    }
}
