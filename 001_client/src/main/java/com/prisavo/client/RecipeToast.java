/*
 * Toast that lists recipes. addRecipe reuses an open toast of this type or adds a new one, and
 * appending a recipe marks the toast dirty so its next render restarts the five-second window.
 * Each render draws the background, title and description, then cycles through the collected
 * recipes, drawing a small and a full-size icon of the current one.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

public final class RecipeToast implements Toast
{
    /**
     * Time from which the 5000 ms window is counted; render moves it forward when dirty.
     */
    private long shownAt;
    private static final long DISPLAY_TIME = 5000L;
    private static final TextNode TITLE;
    /**
     * Set by appendRecipe; render clears it after restarting the window.
     */
    private boolean dirty;
    private final List recipes;
    private static final TextNode DESCRIPTION;
    
    public static void addRecipe(final SlotManager manager, final SlotProvider recipe) {
        // A toast that is already showing gets the recipe appended instead of a second toast being
        // queued.
        final RecipeToast existing = (RecipeToast)manager.findMatching(RecipeToast.class, RecipeToast.TOAST_TYPE);
        if (existing == null) {
            manager.addToast(new RecipeToast(recipe));
        }
        else {
            existing.appendRecipe(recipe);
        }
    }
    
    public RecipeToast(final SlotProvider recipe) {
        (this.recipes = Lists.newArrayList()).add(recipe);
    }
    
    private void appendRecipe(final SlotProvider recipe) {
        this.recipes.add(recipe);
        this.dirty = true;
    }
    
    @Override
    public ContainerToggleState render(final PoseStack matrixStack, final SlotManager toastGui, final long time) {
        if (this.dirty) {
            this.shownAt = time;
            this.dirty = false;
        }
        // With no recipes it hides without drawing.
        if (this.recipes.isEmpty()) {
            return ContainerToggleState.HIDE;
        }
        RenderStateManager.setCurrentShader(GameRenderer::getPositionTexColorShader);
        RenderStateManager.bindTexture(0, RecipeToast.TEXTURE);
        RenderStateManager.setClearColorSafe(1.0f, 1.0f, 1.0f, 1.0f);
        toastGui.blitAtOffset(matrixStack, 0, 0, 0, 32, this.getWidth(), this.getHeight());
        toastGui.getOwner().font.draw(matrixStack, RecipeToast.TITLE, 30.0f, 7.0f, -11534256);
        toastGui.getOwner().font.draw(matrixStack, RecipeToast.DESCRIPTION, 30.0f, 18.0f, -16777216);
        // cycle through the collected recipes over the display time
        final SlotProvider recipe = (SlotProvider)this.recipes.get((int)(time / Math.max(1L, 5000L / this.recipes.size()) % this.recipes.size()));
        final ItemStack icon = recipe.createEmptyStack();
        final PoseStack poseStack = RenderStateManager.getMatrixStack();
        poseStack.pushPose();
        // The first icon is drawn at 60% scale at (3, 3); popping the pose restores full scale for
        // the second icon at (8, 8).
        poseStack.scale(0.6f, 0.6f, 1.0f);
        RenderStateManager.updateProjection();
        toastGui.getOwner().getItemRenderer().renderItem(icon, 3, 3);
        poseStack.popPose();
        RenderStateManager.updateProjection();
        toastGui.getOwner().getItemRenderer().renderItem(recipe.getHeldStack(), 8, 8);
        // Hides once 5000 ms have passed since shownAt.
        return (time - this.shownAt >= 5000L) ? ContainerToggleState.HIDE : ContainerToggleState.SHOW;
    }
    
    static {
        TITLE = new TranslatableComponent("recipe.toast.title");
        DESCRIPTION = new TranslatableComponent("recipe.toast.description");
    }
}
