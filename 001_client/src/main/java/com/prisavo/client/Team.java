package com.prisavo.client;

import java.util.Collection;

import javax.annotation.Nullable;

/**
 * A scoreboard team as entities and renderers see it: its name, colour, member names, rules and
 * how it decorates a member's name. StyleState is the scoreboard's own team.
 */
public abstract class Team {
    /**
     * Two teams are the same only when they are one object.
     */
    public boolean isSameAs(@Nullable Team other) {
        return other != null && this == other;
    }

    public abstract String name();

    public abstract TextBuilder createPath(TextNode node);

    public abstract boolean canUpdate();

    public abstract boolean isDone();

    public abstract TeamVisibility getTarget();

    public abstract TeamVisibility getEnd();

    /**
     * Who sees a member's death message: the team's other visibility rule, as getEnd is the one
     * for name tags (LivingEntityRenderer).
     */
    public TeamVisibility getDeathMessageVisibility() {
        return this.getTarget();
    }

    public abstract ChatColor getDebug();

    public abstract VisibilityMode getStart();

    public abstract Collection getNodes();
}
