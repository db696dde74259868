package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * A kind of entity condition, registered in the entity condition type registry: the codec that
 * reads and writes the conditions of this kind. EntityCondition2's codec dispatches on it.
 */
public interface EntityConditionType {
   Codec<? extends EntityCondition2> codec();
}
