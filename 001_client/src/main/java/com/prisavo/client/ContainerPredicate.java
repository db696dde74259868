/*
 * Describes an inventory-changed criterion with ranges for the full, empty and occupied slot
 * counts and a list of item predicates. toJson writes the three ranges together under "slots" only
 * when at least one of them is bounded, and writes "items" only when there is at least one
 * predicate. matches checks the counts first and then the items. createFromItems builds item-only
 * predicates whose ranges accept any count.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.function.Predicate;

public final class ContainerPredicate extends AbstractCriterionInstance {
   private final IntRange occupiedRange;
   private final IntRange emptyRange;
   private final ItemPredicate[] itemPredicates;
   private final IntRange fullRange;

   public ContainerPredicate(ConditionList list, IntRange occupied, IntRange full, IntRange empty, ItemPredicate[] predicates) {
      super(InventoryChangedTrigger.ID, list);
      this.occupiedRange = occupied;
      this.fullRange = full;
      this.emptyRange = empty;
      this.itemPredicates = predicates;
   }

   @Override
   public JsonObject toJson(GsonSerializer context) {
      JsonObject object = super.toJson(context);
      if (!this.occupiedRange.isUnbounded() || !this.fullRange.isUnbounded() || !this.emptyRange.isUnbounded()) {
         JsonObject json = new JsonObject();
         json.add("occupied", this.occupiedRange.toJson());
         json.add("full", this.fullRange.toJson());
         json.add("empty", this.emptyRange.toJson());
         object.add("slots", json);
      }

      if (this.itemPredicates.length > 0) {
         JsonArray array = new JsonArray();
         for(ItemPredicate predicate : this.itemPredicates) {
            array.add(predicate.toJson());
         }
         object.add("items", array);
      }

      return object;
   }

   public static ContainerPredicate createFromSlots(ItemPredicate... predicates) {
      return new ContainerPredicate(ConditionList.EMPTY, IntRange.ANY, IntRange.ANY, IntRange.ANY, predicates);
   }

   public boolean matches(PlayerInventory inventory, ItemStack stack, int fullCount, int emptyCount, int occupiedCount) {
      if (!this.fullRange.matches(fullCount)) { return false; }
      if (!this.emptyRange.matches(emptyCount)) { return false; }
      if (!this.occupiedRange.matches(occupiedCount)) { return false; }
      int filterLen = this.itemPredicates.length;
      if (filterLen == 0) { return true; }
      // With one predicate only the changed stack is tested. With more, every slot is scanned and
      // each predicate is crossed off once some non-empty slot matches it. For example, with
      // predicates [A, B], slot 0 holding an A and slot 1 holding a B, the list is empty by slot 2
      // and the result is true. One stack can cross off several predicates.
      if (filterLen != 1) {
         List list = new ObjectArrayList(this.itemPredicates);
         filterLen = inventory.getContainerSize();
         for(int i = 0, n = 0; i < filterLen; i = n) {
            if (list.isEmpty()) { return true; }
            ItemStack child = inventory.getItem(n++);
            if (!child.isEmpty()) { list.removeIf((Predicate<ItemPredicate>) (pick) -> { return pick.matchesStack(child); }); }
         }
         return list.isEmpty();
      } else if (!stack.isEmpty() && this.itemPredicates[0].matchesStack(stack)) { return true; } else { return false; }
   }

   public static ContainerPredicate createFromItems(ResultSupplier... items) {
      ItemPredicate[] held = new ItemPredicate[items.length];

      for(int i = 0; i < items.length; ++i) {
         ResultSupplier wrap = items[i];
         // Every predicate matches only the supplied item type. Counts, durability, enchantments
         // and NBT all accept anything.
         held[i] = new ItemPredicate((PickableSet) null, ImmutableSet.of(wrap.getBlockType()), IntRange.ANY, IntRange.ANY, EnchantmentPredicate.EMPTY, EnchantmentPredicate.EMPTY, (ModifierGroup) null, NbtPredicate.ANY);
      }

      return createFromSlots(held);
   }
}
