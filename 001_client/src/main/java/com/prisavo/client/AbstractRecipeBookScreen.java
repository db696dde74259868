/*
 * A container screen that shares its space with a recipe-book widget and draws a furnace-style
 * background with burn and cook progress bars. Clicks, typed characters and slot changes go to
 * bookWidget first or alongside, and reach the base screen only when the widget does not take
 * them. init picks the narrow layout, lets the widget decide leftPos, and adds a toggle button
 * that moves the container and itself whenever the book opens or closes. bookWidget, narrowScreen
 * and leftPos are the state these methods share.
 */
package com.prisavo.client;

public abstract class AbstractRecipeBookScreen extends AbstractContainerGui implements RecipeBookHost {
    private static final ResourceLocation recipeButtonTexture = new ResourceLocation("textures/gui/recipe_button.png");
    public final RecipeBookGui bookWidget;
    private boolean narrowScreen;
    private final ResourceLocation background;

    @Override
    public boolean keyReleased(int keyCode, int scanCode, int modifiers) {
        return this.bookWidget.keyReleased(keyCode, scanCode, modifiers) ? false : super.keyReleased(keyCode, scanCode, modifiers);
    }

    @Override
    public void removed() {
        // The widget is told first, before the base screen finishes its own teardown.
        this.bookWidget.removed();
        super.removed();
    }

    @Override
    public void renderBg(PoseStack poseStack, float partialTick, int mouseX, int mouseY) {
        RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        RenderStateManager.bindTexture(0, this.background);
        int i = this.leftPos;
        int j = this.topPos;
        this.blitAtOffset(poseStack, i, j, 0, 0, this.imageWidth, this.imageHeight);
        int k;
        // The flame is drawn from the bottom up with height k+1: k=12 draws 13 rows from j+36 at
        // v=0, and k=0 draws one row at j+48 at v=12.
        if (((ContainerMenuBase)this.menu).isBurning()) {
            k = ((ContainerMenuBase)this.menu).getBurnProgress();
            this.blitAtOffset(poseStack, i + 56, j + 36 + 12 - k, 176, 12 - k, 14, k + 1);
        }

        k = ((ContainerMenuBase)this.menu).getCookProgress();
        // The arrow grows to the right with width k+1 and a fixed height of 16, taken from texture
        // row 14.
        this.blitAtOffset(poseStack, i + 79, j + 34, 176, 14, k + 1, 16);
    }

    public AbstractRecipeBookScreen(ContainerMenuBase serverContainer, RecipeBookGui recipeBookComponent, PlayerInventory inventory, TextNode title, ResourceLocation background) {
        super(serverContainer, inventory, title);
        this.bookWidget = recipeBookComponent;
        this.background = background;
    }

    @Override
    public void draw(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        // When the book is open on a narrow screen it covers the container, so only the background
        // is drawn and super.draw, which draws the slots, is skipped; otherwise the book is drawn
        // behind the container and its ghost slots on top.
        if (this.bookWidget.isOpen() && this.narrowScreen) {
            this.renderBg(poseStack, partialTick, mouseX, mouseY);
            this.bookWidget.draw(poseStack, mouseX, mouseY, partialTick);
        } else {
            this.bookWidget.draw(poseStack, mouseX, mouseY, partialTick);
            super.draw(poseStack, mouseX, mouseY, partialTick);
            this.bookWidget.drawGhostSlots(poseStack, this.leftPos, this.topPos, true, partialTick);
        }

        // The hover highlight and the book overlay are drawn last so they sit above everything
        // else.
        this.renderHoverHighlight(poseStack, mouseX, mouseY);
        this.bookWidget.renderOverlay(poseStack, this.leftPos, this.topPos, mouseX, mouseY);
    }

    @Override
    public boolean isHoveringOutsideBounds(double mouseX, double mouseY, int guiLeft, int guiTop, int mouseButton) {
        // bl is true when the point lies outside the container rectangle; the result also needs
        // the widget's own test to pass, so points over an open book are not outside.
        boolean bl = mouseX < (double)guiLeft || mouseY < (double)guiTop || mouseX >= (double)(guiLeft + this.imageWidth) || mouseY >= (double)(guiTop + this.imageHeight);
        return this.bookWidget.isHoveringOverBook(mouseX, mouseY, this.leftPos, this.topPos, this.imageWidth, this.imageHeight, mouseButton) && bl;
    }

    @Override
    public void init() {
        super.init();
        // Narrow layout applies below 379 pixels of screen width.
        this.narrowScreen = this.width < 379;
        this.bookWidget.initialize(this.width, this.height, this.minecraft, this.narrowScreen, (AbstractSlotContainer)this.menu);
        // Replaces the leftPos that super.init set, so the container sits beside the book when it
        // is open.
        this.leftPos = this.bookWidget.getRecipeBookLeft(this.width, this.imageWidth);
        // The 20x18 button sits 20 pixels inside the container's left edge; its click handler
        // toggles the book, takes the new leftPos and moves the button to match.
        this.addRenderableWidget(new SpriteWidget(this.leftPos + 20, this.height / 2 - 49, 20, 18, 0, 0, 19, recipeButtonTexture, (button) -> {
            this.bookWidget.toggleOpen();
            this.leftPos = this.bookWidget.getRecipeBookLeft(this.width, this.imageWidth);
            ((SpriteWidget)button).setSize(this.leftPos + 20, this.height / 2 - 49);
        }));
        // Centres the title, e.g. imageWidth 176 and text width 50 give titleX 63.
        this.titleX = (this.imageWidth - this.font.width(this.title)) / 2;
    }

    @Override
    public void drawSlot(Slot slotIn, int slotId, int mouseButton, ClickType type) {
        super.drawSlot(slotIn, slotId, mouseButton, type);
        // The base screen handles the slot first, then the widget learns of the change.
        this.bookWidget.handleSlotUpdate(slotIn);
    }

    @Override
    public void refresh() {
        this.bookWidget.refresh();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (this.bookWidget.mouseClicked(mouseX, mouseY, button)) {
            return true;
        } else {
            // On a narrow screen with the book open, clicks the book did not take are still
            // swallowed so the covered container never gets them.
            return this.narrowScreen && this.bookWidget.isOpen() ? true : super.mouseClicked(mouseX, mouseY, button);
        }
    }

    @Override
    public void onInventoryClosed() {
        super.onInventoryClosed();
        this.bookWidget.tick();
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        return this.bookWidget.charTyped(codePoint, modifiers) ? true : super.charTyped(codePoint, modifiers);
    }

    @Override
    public RecipeBookGui getSubscriber() {
        return this.bookWidget;
    }
}
