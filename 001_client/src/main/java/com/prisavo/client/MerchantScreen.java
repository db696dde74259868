/*
 * Draws the trading screen: a list of up to seven trade rows, each a button that selects its
 * trade, plus the level title and an experience bar. scrollOffset is the index of the first shown
 * trade; mouseClicked arms scrollDragging when a press lands in the scroll track, mouseDragged
 * then maps the cursor to an offset, and mouseScrolled steps it. A row button turns its slot into
 * an absolute trade index, which selectTrade pushes to the menu and sends over the connection.
 * draw renders the rows from the menu's recipe list and then updates which buttons are visible.
 */
package com.prisavo.client;

import java.util.Iterator;

public final class MerchantScreen extends AbstractContainerGui {
    /**
     * One button per visible row; array position is the row slot, not the trade index.
     */
    private final MenuSlotButton[] tradeButtons = new MenuSlotButton[VISIBLE_TRADES];
    private static final int VISIBLE_TRADES = 7;
    /**
     * Index of the first visible trade; the drag and wheel handlers keep it within 0 to trade
     * count minus 7.
     */
    public int scrollOffset;
    private boolean scrollDragging;
    /**
     * Absolute index into the menu's recipe list, not a row slot.
     */
    private int selectedTradeIndex;
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/gui/container/villager2.png");
    private static final int TEXTURE_WIDTH = 256;
    private static final int TEXTURE_HEIGHT = 512;
    private static final int ROW_SPACING = 20;
    private static final int BORDER = 5;
    private static final int ROW_PADDING = 5;
    private static final int SLOT_WIDTH = 6;
    private static final int SCROLL_BAR_WIDTH = 6;
    private static final int HEADER_HEIGHT = 18;
    private static final int FIRST_ROW_OFFSET = HEADER_HEIGHT - 2;
    /**
     * Height of the scroll track, 139 pixels; the thumb drawn in it is 27 tall.
     */
    private static final int LIST_HEIGHT = 4 * 34 + 3;

    private static final TextNode merchantTitle;
    private static final TextNode separatorText;
    private static final TextNode deprecatedText;

    static {
        merchantTitle = new TranslatableComponent("merchant.trades");
        separatorText = new PlainTextComponent(" - ");
        deprecatedText = new TranslatableComponent("merchant.deprecated");
    }

    public MerchantScreen(BrewingStandMenu a, PlayerInventory a2, TextNode a3) {
        super(a, a2, a3);
        this.imageWidth = 276;
        this.inventoryLabelX = 107;
    }

    public static void drawTradeItemStack(MerchantScreen instance, PoseStack poseStack, ItemStack stack, int a2, int a3) {
        instance.renderTooltip(poseStack, stack, a2, a3);
    }

    private void drawScrollBar(PoseStack graphics, int a2, int a3, RecipeList merchantOffers) {
        // u is trade count minus 6. With 10 trades u = 4, v = 139 - (27 + 417/4) = 8 and w = 1 + 2
        // + 34 = 37, so offsets 0, 1, 2 place the thumb at 0, 37, 74, and offset 3, the last, is
        // pinned to 113.
        int u = merchantOffers.size() + 1 - VISIBLE_TRADES;
        if (u > 1) {
            // thumb moves by one step per scrolled row and sits at the bottom on the last one
            int v = 139 - (27 + (u - 1) * 139 / u);
            int w = 1 + v / u + 139 / u;
            int x = 113;
            int y = Math.min(113, this.scrollOffset * w);
            if (this.scrollOffset == u - 1) {
                y = 113;
            }

            blitRegion(graphics, a2 + 94, a3 + HEADER_HEIGHT + y, this.getBlitOffset(), 0.0F, 199.0F, 6, 27, 256, 512);
        } else {
            // With seven trades or fewer a different slice of the texture is drawn at the top of
            // the track.
            blitRegion(graphics, a2 + 94, a3 + HEADER_HEIGHT, this.getBlitOffset(), 6.0F, 199.0F, 6, 27, 256, 512);
        }

    }

    @Override
    public void renderBg(PoseStack graphics, float v, int i, int i1) {
        RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        RenderStateManager.bindTexture(0, TEXTURE);
        // Centres the panel; every blit here passes the 256 by 512 size of the texture sheet.
        int j = (this.width - this.imageWidth) / 2;
        int k = (this.height - this.imageHeight) / 2;
        blitRegion(graphics, j, k, this.getBlitOffset(), 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 512);
        RecipeList merchantOffers = ((BrewingStandMenu) this.menu).getRecipes();
        if (!merchantOffers.isEmpty()) {
            k = this.selectedTradeIndex;
            // Stops without the overlay when the selected index lies outside the list.
            if (k < 0 || k >= merchantOffers.size()) {
                return;
            }

            MerchantOffer merchantOffer = (MerchantOffer) merchantOffers.get(k);
            // A maxed-out selected offer gets an overlay at 182, 35 from the panel corner.
            if (merchantOffer.isMaxedOut()) {
                RenderStateManager.bindTexture(0, TEXTURE);
                RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
                blitRegion(graphics, this.leftPos + 83 + 99, this.topPos + 35, this.getBlitOffset(), 311.0F, 0.0F, 28, 21, 256, 512);
            }
        }

    }

