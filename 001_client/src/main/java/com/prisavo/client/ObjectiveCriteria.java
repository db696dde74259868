package com.prisavo.client;

/**
 * What a scoreboard objective counts, by name; the scoreboard groups its objectives by it.
 */
public class ObjectiveCriteria {
    // The code gives no criterion names: each is its constant's name in lower case, and a per-colour
    // criterion adds the colour's name after a dot.
    public static final ObjectiveCriteria DEATHS = new ObjectiveCriteria("deaths");
    public static final ObjectiveCriteria PLAYER_KILLS = new ObjectiveCriteria("player_kills");
    public static final ObjectiveCriteria TOTAL_KILLS = new ObjectiveCriteria("total_kills");
    public static final ObjectiveCriteria HEALTH = new ObjectiveCriteria("health");
    public static final ObjectiveCriteria FOOD = new ObjectiveCriteria("food");
    public static final ObjectiveCriteria AIR = new ObjectiveCriteria("air");
    public static final ObjectiveCriteria ARMOR = new ObjectiveCriteria("armor");
    public static final ObjectiveCriteria EXPERIENCE = new ObjectiveCriteria("experience");
    public static final ObjectiveCriteria LEVEL = new ObjectiveCriteria("level");
    /**
     * One criterion per team colour, indexed by the colour's id.
     */
    public static final ObjectiveCriteria[] ENTITY_KILLS = byTeamColour("entity_kills.");
    public static final ObjectiveCriteria[] KILLED_COUNT = byTeamColour("killed_count.");
    private final String name;

    private static ObjectiveCriteria[] byTeamColour(String prefix) {
        int count = 0;
        for (ChatColor colour : ChatColor.values()) {
            if (colour.isColor()) {
                count = Math.max(count, colour.getId() + 1);
            }
        }
        ObjectiveCriteria[] criteria = new ObjectiveCriteria[count];
        for (ChatColor colour : ChatColor.values()) {
            if (colour.isColor()) {
                criteria[colour.getId()] = new ObjectiveCriteria(prefix + colour.getName());
            }
        }
        return criteria;
    }

    public ObjectiveCriteria(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
