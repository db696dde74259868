package com.prisavo.client;

import java.util.List;

/**
 * Builds a WeightedHolder from text, a parameter list, a pattern and an execute node.
 */
@FunctionalInterface
public interface FactoryCreator {

    WeightedHolder create(final TextNode text, final List<ParamEntry> params, final String pattern, final CommandNode2 execute);
}