    public static void drawItemStack(MerchantScreen instance, PoseStack poseStack, ItemStack stack, int a2, int a3) {
        instance.renderTooltip(poseStack, stack, a2, a3);
    }

    @Override
    public boolean mouseDragged(double a, double a2, int i, double v, double v1) {
        int j = ((BrewingStandMenu) this.menu).getRecipes().size();
        if (this.scrollDragging) {
            // maps the cursor position inside the scroll track to a first visible row
            int k = this.topPos + HEADER_HEIGHT;
            int l = k + LIST_HEIGHT;
            int m = j - VISIBLE_TRADES;
            // 13.5 is half the thumb height, so the thumb centre follows the cursor over the 112
            // pixels it can travel. With 10 trades (m = 3), a cursor 13.5 below the track top
            // gives 0 + 0.5, offset 0, and one 125.5 below gives 1 * 3 + 0.5, offset 3; the 0.5
            // rounds to the nearest offset before truncation.
            float f = ((float) a2 - (float) k - 13.5F) / ((float) (l - k) - 27.0F);
            f = f * (float) m + 0.5F;
            this.scrollOffset = MathUtils.clampInt((int) f, 0, m);
            return true;
        } else {
            return super.mouseDragged(a, a2, i, v, v1);
        }
    }

    public static void drawItemStackAt(MerchantScreen instance, PoseStack poseStack, ItemStack stack, int a2, int a3) {
        instance.renderTooltip(poseStack, stack, a2, a3);
    }

    @Override
    public void renderLabels(PoseStack graphics, int i, int j) {
        int k = ((BrewingStandMenu) this.menu).getBrewTime();
        // The menu's brew time serves as the level here: for 1 to 5, with isBrewing true, the
        // title gains " - " and the merchant.level text for that number, centred at 49 plus half
        // the panel width.
        if (k > 0 && k <= 5 && ((BrewingStandMenu) this.menu).isBrewing()) {
            TextBuilder formattedText = this.title.getFormatted().append(separatorText).append(new TranslatableComponent("merchant.level." + k));
            int l = this.font.getStringWidth(formattedText);
            int m = 49 + this.imageWidth / 2 - l / 2;
            this.font.drawString(graphics, formattedText, (float) m, 6.0F, 4210752);
        } else {
            this.font.drawString(graphics, this.title, (float) (49 + this.imageWidth / 2 - this.font.getStringWidth(this.title) / 2), 6.0F, 4210752);
        }

        this.font.drawString(graphics, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, 4210752);
        int i1 = this.font.getStringWidth(merchantTitle);
        this.font.drawString(graphics, merchantTitle, (float) (5 - i1 / 2 + 48), 6.0F, 4210752);
    }

    @Override
    public void init() {
        super.init();
        int i = (this.width - this.imageWidth) / 2;
        // The first row sits 18 pixels below the panel top and each later row 20 lower.
        int j = (this.height - this.imageHeight) / 2 + FIRST_ROW_OFFSET + 2;

        for (int k = 0; k < VISIBLE_TRADES; ++k) {
            MenuSlotButton writeBookButton = (MenuSlotButton) this.addWidget(new MenuSlotButton(this, i + BORDER, j, k, (button) -> {
                if (button instanceof MenuSlotButton) {
                    // Slot 2 with scrollOffset 3 selects trade 5.
                    this.selectedTradeIndex = ((MenuSlotButton) button).getSlotIndex() + this.scrollOffset;
                    this.selectTrade();
                }

            }));
            j += ROW_SPACING;
            this.tradeButtons[k] = writeBookButton;
        }

    }

    private void drawTradeArrow(PoseStack graphics, MerchantOffer merchantOffer, int i, int j) {
        RenderStateManager.clearDepthBuffer();
        RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
        RenderStateManager.bindTexture(0, TEXTURE);
        // The arrow uses a different texture column for maxed-out offers.
        if (merchantOffer.isMaxedOut()) {
            blitRegion(graphics, i + BORDER + 35 + ROW_SPACING, j + 3, this.getBlitOffset(), 25.0F, 171.0F, 10, 9, 256, 512);
        } else {
            blitRegion(graphics, i + BORDER + 35 + ROW_SPACING, j + 3, this.getBlitOffset(), 15.0F, 171.0F, 10, 9, 256, 512);
        }

    }

