package com.prisavo.client;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.Reference2IntOpenHashMap;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Numeric ids for objects, such as block states on the network and in palettes. Objects are
 * matched by reference. An unknown object has id -1 and an unknown id has no object.
 */
public class ObjectIntIdentityMap {
    private final Reference2IntOpenHashMap idByObject;
    private final List objectById;
    private int nextId;

    public ObjectIntIdentityMap() {
        this(512);
    }

    public ObjectIntIdentityMap(int expectedSize) {
        this.objectById = Lists.newArrayListWithExpectedSize(expectedSize);
        this.idByObject = new Reference2IntOpenHashMap(expectedSize);
        this.idByObject.defaultReturnValue(-1);
    }

    /**
     * Gaps below id are filled with null, and the next id handed out by registerState is always
     * above the highest id put so far.
     */
    public void put(Object value, int id) {
        this.idByObject.put(value, id);
        while (this.objectById.size() <= id) {
            this.objectById.add(null);
        }
        this.objectById.set(id, value);
        if (this.nextId <= id) {
            this.nextId = id + 1;
        }
    }

    /**
     * Gives the object the next free id.
     */
    public void registerState(Object value) {
        this.put(value, this.nextId);
    }

    public int getId(Object value) {
        return this.idByObject.getInt(value);
    }

    @Nullable
    public Object byId(int id) {
        return id >= 0 && id < this.objectById.size() ? this.objectById.get(id) : null;
    }

    public int size() {
        return this.idByObject.size();
    }
}
