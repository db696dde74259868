/*
 * Functional factory turning two ints, conditions and result functions into a FunctionsNode.
 */
package com.prisavo.client;

@FunctionalInterface
public interface ContainerFactory2
{
    FunctionsNode create(final int first, final int second, final Condition[] conditions, final ResultConsumerFunction[] functions);
}
