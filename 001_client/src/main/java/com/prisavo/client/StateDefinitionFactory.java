/*
 * Factory with a single method that builds a state object of type S from its owner, an immutable
 * property-to-value map and a MapCodec.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.MapCodec;

public interface StateDefinitionFactory<O, S> {
    public S create(O ownerIn, ImmutableMap propertiesWithValuesIn, MapCodec codecIn);
}
