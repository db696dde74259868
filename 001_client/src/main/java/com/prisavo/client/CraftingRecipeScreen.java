/*
 * Draws the player's inventory and crafting screen with a recipe book panel beside it, and draws
 * the player model turned toward the mouse. init sets up the recipe book once the screen size is
 * known and records whether the width is under 379. It also places the recipe button, which
 * toggles the book and moves both the screen's left edge and itself. The draw, click and hit-test
 * methods each check the book's open state together with that narrow flag. When an open book
 * covers a narrow screen, the inventory takes no clicks and only its background is drawn. The
 * mouse position saved by each draw call is read by the next renderBg to turn the model.
 */
package com.prisavo.client;

public final class CraftingRecipeScreen extends EnchantmentScreenBase implements RecipeBookHost {
    private final RecipeBookGui recipeBookGui;
    private boolean widthTooNarrow;
    private static final ResourceLocation RECIPE_BUTTON_TEXTURE;
    private boolean recipeBookReady;

    /**
     * Draws the entity at x,y and scale, turned by the mouse offsets, then puts back every
     * rotation field it changed, so the live entity is left as it was. The offsets go through
     * atan(value/40), so they level off. An offset of 40 gives about 0.785, which turns the head
     * about 15.7 degrees (times 20) and the yaw about 31.4 degrees (times 40). Very large offsets
     * approach pi/2, which caps the turn near 31 and 63 degrees.
     */
    public static void drawEntityOnScreen(int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {
        mouseX = (float) Math.atan(mouseX / 40.0F);
        mouseY = (float) Math.atan(mouseY / 40.0F);
        PoseStack poseStack = RenderStateManager.getMatrixStack();
        poseStack.pushPose();
        // The outer pose is pushed, moved to z 1050 and flipped on z, and the projection is then
        // updated. The pop and the second updateProjection at the end undo this, so the two must
        // stay paired.
        poseStack.translate(x, y, 1050.0D);
        poseStack.scale(1.0F, 1.0F, -1.0F);
        RenderStateManager.updateProjection();
        PoseStack entityPoseStack = new PoseStack();
        entityPoseStack.translate(0.0D, 0.0D, 1000.0D);
        entityPoseStack.scale(scale, scale, scale);
        // The model is turned 180 degrees about z and tilted about x by mouseY*20 degrees; both
        // are combined into one rotation on the entity's own pose stack.
        Quaternion rotationZ = Vector3f.UNIT_Z.asSegment(180.0F);
        Quaternion rotationX = Vector3f.UNIT_X.asSegment(mouseY * 20.0F);
        rotationZ.multiply(rotationX);
        entityPoseStack.mulPose(rotationZ);
        // The five rotation fields are saved before they are overwritten, because the same entity
        // keeps being used by the game after this call.
        float oldHeadRot = entity.yHeadRot;
        float oldYRot = entity.getYRot();
        float oldXRot = entity.getXRot();
        float oldBodyRot = entity.yBodyRot;
        float oldYRotO = entity.yRotO;
        entity.yHeadRot = 180.0F + mouseX * 20.0F;
        entity.setYRot(180.0F + mouseX * 40.0F);
        entity.setXRot(-mouseY * 20.0F);
        // The previous yaw and the body yaw are set to the new yaw, so no part of the model keeps
        // the entity's real facing.
        entity.yRotO = entity.getYRot();
        entity.yBodyRot = entity.getYRot();
        DirectionVectors.renderBottom();
        EntityRenderDispatcher entityrenderdispatcher =
                Minecraft.getInstance().getEntityRenderDispatcher();
        // Conjugating rotationX inverts the tilt, and the dispatcher receives this inverted tilt
        // as its lighting context.
        rotationX.conjugate();
        entityrenderdispatcher.setLightingContext(rotationX);
        // Shadows are off only for this render and are turned back on right after the buffers are
        // flushed.
        entityrenderdispatcher.setShadowsEnabled(false);
        RenderBufferManager bufferSource =
                Minecraft.getInstance().getRenderBuffers().getBlockCache();
        RenderStateManager.runWithFancyFallback(() -> entityrenderdispatcher.renderEntity(entity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, entityPoseStack, bufferSource, 15728880));
        // The buffered geometry is flushed before shadows, rotations and the projection are
        // restored.
        bufferSource.flushAll();
        entityrenderdispatcher.setShadowsEnabled(true);
        entity.yHeadRot = oldHeadRot;
        entity.setYRot(oldYRot);
        entity.setXRot(oldXRot);
        entity.yBodyRot = oldBodyRot;
        entity.yRotO = oldYRotO;
        poseStack.popPose();
        RenderStateManager.updateProjection();
        DirectionVectors.renderTop();
    }

    /**
     * Is this point inside the given region? Always false while the open recipe book covers a narrow screen.
     *
     * @param x Region X
     * @param y Region Y
     * @param regionWidth Region width
     * @param regionHeight Region height
     * @param mouseX Mouse X
     * @param mouseY Mouse Y
     */
    @Override
    public boolean isPointInRegion(int x, int y, int regionWidth, int regionHeight, double mouseX, double mouseY) {
        return (!this.widthTooNarrow || !this.recipeBookGui.isOpen())
                && super.isPointInRegion(x, y, regionWidth, regionHeight, mouseX, mouseY);
    }

    /**
     * Only creates the recipe book object. It cannot be used until init calls initialize, which
     * supplies minecraft and the container.
     */
    public CraftingRecipeScreen(Player playerEntity) {
        super(playerEntity.playerContainer, playerEntity.getInventory(), new TranslatableComponent("container.crafting"));
        recipeBookGui = new RecipeBookGui();
        hasEnchantments = true;
        titleX = 97;
    }

    @Override
    public void removed() {
        // recipeBookReady is set only in the non-creative branch of init. A screen that switched
        // straight to the creative screen therefore never calls removed on a book whose minecraft
        // field is still null.
        if (recipeBookReady) {
            recipeBookGui.removed();
        }

        super.removed();
    }

    /**
     * Called when the mouse is clicked within this screen.
     * @param mouseX  MouseX
     * @param mouseY  MouseY
     * @param mouseButton MouseButton
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int mouseButton) {
        // The book gets each click first and takes focus when it handles it. Otherwise, an open
        // book on a narrow screen swallows the click so that nothing underneath reacts.
        if (recipeBookGui.mouseClicked(mouseX, mouseY, mouseButton)) {
            setFocused(recipeBookGui);
            return true;
        } else {
            return widthTooNarrow && recipeBookGui.isOpen() ? false : super.mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    public void init() {
        // In creative mode the screen replaces itself with the creative inventory and skips all
        // setup, which leaves recipeBookReady false.
        if (minecraft.gameMode.isCreativeMode()) {
            minecraft.setScreen(new CreativeInventoryScreen(minecraft.player));
        } else {
            super.init();
            // A width of 378 counts as narrow and 379 does not; the book uses this flag to pick
            // its layout offset.
            widthTooNarrow = width < 379;
            recipeBookGui.initialize(width, height, minecraft, widthTooNarrow, (AbstractSlotContainer) menu);
            recipeBookReady = true;
            // leftPos depends on whether the book is open, so it is taken from the book after
            // initialize has set the open state.
            leftPos = recipeBookGui.getRecipeBookLeft(width, imageWidth);
            // The button sits 104 px right of leftPos and 22 px above the vertical centre. Its
            // callback recalculates leftPos after toggling, because the book's open state changes
            // the result, and moves the button to match. It also sets recipeButtonClicked so that
            // mouseReleased swallows the release of the same click.
            addButton(new SpriteWidget(leftPos + 104, height / 2 - 22, 20, 18, 0, 0, 19, RECIPE_BUTTON_TEXTURE, (button) -> {
                recipeBookGui.toggleOpen();
                leftPos = recipeBookGui.getRecipeBookLeft(width, imageWidth);
                ((SpriteWidget) button).setPosition(leftPos + 104, height / 2 - 22);
                recipeButtonClicked = true;
            }));
            // The book is registered both as a renderable and as a widget, so it is drawn and also
            // receives input.
            addRenderableOnly(recipeBookGui);
            addWidget(recipeBookGui);
        }
    }

    @Override
    public void refresh() {
        recipeBookGui.refresh();
    }

    /**
     * Called when a mouse button is released within the GUI.
     * @param mouseX  MouseX
     * @param mouseY  MouseY
     * @param mouseButton MouseButton
     */
    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int mouseButton) {
        // Swallows exactly one release after the recipe button was pressed, then clears the flag.
        if (recipeButtonClicked) {
            recipeButtonClicked = false;
            return true;
        } else {
            return super.mouseReleased(mouseX, mouseY, mouseButton);
        }
    }

