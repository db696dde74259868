/*
 * An Interactable predicate that also exposes a RegistrySerializerHolder through getSource.
 */
package com.prisavo.client;

import java.util.function.Predicate;

public interface Condition extends Interactable, Predicate {
   RegistrySerializerHolder getSource();
}
