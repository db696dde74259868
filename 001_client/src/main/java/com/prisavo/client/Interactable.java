package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

/**
 * A part of a loot table or condition that is checked against the parameters its context
 * provides. Parts with children visit them under their own prefixes.
 */
public interface Interactable {
   /**
    * The context parameters this part reads; none unless a part names them.
    */
   default Set getDependencies() {
      return ImmutableSet.of();
   }

   default void visit(AccessRules rules) {
      rules.handle(this);
   }
}
