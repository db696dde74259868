/*
 * A crafting container screen with a recipe book beside it. init sets recipeBookVisible when the
 * screen is narrower than 379, hands that flag and the menu to the book, and takes leftPos from
 * the book; the toggle button recomputes leftPos on every press. While that flag is set and the
 * book is open, drawing shows only the background and the book, slot hit tests fail and unhandled
 * clicks are swallowed. Otherwise the container draws normally, together with the book and its
 * ghost slots. Clicks reach the book first, and a click it consumes moves focus to it.
 */
package com.prisavo.client;

public final class CraftingScreen extends AbstractContainerGui implements RecipeBookHost {
    private static final ResourceLocation craftingTableTexture = new ResourceLocation("textures/gui/container/crafting_table.png");
    private static final ResourceLocation recipeButtonTexture = new ResourceLocation("textures/gui/recipe_button.png");
    private final RecipeBookGui recipeBookComponent = new RecipeBookGui();
    private boolean recipeBookVisible;

    @Override
    public boolean isHoveringOutsideBounds(double mouseX, double mouseY, int guiLeft, int guiTop, int mouseButton) {
        // flag is true when the point lies outside the container image rectangle, and the result
        // is true only if isHoveringOverBook also agrees.
        boolean flag = mouseX < (double)guiLeft || mouseY < (double)guiTop || mouseX >= (double)(guiLeft + this.imageWidth) || mouseY >= (double)(guiTop + this.imageHeight);
        return this.recipeBookComponent.isHoveringOverBook(mouseX, mouseY, this.leftPos, this.topPos, this.imageWidth, this.imageHeight, mouseButton) && flag;
    }

    @Override
    public boolean isPointInRegion(int x, int y, int width, int height, double pointX, double pointY) {
        // With the book open on a narrow screen every region test fails, so no slot reports a hit.
        return (!this.recipeBookVisible || !this.recipeBookComponent.isOpen()) && super.isPointInRegion(x, y, width, height, pointX, pointY);
    }

    @Override
    public void draw(PoseStack matrices, int mouseX, int mouseY, float partialTicks) {
        this.renderBackground(matrices);
        if (this.recipeBookComponent.isOpen() && this.recipeBookVisible) {
            // super.draw is skipped in this branch, so only the background and the book are
            // painted before the highlight and overlay below.
            this.renderBg(matrices, partialTicks, mouseX, mouseY);
            this.recipeBookComponent.draw(matrices, mouseX, mouseY, partialTicks);
        } else {
            this.recipeBookComponent.draw(matrices, mouseX, mouseY, partialTicks);
            super.draw(matrices, mouseX, mouseY, partialTicks);
            // Ghost slots are drawn after the container pass, offset by leftPos and topPos.
            this.recipeBookComponent.drawGhostSlots(matrices, this.leftPos, this.topPos, true, partialTicks);
        }

        this.renderHoverHighlight(matrices, mouseX, mouseY);
        this.recipeBookComponent.renderOverlay(matrices, this.leftPos, this.topPos, mouseX, mouseY);
    }

    @Override
    public RecipeBookGui getSubscriber() {
        return this.recipeBookComponent;
    }

    @Override
    public void refresh() {
        this.recipeBookComponent.refresh();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (this.recipeBookComponent.mouseClicked(mouseX, mouseY, button)) {
            this.setFocused(this.recipeBookComponent);
            return true;
        } else {
            // The book did not take the click, but on a narrow screen with the book open the click
            // is still reported as handled and never reaches super.mouseClicked.
            return this.recipeBookVisible && this.recipeBookComponent.isOpen() ? true : super.mouseClicked(mouseX, mouseY, button);
        }
    }

    @Override
    public void onInventoryClosed() {
        super.onInventoryClosed();
        this.recipeBookComponent.tick();
    }

    @Override
    public void removed() {
        this.recipeBookComponent.removed();
        super.removed();
    }

    public CraftingScreen(CraftingMenu menu, PlayerInventory inventory, TextNode title) {
        super(menu, inventory, title);
    }

    @Override
    public void renderBg(PoseStack matrices, float partialTicks, int mouseX, int mouseY) {
        RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        RenderStateManager.bindTexture(0, craftingTableTexture);
        int i = this.leftPos;
        // The vertical position is recomputed from the height rather than read from topPos; with
        // height 240 and an imageHeight of 166 it is 37.
        int j = (this.height - this.imageHeight) / 2;
        this.blitAtOffset(matrices, i, j, 0, 0, this.imageWidth, this.imageHeight);
    }

    @Override
    public void drawSlot(Slot slot, int mouseX, int mouseY, ClickType clickType) {
        super.drawSlot(slot, mouseX, mouseY, clickType);
        // The book is told about each slot after the normal slot drawing.
        this.recipeBookComponent.handleSlotUpdate(slot);
    }

    @Override
    public void init() {
        super.init();
        this.recipeBookVisible = this.width < 379;
        this.recipeBookComponent.initialize(this.width, this.height, this.minecraft, this.recipeBookVisible, (AbstractSlotContainer)this.menu);
        // The leftPos set by super.init is replaced by the book's layout value.
        this.leftPos = this.recipeBookComponent.getRecipeBookLeft(this.width, this.imageWidth);
        this.addRenderableWidget(new SpriteWidget(this.leftPos + 5, this.height / 2 - 49, 20, 18, 0, 0, 19, recipeButtonTexture, (buttonTextureOnly) -> {
            this.recipeBookComponent.toggleOpen();
            // leftPos is recomputed after each toggle, and setSize is given the new leftPos + 5
            // and the same y.
            this.leftPos = this.recipeBookComponent.getRecipeBookLeft(this.width, this.imageWidth);
            ((SpriteWidget)buttonTextureOnly).setSize(this.leftPos + 5, this.height / 2 - 49);
        }));
        this.addRenderableOnly(this.recipeBookComponent);
        this.addWidget(this.recipeBookComponent);
        this.titleX = 29;
    }
}
