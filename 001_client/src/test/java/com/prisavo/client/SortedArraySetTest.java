package com.prisavo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.junit.jupiter.api.Test;

class SortedArraySetTest {
    @Test
    void keepsTicketsSortedGrowsAndHandsBackTheHeldOne() {
        // The chunk ticket manager keeps each position's tickets here, the first one ruling.
        SortedArraySet tickets = SortedArraySet.create(Comparator.comparingInt(String::length), 0);
        for (String ticket : new String[] {"player", "forced", "portal!", "ui", "dragon_fight", "light"}) {
            tickets.add(ticket);
        }
        List<Object> inOrder = new ArrayList<>(tickets);
        assertEquals(List.of("ui", "light", "player", "portal!", "dragon_fight"), inOrder);
        assertFalse(tickets.add("spawn"), "same rank as light: already held");
        assertSame("player", tickets.addOrGet("unload"));

        tickets.remove("player");
        assertEquals("ui", tickets.first());
        assertEquals("dragon_fight", tickets.last());
        assertEquals(List.of("ui", "light", "portal!", "dragon_fight"), new ArrayList<>(tickets));
    }
}
