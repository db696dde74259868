/*
 * Keeps config entries in memory, keyed by a string form of each entry's value, and mirrors them
 * to a pretty-printed JSON array file. load replaces the map with the file's contents through the
 * subclass's deserializeEntry. add and removeKey change the map and then rewrite the whole file,
 * logging a warning instead of throwing if writing fails. getEntry first purges entries whose
 * isDefault returns true and only then looks up the key.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class JsonStoredList<K, V extends ConfigValue<K>> {

    public static final Logger LOGGER = LogManager.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final File file;
    /**
     * Maps toKey(value) to the entry. A second entry with the same key replaces the first.
     */
    private final Map entries = Maps.newHashMap();

    /**
     * Every lookup, insert and removal goes through here, so keys compare by toString. A null key
     * throws NullPointerException.
     */
    public String toKey(Object key) {
        return key.toString();
    }

    private void removeExpired() {
        // collect first, then remove, to avoid modifying the map while iterating it
        List list = Lists.newArrayList();
        for (ConfigValue v : (Collection<ConfigValue>)this.entries.values()) {
            if(v.isDefault()) {
                list.add(v.getValue());
            }
        }
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            Object name = iterator.next();
            this.entries.remove(this.toKey(name));
        }
    }

    public void load() throws IOException {
        // A missing file is not an error, and the current entries are kept as they are.
        if(this.file.exists()) {
            try (BufferedReader reader = Files.newReader(this.file, StandardCharsets.UTF_8)) {
                JsonArray array = GSON.fromJson(reader, JsonArray.class);
                // The map is cleared only after the file has parsed, so a parse error leaves the
                // previous entries in place.
                this.entries.clear();
                for(JsonElement e : array) {
                    JsonObject object = JsonUtils.convertToJsonObject(e, "entry");
                    ConfigValue v = this.deserializeEntry(object);
                    if(v.getValue() != null) {
                        this.entries.put(this.toKey(v.getValue()), v);
                    }
                }
            }
        }
    }

    public Collection<V> getEntries() {
        return this.entries.values();
    }

    public void save() throws IOException {
        JsonArray array = new JsonArray();
        ((Collection<ConfigValue>) this.entries.values()).stream()
                .map(v -> (JsonObject) Util.make(new JsonObject(), (Consumer<JsonObject>) v::serialize))
                .forEach(array::add);
        try (BufferedWriter writer = Files.newWriter(this.file, StandardCharsets.UTF_8)) {
            GSON.toJson(array, writer);
        }
    }

    public boolean contains2(Object key) {
        return this.entries.containsKey(this.toKey(key));
    }

    public boolean isEmpty() {
        if(this.entries.size() < 1) {
            return true;
        }
        return false;
    }

    public String[] getKeys() {
        return (String[]) this.entries.keySet().toArray(new String[0]);
    }

    public void add(ConfigValue entry) {
        // The key comes from the entry's value, so an entry with a null value throws in toKey
        // before anything is saved.
        this.entries.put(this.toKey(entry.getValue()), entry);
        try {
            this.save();
        } catch (IOException e) {
            LOGGER.warn("Could not save the list after adding a user.", e);
        }
    }

    public void removeEntry(ConfigValue entry) {
        this.removeKey(entry.getValue());
    }

    public JsonStoredList(File file) {
        this.file = file;
    }

    public File getFile() {
        return this.file;
    }

    public abstract ConfigValue deserializeEntry(JsonObject json);

    @Nullable
    public ConfigValue getEntry(Object key) {
        // An entry that has become default disappears on lookup, and getEntry returns null for it.
        // The purge reaches the file only on the next save.
        this.removeExpired();
        return (ConfigValue) this.entries.get(this.toKey(key));
    }

    public void removeKey(Object key) {
        this.entries.remove(this.toKey(key));
        try {
            this.save();
        } catch (IOException e) {
            LOGGER.warn("Could not save the list after removing a user.", e);
        }
    }

}
