package com.prisavo.client;

import java.util.List;

/**
 * Builds a WeightedHolder from text, its tooltip lines, a pattern and an execute node.
 */
@FunctionalInterface
public interface FactoryCreator {

    WeightedHolder create(final TextNode text, final List<OrderedText> params, final String pattern, final GameRuleValue execute);
}
