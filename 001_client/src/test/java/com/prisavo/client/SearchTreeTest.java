package com.prisavo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;

class SearchTreeTest {
    @Test
    void findsEntriesByAnyPartOfTheirNamesInInsertionOrder() {
        ResourceLocation cobble = new ResourceLocation("base", "cobblestone");
        ResourceLocation stone = new ResourceLocation("base", "stone");
        ResourceLocation glass = new ResourceLocation("extra", "glass_pane");
        SearchTree tree = new SearchTree(entry -> Stream.of(entry));
        tree.onMessage(cobble);
        tree.onMessage(stone);
        tree.onMessage(glass);
        tree.onOpen();

        assertEquals(List.of(cobble, stone), tree.lookupStrings("stone"));
        assertEquals(List.of(glass), tree.lookupStrings("pane"));
        assertEquals(List.of(), tree.lookupStrings("dirt"));
        // With a colon, only entries whose namespace and path both match are found.
        assertEquals(List.of(), tree.lookupStrings("ext:cobble"));
        assertEquals(List.of(cobble), tree.lookupStrings("base:cobble"));
    }
}
