package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * One recipe of the recipe book's alternatives panel (RecipeBookPanel): a square button that shows
 * the recipe's ingredients at the positions its kind lays out in init, and picks the recipe when
 * clicked. A recipe that can't be made now is drawn dimmed.
 */
public abstract class RecipeButton extends AbstractButtonWidget {
    /** Width and height of a button. Plain value: the code gives none. */
    public static final int SIZE = 24;
    /** Colour laid over a recipe that can't be made now (translucent black); plain value. */
    private static final int DIMMED = 0x80000000;
    private final RecipeBookPanel panel;
    private final SlotProvider recipe;
    private final boolean craftable;
    /** Where each ingredient is drawn (the offsets of its centre from the button's corner) and its choices. */
    protected final List<ItemStackBundle> ingredientPositions = Lists.newArrayList();

    public RecipeButton(RecipeBookPanel panel, int x, int y, SlotProvider recipe, boolean craftable) {
        super(x, y, SIZE, SIZE, PlainTextComponent.EMPTY);
        this.panel = panel;
        this.recipe = recipe;
        this.craftable = craftable;
        this.init(recipe);
    }

    /** Lays out the recipe's ingredients in ingredientPositions. */
    public abstract void init(SlotProvider recipe);

    public SlotProvider getRecipe() {
        return this.recipe;
    }

    public boolean isCraftable() {
        return this.craftable;
    }

    /**
     * Draws each ingredient's first choice; a recipe that can't be made now is dimmed.
     */
    @Override
    public void renderButton(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        ItemRenderer items = Minecraft.getInstance().getItemRenderer();
        for (ItemStackBundle ingredient : this.ingredientPositions) {
            if (ingredient.items.length > 0) {
                items.renderGuiItem(ingredient.items[0], this.x + ingredient.syncId - 8, this.y + ingredient.size - 8);
            }
        }
        if (!this.craftable) {
            fill(poseStack, this.x, this.y, this.x + this.width, this.y + this.height, DIMMED);
        }
    }
}
