/*
 * A loot entry that passes when any of its child conditions passes, and reports itself as the
 * alternatives entry type. combine folds the child predicates into one that is tested in order and
 * stops at the first success. validate adds to the base checks by flagging empty groups before the
 * last one.
 */
package com.prisavo.client;

import org.apache.commons.lang3.ArrayUtils;

public final class OrCondition extends BasePredicate {
   public OrCondition(ConditionGroup[] conditions, Condition[] lootItemConditions) {
      super(conditions, lootItemConditions);
   }

   public static CompositeBuilder of(AbstractBuilder... terms) {
      return new CompositeBuilder(terms);
   }

   @Override
   public LootEntryType getFeature() {
      return LootEntryTypes.ALTERNATIVES;
   }

   @Override
   public Predicate2 combine(Predicate2[] terms) {
      // No terms gives FALSE, one term is returned as it is, and two are joined with or. For three
      // or more, the lambda tests each term in order and returns true at the first match.
      switch(terms.length) {
      case 0:
         return FALSE;
      case 1:
         return terms[0];
      case 2:
         return terms[0].or(terms[1]);
      default:
         return (input, context) -> {
            Predicate2[] all = terms;
            int count = terms.length;

            for(int index = 0; index < count; ++index) {
               Predicate2 term = all[index];
               if(term.test(input, context)) {
                  return true;
               }
            }

            return false;
         };
      }
   }

   @Override
   public void validate(AccessRules builder) {
      super.validate(builder);

      // every group but the last one must have children, otherwise later groups can never be reached
      for(int i = 0; i < this.groups.length - 1; ++i) {
         if(ArrayUtils.isEmpty(this.groups[i].children)) {
            builder.addGroup("Unreachable entry!");
         }
      }

   }
}
