package com.prisavo.client;

import com.google.common.base.Predicates;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Builds a block pattern from layers of text: each aisle is one step of depth, each of its strings one
 * row (rows count downward) and each character one block across, matched by the predicate given to
 * that character with where. A space matches any block unless given another predicate.
 */
public final class PatternBuilder {
    private final List<String[]> aisles = Lists.newArrayList();
    private final Map<Character, Predicate<CachedLookup>> symbols = Maps.newHashMap();

    private PatternBuilder() {
        this.symbols.put(' ', Predicates.alwaysTrue());
    }

    public static PatternBuilder start() {
        return new PatternBuilder();
    }

    public PatternBuilder aisle(String... rows) {
        this.aisles.add(rows);
        return this;
    }

    public PatternBuilder where(char symbol, Predicate<CachedLookup> predicate) {
        this.symbols.put(symbol, predicate);
        return this;
    }

    public PatternMatcher build() {
        Predicate[][][] predicates = new Predicate[this.aisles.size()][][];
        for (int depth = 0; depth < predicates.length; ++depth) {
            String[] rows = this.aisles.get(depth);
            predicates[depth] = new Predicate[rows.length][];
            for (int row = 0; row < rows.length; ++row) {
                predicates[depth][row] = new Predicate[rows[row].length()];
                for (int column = 0; column < rows[row].length(); ++column) {
                    Predicate<CachedLookup> predicate = this.symbols.get(rows[row].charAt(column));
                    if (predicate == null) {
                        throw new IllegalStateException("Pattern symbol '" + rows[row].charAt(column) + "' has no predicate");
                    }
                    predicates[depth][row][column] = predicate;
                }
            }
        }
        return new PatternMatcher(predicates);
    }
}