    /**
     * In survival, each call ticks the book, which brings its open state in line with the recipe
     * book setting. In creative mode it switches to the creative screen instead.
     */
    @Override
    public void onInventoryClosed() {
        if (minecraft.gameMode.isCreativeMode()) {
            minecraft.setScreen(new CreativeInventoryScreen(minecraft.player));
        } else {
            recipeBookGui.tick();
        }

    }

    @Override
    public void renderLabels(PoseStack poseStack, int mouseX, int mouseY) {
        // Only the title is drawn, at titleX and inventoryLabelY; no inventory label is drawn.
        font.draw(poseStack, title, titleX, inventoryLabelY, 0x404040);
    }

    @Override
    public void handleSlotChanged(Slot slot, int slotId, int mouseButton, ClickType clickType) {
        // After the base slot handling, the book is told which slot changed so it can clear its
        // ghost recipe when a crafting slot changes.
        super.handleSlotChanged(slot, slotId, mouseButton, clickType);
        recipeBookGui.handleSlotUpdate(slot);
    }

    @Override
    public RecipeBookGui getSubscriber() {
        return recipeBookGui;
    }

    @Override
    public void draw(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        renderBackground(poseStack);
        // Status effects are shown only while the book is closed.
        showEffects = !recipeBookGui.isOpen();
        // With an open book on a narrow screen, only the background and the book are drawn, with
        // no slots or ghost slots. Otherwise the book is drawn first, the screen over it, and then
        // the ghost slots at leftPos/topPos.
        if (recipeBookGui.isOpen() && widthTooNarrow) {
            this.renderBg(poseStack, partialTicks, mouseX, mouseY);
            recipeBookGui.draw(poseStack, mouseX, mouseY, partialTicks);
        } else {
            recipeBookGui.draw(poseStack, mouseX, mouseY, partialTicks);
            super.draw(poseStack, mouseX, mouseY, partialTicks);
            recipeBookGui.drawGhostSlots(poseStack, leftPos, topPos, false, partialTicks);
        }

        renderHoverHighlight(poseStack, mouseX, mouseY);
        recipeBookGui.renderOverlay(poseStack, leftPos, topPos, mouseX, mouseY);
        // The saved position is read by the next renderBg, so the model lags the mouse by one
        // frame.
        lastMouseX = mouseX;
        lastMouseY = mouseY;
    }

