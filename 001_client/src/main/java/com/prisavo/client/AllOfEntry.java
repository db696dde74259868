/*
 * Merges child predicates into one that calls every child's expand in order with the same context
 * and output, ignoring what each returns; the entry reports the group type, and allOf wraps
 * children in a builder.
 */
package com.prisavo.client;

public final class AllOfEntry extends BasePredicate {

   @Override
   public Predicate2 combine(Predicate2[] pChildren) {
      Predicate2 conditionsEntry;
      switch(pChildren.length) {
      // With no children, the shared ALWAYS_TRUE predicate is returned, and a single child is
      // returned unchanged rather than wrapped. Two children are captured directly so the common
      // case skips the loop, and both the two-child and many-child forms always return true.
      case 0:
         conditionsEntry = ALWAYS_TRUE;
         return conditionsEntry;
      case 1:
         return pChildren[0];
      case 2:
         Predicate2 condition = pChildren[0];
         Predicate2 condition1 = pChildren[1];
         return (context, output) -> {
            condition.expand(context, output);
            condition1.expand(context, output);
            return true;
         };
      default:
         return (context, output) -> {
            for(Predicate2 condition2 : pChildren) {
               condition2.expand(context, output);
            }

            return true;
         };
      }
   }

   public AllOfEntry(ConditionGroup[] pChildren, Condition[] pNodes) {
      super(pChildren, pNodes);
   }

   @Override
   public LootEntryType getFeature() {
      return LootEntryTypes.GROUP;
   }

   public static AllOfEntryBuilder allOf(AbstractBuilder... pChildren) {
      return new AllOfEntryBuilder(pChildren);
   }
}
