/*
 * Immutable holder of two Vector3 points and a Predicate, all set once in the constructor and
 * returned through getters; nothing here evaluates the predicate.
 */
package com.prisavo.client;

import java.util.function.Predicate;

public final class PredicatedPair {
   private final Vector3 source;
   private final Vector3 target;
   private final Predicate filter;

   public PredicatedPair(Vector3 pSourcePoint, Vector3 pTargetPoint, Predicate pFilter) {
      this.source = pSourcePoint;
      this.target = pTargetPoint;
      this.filter = pFilter;
   }

   public Vector3 getSource() {
      return this.source;
   }

   public Vector3 getTarget() {
      return this.target;
   }

   public Predicate getFilter() {
      return this.filter;
   }
}
