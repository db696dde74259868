package com.prisavo.client;

/**
 * How far the entities of a section take part in the level: HIDDEN ones neither, TRACKED ones are
 * known to the level, TICKING ones are known and ticked.
 */
public enum TrackingLevel
{
    HIDDEN(false, false),

    TRACKED(true, false),

    TICKING(true, true);

    private final boolean tracked;
    private final boolean ticking;

    TrackingLevel(boolean tracked, boolean ticking)
    {
        this.tracked = tracked;
        this.ticking = ticking;
    }

    public boolean isTracked()
    {
        return this.tracked;
    }

    public boolean isTicking()
    {
        return this.ticking;
    }

    /**
     * Entity-ticking chunks tick their entities, border and ticking chunks only track them.
     */
    public static TrackingLevel fromLevel(LoadLevel level)
    {
        if (level.isAtLeast(LoadLevel.ENTITY_TICKING))
        {
            return TICKING;
        }
        else
        {
            return level.isAtLeast(LoadLevel.BORDER) ? TRACKED : HIDDEN;
        }
    }
}
