/*
 * Looks up translation strings in a fixed map and builds a check over text content.
 */
package com.prisavo.client;

import java.util.Map;
import java.util.Optional;

public final class MapProperties extends Language {
    public final Map map;

    public MapProperties(Map members) {
        super();
        this.map = members;
    }

    @Override
    public boolean hasKey(String key) {
        return map.containsKey(key);
    }

    @Override
    public String getValue(String key) {
        // A missing key comes back unchanged, so an absent "menu.title" yields "menu.title". Only
        // hasKey tells the two cases apart.
        return (String) map.getOrDefault(key, key);
    }

    @Override
    public boolean isDynamic() {
        return false;
    }

    @Override
    public OrderedText createChecker(TextBuilderResult manager) {
        // The check visits each styled segment. A segment that passes iterateForward lets the
        // visit continue, and any other segment stops it; the result is true only when the visit
        // was stopped.
        return groupedOffset -> (manager.visit((style, string1) -> {
            if (CodePointScanner.iterateForward(string1, style, groupedOffset)) {
                return Optional.empty();
            }
            return TextBuilderResult.STOP;
        }, Style.EMPTY)).isPresent();
    }
}
