package com.prisavo.client;

/**
 * Groups ExpressionBinding children so they can be tested together or applied together.
 */
public final class CompositeTask {
   private ExpressionBinding[] children;

   public CompositeTask(ExpressionBinding[] children) {
      this.children = children;
   }

   /**
    * Returns on the first binding that fails, so later bindings are not asked. An empty array
    * returns true.
    */
   public boolean testAll(ModelRegistry2 entity) {
      ExpressionBinding[] bindings = this.children;
      int count = bindings.length;

      for(int i = 0; i < count; ++i) {
         ExpressionBinding expressionbinding = bindings[i];
         if (!expressionbinding.bind(entity)) {
            return false;
         }
      }

      return true;
   }

   /**
    * Applies every binding in array order, with no test first.
    */
   public void runAll() {
      ExpressionBinding[] bindings = this.children;
      int count = bindings.length;

      for(int i = 0; i < count; ++i) {
         ExpressionBinding expressionbinding = bindings[i];
         expressionbinding.apply();
      }

   }
}
