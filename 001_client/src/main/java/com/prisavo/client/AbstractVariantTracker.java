/*
 * Shows a recipe's items in the recipe book's slot display: the result at the position of slot 2,
 * and the first two ingredient sets at slots 0 and 1. When slot 1 holds no item, the display also
 * offers the full set of variants from getVariants at that slot. Any update to a container slot
 * resets the display. initToggleButton sets the toggle button's texture region.
 */
package com.prisavo.client;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.Nullable;

public abstract class AbstractVariantTracker extends RecipeBookGui {
	@Nullable
	private Tileset cachedVariants;

	public abstract Set<ResultSupplier> getVariants();

	@Override
	public void fillRecipe(SlotProvider slotProvider, List list) {
		ItemStack itemStack = slotProvider.getHeldStack();
		recipeSlots.setSelectedRecipe(slotProvider);
		recipeSlots.addSlot(Tileset.fromItem(itemStack), ((Slot) list.get(2)).x, ((Slot) list.get(2)).y);
		NonNullList recipeItems = slotProvider.getStacks();
		Slot slot = (Slot)list.get(1);
		if (slot.getItem().isEmpty6()) {
			// The variant set is built once, on first need, and reused for every later recipe, so
			// later results of getVariants are not picked up.
			if(cachedVariants == null) {
				Stream itemStacks = getVariants().stream().map(ItemStack::new);
				cachedVariants = Tileset.fromStream(itemStacks);
			}
			recipeSlots.addSlot(cachedVariants, slot.x, slot.y);
		}
		Iterator iterator = recipeItems.iterator();
		int i = 0;
		// Only the first two ingredient sets are placed. An empty set is skipped but still uses up
		// its index, so the second set always goes to slot 1.
		while (i < 2) {
			if (!iterator.hasNext()) break;
			Tileset tileset = (Tileset) iterator.next();
			if (!tileset.isEmpty()) {
				Slot slot2 = (Slot)list.get(i);
				recipeSlots.addSlot(tileset, slot2.x, slot2.y);
			}
			i++;
		}
	}

	@Override
	public void handleSlotUpdate(@Nullable Slot slot) {
		super.handleSlotUpdate(slot);
		// Indexes at or beyond the container's slot count are ignored, so those updates leave the
		// display as it is.
		if (slot != null && slot.index < container.getSlotCount()) {
			recipeSlots.reset();
		}
	}
	
	@Override
    public void initToggleButton() {
		this.toggleButton.setLightData(152, 182, 28, 18, RECIPE_BOOK_TEXTURE);
    }
}
