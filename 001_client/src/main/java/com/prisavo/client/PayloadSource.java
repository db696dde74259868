package com.prisavo.client;

/**
 * A scoreboard objective: its unique name, the criteria that count for it, the name shown for it
 * and how its scores are drawn.
 */
public final class PayloadSource {
    private final Scoreboard scoreboard;
    private final String name;
    private final ObjectiveCriteria criteria;
    private final TextNode displayName;
    private final DisplayType renderType;

    public PayloadSource(Scoreboard scoreboard, String name, ObjectiveCriteria criteria, TextNode displayName, DisplayType renderType) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.criteria = criteria;
        this.displayName = displayName;
        this.renderType = renderType;
    }

    public Scoreboard getScoreboard() {
        return this.scoreboard;
    }

    public String getName() {
        return this.name;
    }

    public ObjectiveCriteria getCriteria() {
        return this.criteria;
    }

    public TextNode getDisplayName() {
        return this.displayName;
    }

    public DisplayType getRenderType() {
        return this.renderType;
    }
}
