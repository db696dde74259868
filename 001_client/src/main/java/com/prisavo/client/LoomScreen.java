/*
 * A loom screen that draws a four-column grid of banner pattern previews, a scroller, and a large
 * preview of the result banner over the loom texture. The constructor registers refreshPatterns as
 * the menu's listener. On each menu change, refreshPatterns rebuilds the result preview and
 * chooses whether the grid is scrollable, shows one selected slot, or is hidden. Wheel and
 * scroller drags set scrollProgress between 0 and 1 and derive scrollOffset from it. mouseClicked
 * and renderBg both use scrollOffset to map grid cells to pattern indices. init must run before
 * any drawing, because it loads the flag model used by every preview.
 */
package com.prisavo.client;

import java.util.List;

import javax.annotation.Nullable;

public final class LoomScreen extends AbstractContainerGui
{
    private static final ResourceLocation LOOM_TEXTURE = new ResourceLocation("textures/gui/container/loom.png");
    private static final int SLOT_SIZE = 14;
    private static final int VISIBLE_ROWS = 4;
    private static final int COLUMNS = 4;
    /**
     * This is a ceiling division by 4 of (PATTERN_COUNT - FIXED_PATTERN_COUNT - 1). For example, a
     * count of 37 gives (37 + 3) / 4 = 10 rows.
     */
    private static final int ROW_COUNT = (BannerPattern.PATTERN_COUNT - BannerPattern.FIXED_PATTERN_COUNT - 1 + 4 - 1) / 4;
    private static final int MIN_ROWS = 1;
    private static final int LIST_X = 60;
    private static final int LIST_Y = 13;
    private static final int SCROLLER_WIDTH = 12;
    private static final int SCROLLER_HEIGHT = 15;
    private static final int SCROLLER_TRACK_HEIGHT = 56;
    /**
     * This is the pattern index shown in the top-left cell. It starts at 1 and always changes by
     * multiples of COLUMNS, so a row offset of 2 gives 1 + 2 * 4 = 9, and index 0 is never listed.
     */
    private int scrollOffset;
    /**
     * True when a banner and a dye are present, no pattern item is, and the banner is not full. It
     * enables the grid, wheel scrolling and the scroller.
     */
    private boolean scrollable;
    /**
     * True when a banner, a dye and a pattern item are all present and the banner is not full. In
     * that case only the selected pattern is shown.
     */
    private boolean hasSingleSlot;
    /**
     * Ranges from 0 at the top to 1 at the bottom. At 1, renderBg draws the thumb 41 pixels lower
     * than at 0.
     */
    private float scrollProgress;
    /**
     * Every click clears this flag; it is set again only when the click lands on the scroller
     * track, so only a drag begun there moves the list.
     */
    private boolean scrollerHeld;
    @Nullable
    private List selectedPatterns;
    /**
     * These three stacks hold copies of the last banner, dye and pattern slot contents.
     * refreshPatterns uses them to notice slot changes.
     */
    private ItemStack lastBannerKey = ItemStack.EMPTY;
    private ItemStack lastDyeKey = ItemStack.EMPTY;
    private ItemStack lastPatternKey = ItemStack.EMPTY;
    /**
     * True when the banner already carries 6 or more pattern entries. It hides the large preview
     * and shows a marker over the result slot instead.
     */
    private boolean patternsFull;
    private PartModel bannerPreview;
    // The loom's own menu, so its slots can be read without casts.
    private final LoomMenu menu;

    public LoomScreen(LoomMenu loomMenu, PlayerInventory pInventory, TextNode pTitle)
    {
        super(loomMenu, pInventory, pTitle);
        this.menu = loomMenu;
        this.scrollOffset = 1;
        // Each menu change reruns refreshPatterns, which keeps the preview and grid mode in step
        // with the slots.
        loomMenu.setListener(this::refreshPatterns);
        this.inventoryLabelY -= 2;
    }

    @Override
    public void init()
    {
        super.init();
        this.bannerPreview = this.minecraft.getEntityModels().bakeLayer(ModelPart.BANNER).getChild("flag");
    }

    @Override
    public boolean mouseScrolled(double pMouseX, double pMouseY, double pDelta)
    {
        if (this.scrollable)
        {
            // The scroll range is the number of rows that do not fit in view, and one wheel unit
            // moves progress by one row's share. With 10 rows the range is 6: progress 0.5 gives 1
            // + (int)(3.0 + 0.5) * 4 = 13.
            final int scrollRange = ROW_COUNT - VISIBLE_ROWS;
            this.scrollProgress = (float)((double)this.scrollProgress - pDelta / scrollRange);
            this.scrollProgress = MathUtils.clampFloat(this.scrollProgress, 0.0f, 1.0f);
            this.scrollOffset = 1 + (int)(this.scrollProgress * scrollRange + 0.5) * COLUMNS;
        }

        // The wheel event is reported as handled even when the grid cannot scroll.
        return true;
    }

