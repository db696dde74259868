/*
 * Recipe button whose init wraps the items of the slot provider's first stack, cast to Tileset, in
 * one ItemStackBundle at offset (10, 10) added to ingredientPositions; it keeps its
 * RecipeBookPanel in the public screen field.
 */
package com.prisavo.client;

public final class SlotsContainerWidget extends RecipeButton {
    public final RecipeBookPanel screen;

    @Override
    public void init(final SlotProvider slotProvider) {
        // The cast throws ClassCastException if the first entry is not a Tileset.
        final ItemStack[] bulk = ((Tileset) slotProvider.getStacks().get(0)).getItems();
        ingredientPositions.add(new ItemStackBundle(this, 10, 10, bulk));
    }

    /**
     * Narrates the button as ButtonWidget does: its updateNarration.
     */
    @Override
    public void accept(final FeedbackSender output) {
        this.updateNarration(output);
    }

    public SlotsContainerWidget(final RecipeBookPanel recipeBookScreen, final int width, final int height, final SlotProvider slotProvider, final boolean craftable) {
        super(recipeBookScreen, width, height, slotProvider, craftable);
        this.screen = recipeBookScreen;
    }
}
