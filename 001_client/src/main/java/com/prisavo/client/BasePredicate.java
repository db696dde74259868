package com.prisavo.client;

import java.util.function.Consumer;

/**
 * A loot entry made of child entries. Its own conditions are tested first; the children are then
 * tried through the predicate the subclass combines them into.
 */
public abstract class BasePredicate extends ConditionGroup {
   public final ConditionGroup[] groups;
   private final Predicate2 composedChildren;

   public BasePredicate(ConditionGroup[] groups, Condition[] conditions) {
      super(conditions);
      this.groups = groups;
      this.composedChildren = this.combine(groups);
   }

   public abstract Predicate2 combine(Predicate2[] children);

   /**
    * Each child is checked under its array index, e.g. the second child gets ".entry[1]".
    */
   @Override
   public void validate(AccessRules rules) {
      super.validate(rules);
      for (int index = 0; index < this.groups.length; ++index) {
         this.groups[index].validate(rules.withPrefix(".entry[" + index + "]"));
      }
   }

   @Override
   public final boolean visit(LootContext3 context, Consumer output) {
      return this.test(context) && this.composedChildren.visit(context, output);
   }
}
