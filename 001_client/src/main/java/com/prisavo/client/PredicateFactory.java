/*
 * Builds a Predicate from a StateDefinition; both constants ignore the definition and the tested
 * values and return a fixed result.
 */
package com.prisavo.client;

import java.util.function.Predicate;

@FunctionalInterface
public interface PredicateFactory
{
   PredicateFactory ALWAYS_FALSE = (definition) -> {
      return (values) -> {
         return false;
      };
   };
   PredicateFactory ALWAYS_TRUE = (definition) -> {
      return (values) -> {
         return true;
      };
   };

   Predicate createPredicate(StateDefinition object);
}
