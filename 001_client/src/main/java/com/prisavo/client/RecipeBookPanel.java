package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

/**
 * The recipe book's alternatives panel: a right click on a recipe group (PagedListWidget) opens it
 * next to the group's button with one RecipeButton per known recipe of the group, those that can be
 * made now first. Clicking one picks that recipe; any other click closes the panel.
 */
public final class RecipeBookPanel {
    /** Buttons per row; plain value, the code gives none. */
    private static final int COLUMNS = 4;
    /** Backdrop colour behind the buttons (dark grey, opaque); plain value. */
    private static final int BACKDROP = 0xFF303030;
    private final List<RecipeButton> buttons = Lists.newArrayList();
    private boolean visible;
    @Nullable
    private RecipeEntry book;
    @Nullable
    private SlotProvider selectedRecipe;
    private int left;
    private int top;
    private int right;
    private int bottom;

    /**
     * Opens the panel for the group whose button sits at (x, y) and is buttonWidth wide. The rows
     * are centred on that button and open downwards when it lies above the book's centre
     * (centerX, centerY), upwards otherwise.
     */
    public void updateRecipes(Minecraft minecraft, RecipeEntry entry, int x, int y, int centerX, int centerY, int buttonWidth) {
        this.book = entry;
        this.selectedRecipe = null;
        this.buttons.clear();
        List craftable = entry.getRecipes(true);
        List recipes = Lists.newArrayList(craftable);
        for (Object recipe : entry.getRecipes(false)) {
            if (!recipes.contains(recipe)) {
                recipes.add(recipe);
            }
        }
        int columns = Math.min(COLUMNS, Math.max(1, recipes.size()));
        int rows = (recipes.size() + columns - 1) / columns;
        this.left = x + buttonWidth / 2 - columns * RecipeButton.SIZE / 2;
        this.top = y < centerY ? y + buttonWidth : y - rows * RecipeButton.SIZE;
        this.right = this.left + columns * RecipeButton.SIZE;
        this.bottom = this.top + rows * RecipeButton.SIZE;
        for (int i = 0; i < recipes.size(); ++i) {
            SlotProvider recipe = (SlotProvider) recipes.get(i);
            int buttonX = this.left + i % columns * RecipeButton.SIZE;
            int buttonY = this.top + i / columns * RecipeButton.SIZE;
            this.buttons.add(new SlotsContainerWidget(this, buttonX, buttonY, recipe, craftable.contains(recipe)));
        }
        this.visible = true;
    }

    public void draw(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        if (!this.visible) {
            return;
        }
        DrawHelper.fill(poseStack, this.left - 1, this.top - 1, this.right + 1, this.bottom + 1, BACKDROP);
        for (RecipeButton button : this.buttons) {
            button.draw(poseStack, mouseX, mouseY, partialTicks);
        }
    }

    /**
     * True when a recipe button was clicked; its recipe is then the selected one.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!this.visible) {
            return false;
        }
        for (RecipeButton recipeButton : this.buttons) {
            if (recipeButton.mouseClicked(mouseX, mouseY, button)) {
                this.selectedRecipe = recipeButton.getRecipe();
                return true;
            }
        }
        return false;
    }

    @Nullable
    public SlotProvider getSelectedRecipe() {
        return this.selectedRecipe;
    }

    @Nullable
    public RecipeEntry getBook() {
        return this.book;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