    @Override
    public void renderBg(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
        RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        RenderStateManager.bindTexture(0, BACKGROUND_TEXTURE);
        int j = leftPos;
        int k = topPos;
        blitAtOffset(poseStack, j, k, 0, 0, imageWidth, imageHeight);
        // The model is anchored at leftPos+51, topPos+75, and its eye line is 50 px higher. With
        // leftPos 112 and the mouse at x 163, the x offset is 112+51-163 = 0, so the model faces
        // straight out.
        drawEntityOnScreen(j + 51, k + 75, 30, j + 51 - lastMouseX, k + 75 - 50 - this.lastMouseY, this.minecraft.player);
    }

    private float lastMouseX;
    private float lastMouseY;
    private boolean recipeButtonClicked;
    @Override
    public boolean isHoveringOutsideBounds(double mouseX, double mouseY, int x, int y, int button) {
        // flag is true when the mouse is outside the screen rectangle. The result also needs the
        // book to report the point as outside. A closed book always reports true, so the result is
        // then just flag.
        boolean flag = mouseX < x || mouseY < y || mouseX >= x + imageWidth || mouseY >= y + imageHeight;
        return recipeBookGui.isHoveringOverBook(mouseX, mouseY, this.leftPos, this.topPos, this.imageWidth, this.imageHeight, button) && flag;
    }

    static {
        RECIPE_BUTTON_TEXTURE = new ResourceLocation("textures/gui/recipe_button.png");
    }
}
