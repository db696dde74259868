package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.annotation.Nullable;

/**
 * One button of a recipe book page: it stands for a group of recipes (a RecipeEntry) and shows
 * the result of the group's first recipe on a slot whose colour tells whether the group can be
 * made now. The page (PagedListWidget) lays the buttons out, fills them, and reads a left click as
 * choosing the recipe and a right click as asking for the group's other recipes.
 */
public final class PagedEntry extends AbstractButtonWidget {
    // The page sets its buttons 25 apart; the code gives no button size, 25 fills that step.
    private static final int SIZE = 25;
    // Plain slot colours (ARGB), as the code gives none: grey when the group can be made now, red
    // when it cannot.
    private static final int CRAFTABLE_COLOR = 0xFF8B8B8B;
    private static final int UNCRAFTABLE_COLOR = 0xFF8B3A3A;
    @Nullable
    private RecipeEntry collection;

    public PagedEntry() {
        super(0, 0, SIZE, SIZE, PlainTextComponent.EMPTY);
    }

    public void setRecipe(RecipeEntry collection, PagedListWidget page) {
        this.collection = collection;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Nullable
    public RecipeEntry getRecipeEntry() {
        return this.collection;
    }

    /**
     * The known recipes of the group that fit the grid, in the group's order.
     */
    private List getShownRecipes() {
        return this.collection == null ? ImmutableList.of() : this.collection.getRecipes(false);
    }

    /**
     * The recipe the button shows: the first of its group; null when the group shows none.
     */
    @Nullable
    public SlotProvider getRecipe() {
        List recipes = this.getShownRecipes();
        return recipes.isEmpty() ? null : (SlotProvider) recipes.get(0);
    }

    /**
     * A group with one recipe or none has no others to choose among.
     */
    public boolean isDisabled() {
        return this.getShownRecipes().size() <= 1;
    }

    /**
     * The tooltip of the shown recipe's result.
     */
    public List getTooltip(Screen2 screen) {
        SlotProvider recipe = this.getRecipe();
        return recipe == null ? ImmutableList.of() : screen.getTooltipFromItem(recipe.getHeldStack());
    }

    @Override
    public void renderButton(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        boolean craftable = this.collection != null && this.collection.isCraftableNow();
        fill(poseStack, this.x, this.y, this.x + this.width, this.y + this.height, craftable ? CRAFTABLE_COLOR : UNCRAFTABLE_COLOR);
        SlotProvider recipe = this.getRecipe();
        if (recipe != null) {
            // The 16-pixel item sits in the middle of the slot.
            int inset = (SIZE - 16) / 2;
            Minecraft.getInstance().getItemRenderer().renderGuiItem(recipe.getHeldStack(), this.x + inset, this.y + inset);
        }
    }

    /**
     * The narrator reads the name of the shown recipe's result.
     */
    @Override
    public void accept(FeedbackSender output) {
        SlotProvider recipe = this.getRecipe();
        if (recipe != null) {
            output.sendLocalized(MessageTarget.TITLE, recipe.getHeldStack().getHoverName());
        }
    }

    /**
     * A right click counts too: the page opens the group's other recipes with it.
     */
    @Override
    public boolean isLeftButton(int button) {
        return button == 0 || button == 1;
    }
}
