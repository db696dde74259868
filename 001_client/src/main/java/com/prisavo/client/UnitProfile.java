/*
 * Holds one unit's settings and builds them from JSON: fromJson parses the text and hands the
 * object to fromJsonObject, which reads each field with a fallback default and fills the abilities
 * and per-level rules through the private parse helpers. Parse failures are logged rather than
 * thrown, so callers get a profile back, possibly filled with defaults. buildSummary fills the
 * summary entry from a page list, clone copies the fields with freshly copied level rules, and
 * equals and hashCode compare a fixed subset of fields.
 */
package com.prisavo.client;

import com.google.common.base.Joiner;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class UnitProfile extends FieldDumpBase {
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Holds the count and newline-joined names written by buildSummary; clone gives the copy its
     * own entry carrying the same two values.
     */
    public ConfigEntry summary = new ConfigEntry();
    public long version;
    public String category;
    public String name;
    public String description;
    public String details;
    public Rarity2 rarity;
    /**
     * Ability entries as parsed from JSON, ordered accepted-first and then by name; clone shares
     * this same list with the copy.
     */
    public List abilities;
    /**
     * Maps a level number to its rule; whenever fromJsonObject fills it, levels 1 to 3 have an
     * entry.
     */
    public Map levelRules;
    public int level;
    public boolean enabled;
    public boolean hidden;
    /**
     * Whether the unit's time has run out (the list shows its owner a notice to renew it).
     */
    public boolean expired;
    public ElementKind unitClass;
    public String tags;

    public String parentId;
    public int minLevel;
    public int maxCount;
    public String iconPath;

    /**
     * Enum.valueOf throws for a null or unknown name, so any unrecognised rarity becomes DEFAULT
     * instead of failing the parse.
     */
    private static Rarity2 parseRarity(String name) {
        try {
            return Rarity2.valueOf(name);
        } catch (Exception ignored) {
        }
        return Rarity2.DEFAULT;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Creates a fresh instance of a profile.
     */
    public static UnitProfile fromJson(String json) {
        // Malformed text or a non-object root is logged and yields a blank profile rather than
        // null, so the return value alone does not show that parsing failed.
        try {
            JsonObject value = new JsonParser().parse(json).getAsJsonObject();
            return fromJsonObject(value);
        } catch (Exception e) {
            LOGGER.error(EntryComparator.decryptString(""), e.getMessage());
        }
        return new UnitProfile();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * count rises only after a name lookup succeeds, so it equals the number of names joined. For
     * example, three ids where one is the current user and one lookup throws give a name of "1"
     * and a one-line label.
     */
    public void buildSummary(PageListData list) {
        List names = Lists.newArrayList();
        int count = 0;
        for (String id : (Iterable<String>) list.pages) {
            // skip self
            if (id.equals(Minecraft.getInstance().getUser().getUuid())) {
                continue;
            }
            String name;
            try {
                name = PlayerProfileCache.getPlayerName(id);
                count++;
            } catch (Exception e) {
                // Failed lookups are logged with the id and left out of both the count and the
                // label.
                LOGGER.error(EntryComparator.decryptString(""), id, e);
                continue;
            }
            names.add(name);
        }
        summary.name = String.valueOf(count);
        summary.label = Joiner.on('\n').join(names);
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Appends the profile name and then the label that the level's rule gives for that value; the
     * value needs to be a key of levelRules.
     */
    public String describeLevel(int value) {
        StringBuilder builder = new StringBuilder();
        builder.append(name);
        builder.append("");

        JsonOptions rule = (JsonOptions) levelRules.get(value);

        builder.append(rule.describeLabel(value));
        builder.append("");

        return builder.toString();
    }

    /**
     * Compare by unique properties.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (o.getClass() != getClass()) {
            return false;
        }
        UnitProfile other = (UnitProfile) o;

        // Equal profiles still hash alike, because hashCode uses only fields compared here;
        // details, level, hidden, tags and the remaining fields play no part in equality.
        return new EqualsBuilder()
                .append(this.version, other.version)
                .append(this.name, other.name)
                .append(this.description, other.description)
                .append(this.rarity, other.rarity)
                .append(this.category, other.category)
                .append(this.enabled, other.enabled)
                .append(this.unitClass, other.unitClass)
                .isEquals();
    }

    /**
     * Fallback when the JSON has no rule array: forced rules for levels 1, 2 and 3.
     */
    private static Map defaultLevelRules() {
        Map result = Maps.newHashMap();

        result.put(1, JsonOptions.createForced());
        result.put(2, JsonOptions.createForced());
        result.put(3, JsonOptions.createForced());
        return result;
    }

    public static UnitProfile fromJsonObject(JsonObject json) {
        UnitProfile dst = new UnitProfile();
        // One try covers every read, so the first exception stops parsing: fields read before it
        // keep their values, later ones keep Java defaults such as null lists and maps, zero and
        // false, and the partial profile is still returned.
        try {
            // A missing version becomes -1; minLevel and maxCount below use the same -1 fallback.
            dst.version = JsonValues.getLong(OffsetGrid3D.xorText(""), json, -1L);
            dst.details = JsonValues.getString(EntryComparator.decryptString(""), json, null);
            dst.name = JsonValues.getString(OffsetGrid3D.xorText(""), json, null);
            dst.description = JsonValues.getString(EntryComparator.decryptString(""), json, null);
            dst.rarity = parseRarity(JsonValues.getString(OffsetGrid3D.xorText(""), json, Rarity2.DEFAULT.name()));
            dst.category = JsonValues.getString(EntryComparator.decryptString(""), json, null);
            if (json.get(OffsetGrid3D.xorText("")) != null && json.get(EntryComparator.decryptString("")).isJsonArray()) {
                dst.abilities = parseAbilities(json.get(OffsetGrid3D.xorText("")).getAsJsonArray());
                // Sorting happens once here on load; this class does not re-sort abilities added
                // later.
                sortAbilities(dst);
            } else {
                dst.abilities = Lists.newArrayList();
            }
            dst.level = JsonValues.getInt(EntryComparator.decryptString(""), json, 0);
            dst.enabled = JsonValues.getBoolean(OffsetGrid3D.xorText(""), json, false);
            dst.hidden = JsonValues.getBoolean(EntryComparator.decryptString(""), json, false);
            // Plain key: the code gives none for this flag.
            dst.expired = JsonValues.getBoolean("expired", json, false);
            dst.unitClass = parseUnitClass(JsonValues.getString(OffsetGrid3D.xorText(""), json, ElementKind.DEFAULT.name()));
            dst.tags = JsonValues.getString(EntryComparator.decryptString(""), json, "");
            if (json.get(OffsetGrid3D.xorText("")) != null && json.get(EntryComparator.decryptString("")).isJsonArray()) {
                dst.levelRules = parseLevelRules(json.get(OffsetGrid3D.xorText("")).getAsJsonArray());
            } else {
                dst.levelRules = defaultLevelRules();
            }
            dst.parentId = JsonValues.getString(EntryComparator.decryptString(""), json, null);
            dst.minLevel = JsonValues.getInt(OffsetGrid3D.xorText(""), json, -1);
            dst.maxCount = JsonValues.getInt(EntryComparator.decryptString(""), json, -1);
            dst.iconPath = JsonValues.getString(OffsetGrid3D.xorText(""), json, null);
        } catch (Exception e) {
            LOGGER.error(EntryComparator.decryptString(""), e.getMessage());
        }
        return dst;
    }

    private static ElementKind parseUnitClass(String unitClass) {
        try {
            return ElementKind.valueOf(unitClass);
        } catch (Exception ignored) {
        }
        return ElementKind.DEFAULT;
    }

    /**
     * Each element is an object holding a JSON-encoded string body and a level id. Elements that
     * fail to parse are dropped, a later element with the same id replaces an earlier one, and a
     * missing id lands under -1.
     */
    private static Map parseLevelRules(JsonArray abilities) {
        Map result = Maps.newHashMap();

        for (JsonElement el : abilities) {
            try {
                JsonObject json = el.getAsJsonObject();
                // optional body
                JsonElement body = new JsonParser().parse(json.get(EntryComparator.decryptString("")).getAsString());

                JsonOptions rule = body == null ? JsonOptions.createDefault() : JsonOptions.fromJson(body.getAsJsonObject());
                int id = JsonValues.getInt(OffsetGrid3D.xorText(""), json, -1);

                result.put(id, rule);
            } catch (Exception ignored) {
                // optional elements
            }
        }

        // Fills any gaps in levels 1 to 3 with forced rules; for example, an array giving only
        // level 2 yields that rule plus forced rules for 1 and 3. Levels outside 1 to 3 are kept
        // as given.
        for (int level = 1; level <= 3; level++) {
            if (!result.containsKey(level)) {
                result.put(level, JsonOptions.createForced());
            }
        }

        return result;
    }

    /**
     * Builds one PlayerInfo per object element, with null name and uuid and false flags where keys
     * are absent; elements that are not objects are skipped.
     */
    private static List parseAbilities(JsonArray abilities) {
        List result = Lists.newArrayList();

        for (JsonElement el : abilities) {
            try {
                JsonObject json = el.getAsJsonObject();

                PlayerInfo ability = new PlayerInfo();
                ability.setName(JsonValues.getString(OffsetGrid3D.xorText(""), json, null));
                ability.setUuid(JsonValues.getString(EntryComparator.decryptString(""), json, null));
                ability.setOperator(JsonValues.getBoolean(OffsetGrid3D.xorText(""), json, false));
                ability.setAccepted(JsonValues.getBoolean(EntryComparator.decryptString(""), json, false));
                ability.setOnline(JsonValues.getBoolean(OffsetGrid3D.xorText(""), json, false));

                result.add(ability);
            } catch (Exception ignored) {
                // optional elements
            }
        }

        return result;
    }

    private static void sortAbilities(UnitProfile output) {
        // Passing b before a to compareFalseFirst puts accepted entries first. Ties are ordered by
        // the root-locale lower-cased name, so accepted "Zed" precedes unaccepted "amy", and "amy"
        // precedes "Bob" within one group.
        output.abilities.sort((Comparator<PlayerInfo>) (a, b) -> ComparisonChain.start()
                .compareFalseFirst(b.isAccepted(), a.isAccepted())
                .compare(a.getName().toLowerCase(Locale.ROOT), b.getName().toLowerCase(Locale.ROOT))
                .result());
    }

    /**
     * Clones all properties, but not the {@link #abilities} of the class.
     */
    @Override
    public UnitProfile clone() {
        UnitProfile dst = new UnitProfile();

        dst.version = this.version;
        dst.details = this.details;
        dst.name = this.name;
        dst.description = this.description;
        dst.rarity = this.rarity;
        dst.category = this.category;
        dst.abilities = this.abilities;
        dst.levelRules = copyLevelRules(this.levelRules);
        dst.enabled = this.enabled;
        dst.hidden = this.hidden;
        dst.level = this.level;
        dst.summary = new ConfigEntry();
        dst.summary.name = this.summary.name;
        dst.summary.label = this.summary.label;
        dst.unitClass = this.unitClass;
        dst.tags = this.tags;
        dst.parentId = this.parentId;
        dst.minLevel = this.minLevel;
        dst.maxCount = this.maxCount;
        dst.iconPath = this.iconPath;

        return dst;
    }

    /**
     * Keys are reused but each rule is cloned, so edits to the copy's rules do not reach the
     * source map.
     */
    public Map copyLevelRules(Map src) {
        Map result = Maps.newHashMap();

        for (Object item : src.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            result.put(entry.getKey(), ((JsonOptions) entry.getValue()).clone());
        }

        return result;
    }

    @Override
    public int hashCode() {
        return Objects.hash(version, name, description, rarity, category, enabled);
    }

    /**
     * Built from the profile name and the given alias, with the third argument fixed at false.
     */
    public ServerData newEntry(String alias) {
        return new ServerData(name, alias, false);
    }
}