    private void drawLevelProgress(PoseStack guiGraphics, int a2, int a3, MerchantOffer a4) {
        RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
        RenderStateManager.bindTexture(0, TEXTURE);
        int x = ((BrewingStandMenu) this.menu).getBrewTime();
        int y = ((BrewingStandMenu) this.menu).getFuel();
        // The bar is drawn only below level 5, with the menu's fuel value as the experience.
        if (x < 5) {
            int k = 100;
            int l = 100;
            blitRegion(guiGraphics, a2 + 136, a3 + 16, this.getBlitOffset(), 0.0F, 186.0F, 102, 5, 256, 512);
            // A level starts at the experience the level below needed to rise; the first at 0.
            int levelStart = x > VillagerData.MIN_LEVEL ? VillagerData.getRequiredExperience(x - 1) : 0;
            if (y >= levelStart && VillagerData.isValidLevel(x)) {
                // f is pixels per experience point across the 100-pixel bar. If level x needs 110
                // and the level below needed 10, f = 1.0, and 40 experience fills 30 pixels, drawn
                // 31 wide.
                float f = 100.0F / (float) (VillagerData.getRequiredExperience(x) - levelStart);
                int m = MathUtils.floorFloatToInt(f * (float) (y - levelStart));
                k = Math.min(m, l);
                blitRegion(guiGraphics, a2 + 136, a3 + 16, this.getBlitOffset(), 0.0F, 191.0F, k + 1, 5, 256, 512);
                m = ((BrewingStandMenu) this.menu).getFuelAmount();
                if (m > 0) {
                    // The extra segment for the fuel amount is capped at the room left: with f =
                    // 1, k = 30 and amount 20 it is 20 pixels, and it never passes the bar's
                    // 100-pixel end.
                    int n = Math.min(MathUtils.floorFloatToInt((float) m * f), l - k);
                    blitRegion(guiGraphics, a2 + 136 + k + 1, a3 + 16 + 1, this.getBlitOffset(), 2.0F, 182.0F, n, 3, 256, 512);
                }
            }
        }

    }

    private boolean hasScrollBar(int slots) {
        return slots > VISIBLE_TRADES;
    }

    @Override
    public boolean mouseClicked(double a, double a2, int i) {
        // Cleared on every press, so a drag scrolls only if it began in the track.
        this.scrollDragging = false;
        int j = (this.width - this.imageWidth) / 2;
        int k = (this.height - this.imageHeight) / 2;
        // The track spans x 94 to 100 and y 18 to 158 from the panel corner, and counts only when
        // more than seven trades exist.
        if (this.hasScrollBar(((BrewingStandMenu) this.menu).getRecipes().size()) && a > (double) (j + 94) && a < (double) (j + 94 + 6) && a2 > (double) (k + HEADER_HEIGHT) && a2 <= (double) (k + HEADER_HEIGHT + LIST_HEIGHT + 1)) {
            this.scrollDragging = true;
        }

        return super.mouseClicked(a, a2, i);
    }

    @Override
    public boolean mouseScrolled(double a, double a2, double v) {
        int i = ((BrewingStandMenu) this.menu).getRecipes().size();
        if (this.hasScrollBar(i)) {
            int j = i - VISIBLE_TRADES;
            // A positive wheel delta moves toward the first trade; the int cast truncates, so from
            // offset 2 a delta of -0.5 gives 2.5, which stays 2.
            this.scrollOffset = (int) ((double) this.scrollOffset - v);
            this.scrollOffset = MathUtils.clampInt(this.scrollOffset, 0, j);
        }

        // Returns true even when the list cannot scroll, consuming the event.
        return true;
    }

    private void selectTrade() {
        ((BrewingStandMenu) this.menu).setDataValue(this.selectedTradeIndex);
        ((BrewingStandMenu) this.menu).selectRecipe(this.selectedTradeIndex);
        // Sent only after the menu has been updated with the same index.
        this.minecraft.getConnection().send(new IntMessage(this.selectedTradeIndex));
    }

