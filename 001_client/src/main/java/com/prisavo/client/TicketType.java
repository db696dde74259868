/*
 * Defines named ticket kinds, each pairing a comparator for its key type with a timeout; create
 * sets the timeout to 0 while createWithTimeout takes it as given, and the static block builds the
 * eight shared constants.
 */
package com.prisavo.client;

import java.util.Comparator;

public final class TicketType {
    public static final TicketType start;
    public static final TicketType player;
    public static final TicketType dragon;
    public static final TicketType forced;
    public static final TicketType light;
    public static final TicketType portal;
    public static final TicketType postTeleport;
    public static final TicketType unknown;

    static {
        // Comparing always returns 0, so every start key counts as equal to every other; dragon
        // works the same way.
        start = create("start", (first, second) -> {
            return 0;
        });
        // player, forced and light order their ColumnPos keys by toLong.
        player = create("player", Comparator.comparingLong(ColumnPos::toLong));
        forced = create("forced", Comparator.comparingLong(ColumnPos::toLong));
        light = create("light", Comparator.comparingLong(ColumnPos::toLong));
        // Timeouts here are 300 for portal, 5 for post_teleport and 1 for unknown; portal compares
        // BlockPos keys, post_teleport Integer keys, and unknown goes back to ColumnPos.
        portal = createWithTimeout("portal", (Comparator<BlockPos>) BlockPos::compareCoords, 300);
        postTeleport = createWithTimeout("post_teleport", (Comparator<Integer>) Integer::compareTo, 5);
        unknown = createWithTimeout("unknown", Comparator.comparingLong(ColumnPos::toLong), 1);
        dragon = create("dragon", (first, second) -> {
            return 0;
        });
    }

    private final String name;
    private final long timeout;
    private final Comparator comparator;

    public Comparator getComparator() {
        return comparator;
    }

    @Override
    public String toString() {
        // Returns the name passed at construction, such as post_teleport.
        return name;
    }

    public static TicketType create(String name, Comparator comparator) {
        return new TicketType(name, comparator, 0L);
    }

    public long getTimeout() {
        return timeout;
    }

    public TicketType(String name, Comparator comparator, long timeout) {
        this.name = name;
        this.comparator = comparator;
        this.timeout = timeout;
    }

    public static TicketType createWithTimeout(String name, Comparator comparator, int timeout) {
        return new TicketType(name, comparator, (long) timeout);
    }
}