    @Override
    public boolean mouseDragged(double pMouseX, double pMouseY, int pButton, double pDragX, double pDragY)
    {
        if (this.scrollerHeld && this.scrollable)
        {
            final int scrollTop = this.topPos + LIST_Y;
            final int scrollBottom = scrollTop + SCROLLER_TRACK_HEIGHT;
            // The thumb's centre follows the cursor. The track is 56 tall and the thumb 15,
            // leaving 41 pixels of travel, so a cursor 28 pixels below the track top gives (28 -
            // 7.5) / 41 = 0.5.
            this.scrollProgress = ((float)pMouseY - (float)scrollTop - SCROLLER_HEIGHT * 0.5f) / (float)(scrollBottom - scrollTop - SCROLLER_HEIGHT);
            this.scrollProgress = MathUtils.clampFloat(this.scrollProgress, 0.0f, 1.0f);
            final int scrollRange = ROW_COUNT - VISIBLE_ROWS;
            int rowOffset = (int)((double)(this.scrollProgress * scrollRange) + 0.5);
            if (rowOffset < 0) rowOffset = 0;
            this.scrollOffset = 1 + rowOffset * COLUMNS;
            return true;
        }
        else
        {
            // Drags that did not begin on the scroller fall back to the default handling.
            return super.mouseDragged(pMouseX, pMouseY, pButton, pDragX, pDragY);
        }
    }

    @Override
    public boolean mouseClicked(double pMouseX, double pMouseY, int pButton)
    {
        this.scrollerHeld = false;
        if (this.scrollable)
        {
            final int listX = this.leftPos + LIST_X;
            final int listY = this.topPos + LIST_Y;
            final int lastVisibleIndex = this.scrollOffset + VISIBLE_ROWS * COLUMNS;

            // The loop hit-tests the 16 visible cells, each 14 pixels square. View cell k sits in
            // column k % 4 and row k / 4 and stands for pattern scrollOffset + k.
            for (int patternIndex = this.scrollOffset; patternIndex < lastVisibleIndex; ++patternIndex)
            {
                final int visibleIndex = patternIndex - this.scrollOffset;
                final double localX = pMouseX - (double)(listX + visibleIndex % COLUMNS * SLOT_SIZE);
                final double localY = pMouseY - (double)(listY + visibleIndex / COLUMNS * SLOT_SIZE);

                // The menu's clickMenuButton must accept the index first. Only then does the sound
                // play and the same index go to gameMode.handleInventoryButtonClick with the
                // menu's containerId.
                if (localX >= 0.0 && localY >= 0.0 && localX < SLOT_SIZE && localY < SLOT_SIZE &&
                    this.menu.clickMenuButton(this.minecraft.player, patternIndex))
                {
                    Minecraft.getInstance().getSoundManager().play(PositionedSoundInstance.createMasterDefault(SoundEventKeys.UI_LOOM_SELECT_PATTERN, 1.0f));
                    this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, patternIndex);
                    return true;
                }
            }

            // The scroller track sits at image offset (119, 9) and is 12 wide and 56 tall. A press
            // there arms dragging but still reaches super.mouseClicked.
            final int scrollerX = this.leftPos + 119;
            final int scrollerY = this.topPos + 9;

            if (pMouseX >= (double)scrollerX && pMouseX < (double)(scrollerX + SCROLLER_WIDTH) &&
                pMouseY >= (double)scrollerY && pMouseY < (double)(scrollerY + SCROLLER_TRACK_HEIGHT))
            {
                this.scrollerHeld = true;
            }
        }