    private void drawTradePrices(PoseStack graphics, ItemStack itemStack, ItemStack itemStack2, int i, int j) {
        this.itemRenderer.renderItem(itemStack, i, j);
        // Equal counts mean an unchanged price, drawn with normal decorations; otherwise the base
        // count, the adjusted count 14 pixels right, and a 9 by 2 mark are drawn.
        if (itemStack2.getCount() == itemStack.getCount()) {
            this.itemRenderer.renderItemDecorations(this.font, itemStack, i, j);
        } else {
            this.itemRenderer.renderItemCount(this.font, itemStack2, i, j, itemStack2.getCount() == 1 ? "1" : null);
            this.itemRenderer.renderItemCount(this.font, itemStack, i + 14, j, itemStack.getCount() == 1 ? "1" : null);
            RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
            RenderStateManager.bindTexture(0, TEXTURE);
            // Raising the blit offset by 300 puts the mark above the items just rendered; it is
            // restored right after so later draws are unaffected.
            this.setBlitOffset(this.getBlitOffset() + 300);
            blitRegion(graphics, i + 7, j + 12, this.getBlitOffset(), 0.0F, 176.0F, 9, 2, 256, 512);
            this.setBlitOffset(this.getBlitOffset() - 300);
        }

    }

    @Override
    public void draw(PoseStack poseStack, int i, int j, float v) {
        this.renderBackground(poseStack);
        super.draw(poseStack, i, j, v);
        RecipeList merchantOffers = ((BrewingStandMenu) this.menu).getRecipes();
        if (!merchantOffers.isEmpty()) {
            int k = (this.width - this.imageWidth) / 2;
            int l = (this.height - this.imageHeight) / 2;
            // m is the current row's y and advances 20 only for rows actually drawn; n is the x of
            // the price items.
            int m = l + FIRST_ROW_OFFSET + 1;
            int n = k + BORDER + 5;
            RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
            RenderStateManager.bindTexture(0, TEXTURE);
            this.drawScrollBar(poseStack, k, l, merchantOffers);
            int p = 0;
            Iterator offerIterator = merchantOffers.iterator();

            // Works as a for-each over all offers with p as the absolute index, then runs the code
            // after the rows once and breaks.
            while (true) {
                if (offerIterator.hasNext()) {
                    MerchantOffer merchantOffer = (MerchantOffer) offerIterator.next();
                    // Without a scroll bar every offer is drawn; with one only indices
                    // scrollOffset to scrollOffset + 6.
                    if (!this.hasScrollBar(merchantOffers.size()) || p >= this.scrollOffset && p < this.scrollOffset + VISIBLE_TRADES) {
                        ItemStack itemStack = merchantOffer.getBuy();
                        ItemStack itemStack2 = merchantOffer.getAdjustedBuyItem();
                        ItemStack itemStack3 = merchantOffer.getBuyB();
                        ItemStack itemStack4 = merchantOffer.getSell();
                        this.itemRenderer.blitOffset = 100.0F;
                        int q = m + 2;
                        // The adjusted price is the stack drawn; the base price supplies the count
                        // compared with it.
                        this.drawTradePrices(poseStack, itemStack2, itemStack, n, q);
                        if (!itemStack3.isEmpty()) {
                            this.itemRenderer.renderItem(itemStack3, k + BORDER + 35, q);
                            this.itemRenderer.renderItemDecorations(this.font, itemStack3, k + BORDER + 35, q);
                        }

                        this.drawTradeArrow(poseStack, merchantOffer, k, q);
                        this.itemRenderer.renderItem(itemStack4, k + BORDER + 68, q);
                        this.itemRenderer.renderItemDecorations(this.font, itemStack4, k + BORDER + 68, q);
                        m += ROW_SPACING;
                        this.itemRenderer.blitOffset = 0.0F;
                        ++p;
                        continue;
                    }

                    ++p;
                    continue;
                }

                // The selected offer drives the level bar and the maxed-out tooltip.
                MerchantOffer merchantOffer2 = (MerchantOffer) merchantOffers.get(this.selectedTradeIndex);
                if (((BrewingStandMenu) this.menu).isBrewing()) {
                    this.drawLevelProgress(poseStack, k, l, merchantOffer2);
                }

                // The tooltip needs a maxed-out selection, the cursor over the 22 by 21 area at
                // 186, 35, and isDirty on the menu.
                if (merchantOffer2.isMaxedOut() && this.isPointInRegion(186, 35, 22, 21, i, j) && ((BrewingStandMenu) this.menu).isDirty()) {
                    this.renderTooltip(poseStack, deprecatedText, i, j);
                }

                MenuSlotButton[] buttons = this.tradeButtons;
                int buttonCount = buttons.length;

                for (int index = 0; index < buttonCount; ++index) {
                    MenuSlotButton writeBookButton = buttons[index];
                    if (writeBookButton.isHoveredOrFocused()) {
                        writeBookButton.render(poseStack, i, j);
                    }

                    // With 3 trades, slots 0 to 2 are visible and 3 to 6 hidden.
                    writeBookButton.visible = writeBookButton.slotIndex < ((BrewingStandMenu) this.menu).getRecipes().size();
                }

                RenderStateManager.enableAlpha();
                break;
            }
        }

        // Runs even when the trade list is empty.
        this.renderHoverHighlight(poseStack, i, j);
    }
}