        return super.mouseClicked(pMouseX, pMouseY, pButton);
    }

    @Override
    public boolean isHoveringOutsideBounds(double pMouseX, double pMouseY, int pGuiLeftIn, int pGuiTopIn, int pMouseButton)
    {
        // The right and bottom edges are exclusive, so a point exactly at left + imageWidth counts
        // as outside.
        return pMouseX < (double)pGuiLeftIn || pMouseY < (double)pGuiTopIn || pMouseX >= (double)(pGuiLeftIn + this.imageWidth) || pMouseY >= (double)(pGuiTopIn + this.imageHeight);
    }

    @Override
    public void draw(PoseStack poseStack, int pMouseX, int pMouseY, float pPartialTicks)
    {
        super.draw(poseStack, pMouseX, pMouseY, pPartialTicks);
        this.renderHoverHighlight(poseStack, pMouseX, pMouseY);
    }

    // Draws a small banner showing a single pattern on a gray base at the given position.
    private void renderPatternPreview(int pPatternIndex, int pX, int pY)
    {
        // A temporary banner item gets a tag with a gray base and the chosen pattern in white,
        // which is then read back as render layers. pPatternIndex indexes BannerPattern.values().
        ItemStack stack = new ItemStack(ItemRegistry.BANNER);
        stack.getOrCreateTagElement("BlockEntityTag").put("Patterns", (new BannerPatternBuilder()).addEntry(BannerPattern.BASE, DyeColor.GRAY).addEntry(BannerPattern.values()[pPatternIndex], DyeColor.WHITE).toNbt());
        // A fresh pose stack is used, so placement depends only on pX and pY. The flag is scaled
        // 6x with Y flipped to fit the 14-pixel cell.
        PoseStack bannerPose = new PoseStack();
        bannerPose.pushPose();
        bannerPose.translate(pX + 0.5F, pY + 16, 0.0D);
        bannerPose.scale(6.0F, -6.0F, 1.0F);
        bannerPose.translate(0.5D, 0.5D, 0.0D);
        bannerPose.translate(0.5D, 0.5D, 0.5D);
        float scale = 0.6666667F;
        bannerPose.scale(scale, -scale, -scale);
        RenderBufferManager renderbuffermanager$buffersource = this.minecraft.getRenderBuffers().getBlockCache();
        this.bannerPreview.rotateAngleX = 0.0F;
        this.bannerPreview.rotationPointY = -32.0F;
        List patterns = BannerBlockEntity.createPatterns(DyeColor.GRAY, BannerBlockEntity.getPatternTag(stack));
        // 15728880 is the full-bright packed light value
        BannerRenderer.renderPatterns(bannerPose, renderbuffermanager$buffersource, 15728880, DynamicLightTexture.DEFAULT_LIGHT, this.bannerPreview, Sheets.BANNER_BASE, true, patterns);
        bannerPose.popPose();
        // Flushing here draws each preview right away, before the next cell's blit.
        renderbuffermanager$buffersource.flushAll();
    }

    @Override
    public void renderBg(PoseStack poseStack, float pPartialTicks, int pMouseX, int pMouseY)
    {
        this.renderBackground(poseStack);
        RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
        RenderStateManager.bindTexture(0, LOOM_TEXTURE);
        final int posX = this.leftPos;
        final int posY = this.topPos;
        this.blit(poseStack, posX, posY, 0, 0, this.imageWidth, this.imageHeight);
        Slot bannerSlot = this.menu.getBannerSlot();
        Slot dyeSlot = this.menu.getDyeSlot();
        Slot patternSlot = this.menu.getPatternSlot();
        Slot resultSlot = this.menu.getResultSlot();

        // Each empty input slot gets a placeholder icon from the texture column right of the
        // image: the banner at u = imageWidth, the dye at +16 and the pattern at +32.
        if (!bannerSlot.hasItem())
        {
            this.blit(poseStack, posX + bannerSlot.x, posY + bannerSlot.y, this.imageWidth, 0, 16, 16);
        }

        if (!dyeSlot.hasItem())
        {
            this.blit(poseStack, posX + dyeSlot.x, posY + dyeSlot.y, this.imageWidth + 16, 0, 16, 16);
        }

        if (!patternSlot.hasItem())
        {
            this.blit(poseStack, posX + patternSlot.x, posY + patternSlot.y, this.imageWidth + 32, 0, 16, 16);
        }

        final int scrollbarX = posX + 119;
        final int scrollbarY = posY + 13 + (int)(41.0F * this.scrollProgress);
        // u 232 is the normal thumb and u 244 the one drawn when the grid is not scrollable.
        this.blit(poseStack, scrollbarX, scrollbarY, 232 + (this.scrollable ? 0 : 12), 0, 12, 15);
        DirectionVectors.clearTop();
        // The result preview is drawn at 24x scale at (139, 52).
        if (this.selectedPatterns != null && !this.patternsFull)
        {
            RenderBufferManager renderbuffermanager$buffersource = this.minecraft.getRenderBuffers().getBlockCache();
            poseStack.pushPose();
            poseStack.translate(posX + 139, posY + 52, 0.0D);
            poseStack.scale(24.0F, -24.0F, 1.0F);
            poseStack.translate(0.5D, 0.5D, 0.5D);
            float scale = 0.6666667F;
            poseStack.scale(scale, -scale, -scale);

            this.bannerPreview.rotateAngleX = 0.0F;
            this.bannerPreview.rotationPointY = -32.0F;
            BannerRenderer.renderPatterns(poseStack, renderbuffermanager$buffersource, 15728880, DynamicLightTexture.DEFAULT_LIGHT, this.bannerPreview, Sheets.BANNER_BASE, true, this.selectedPatterns);
            poseStack.popPose();
            renderbuffermanager$buffersource.flushAll();
        }
        else if (this.patternsFull)
        {
            this.blit(poseStack, posX + resultSlot.x - 2, posY + resultSlot.y - 2, this.imageWidth, 17, 17, 16);
        }

        if (this.scrollable)
        {
            int listX = posX + LIST_X;
            int listY = posY + LIST_Y;
            int lastVisibleIndex = this.scrollOffset + VISIBLE_ROWS * COLUMNS;

            // Drawing stops at index PATTERN_COUNT - FIXED_PATTERN_COUNT, so the last page can
            // leave cells blank.
            for (int patternIndex = this.scrollOffset; patternIndex < lastVisibleIndex && patternIndex < BannerPattern.PATTERN_COUNT - BannerPattern.FIXED_PATTERN_COUNT; ++patternIndex)
            {
                int visibleIndex = patternIndex - this.scrollOffset;
                int slotX = listX + visibleIndex % COLUMNS * SLOT_SIZE;
                int slotY = listY + visibleIndex / COLUMNS * SLOT_SIZE;
                RenderStateManager.bindTexture(0, LOOM_TEXTURE);
                int textureV = this.imageHeight;

                // Selected and hovered slots use texture rows below the normal one
                if (patternIndex == this.menu.getSelectedPattern())
                {
                    textureV += SLOT_SIZE;
                }
                else if (pMouseX >= slotX && pMouseY >= slotY && pMouseX < slotX + SLOT_SIZE && pMouseY < slotY + SLOT_SIZE)
                {
                    textureV += SLOT_SIZE * 2;
                }

                this.blit(poseStack, slotX, slotY, 0, textureV, SLOT_SIZE, SLOT_SIZE);
                this.renderPatternPreview(patternIndex, slotX, slotY);
            }
        }
        else if (this.hasSingleSlot)
        {
            int listX = posX + LIST_X;
            int listY = posY + LIST_Y;
            RenderStateManager.bindTexture(0, LOOM_TEXTURE);
            this.blit(poseStack, listX, listY, 0, this.imageHeight, SLOT_SIZE, SLOT_SIZE);
            this.renderPatternPreview(this.menu.getSelectedPattern(), listX, listY);
        }

        DirectionVectors.renderTop();
    }

    private void refreshPatterns()
    {
        ItemStack resultStack = this.menu.getResultSlot().getItem();

        if (resultStack.isEmpty())
        {
            this.selectedPatterns = null;
        }
        else
        {
            // A non-empty result must hold a BannerItem, because its dye color becomes the
            // preview's base layer.
            this.selectedPatterns = BannerBlockEntity.createPatterns(((BannerItem)resultStack.getItem()).getDyeColor(), BannerBlockEntity.getPatternTag(resultStack));
        }

        ItemStack bannerStack = this.menu.getBannerSlot().getItem();
        ItemStack dyeStack = this.menu.getDyeSlot().getItem();
        ItemStack patternStack = this.menu.getPatternSlot().getItem();

        CompoundTag blockTag = bannerStack.getOrCreateTagElement("BlockEntityTag");
        // Tag types 9 and 10 are the NBT list and compound ids, so this counts pattern compounds
        // in the banner's Patterns list. 6 or more marks the banner as full.
        this.patternsFull = blockTag.hasTagType("Patterns", 9) && !bannerStack.isEmpty() && blockTag.getList("Patterns", 10).size() >= 6;

        if (this.patternsFull)
        {
            this.selectedPatterns = null;
        }

        // The grid mode is recomputed only when some slot differs from its stored copy, so
        // repeated notices with unchanged slots leave it as it is.
        if (!ItemStack.isSameStack(bannerStack, this.lastBannerKey) || !ItemStack.isSameStack(dyeStack, this.lastDyeKey) || !ItemStack.isSameStack(patternStack, this.lastPatternKey))
        {
            this.scrollable = !bannerStack.isEmpty() && !dyeStack.isEmpty() && patternStack.isEmpty() && !this.patternsFull;
            this.hasSingleSlot = !this.patternsFull && !patternStack.isEmpty() && !bannerStack.isEmpty() && !dyeStack.isEmpty();
        }

        // Copies are stored so that later changes to the live stacks cannot alter the comparison.
        this.lastBannerKey = bannerStack.copy();
        this.lastDyeKey = dyeStack.copy();
        this.lastPatternKey = patternStack.copy();
    }
}
