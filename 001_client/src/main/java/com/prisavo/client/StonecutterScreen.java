/*
 * Stonecutter container screen that shows the menu's recipe results in a grid of 4 columns and 3
 * visible rows, 16 by 18 pixels per cell, with a scrollbar at x 119. scrollOffset is the index of
 * the first visible recipe and is always a multiple of 4. scrollAmount is the thumb position from
 * 0 to 1, and dragging and the wheel set both values together. The drawing, hover and click code
 * all walk the indices from scrollOffset up to scrollOffset plus 12 and map each index to a cell.
 * The menu's slot listener calls updateRecipes, which resets scrolling when the input slot
 * empties.
 */
package com.prisavo.client;

import java.util.List;

public final class StonecutterScreen extends AbstractContainerGui {

    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/gui/container/stonecutter.png");
    private static final int SLOTS_PER_ROW = 4;
    private static final int SLOTS_PER_COLUMN = 3;
    private static final int SCROLLBAR_HEIGHT = 54;
    private static final int SLOT_WIDTH = 16;
    private static final int SLOT_HEIGHT = 18;
    private static final int VISIBLE_SLOTS = 12;
    private static final int RECIPE_LIST_X = 52;
    private static final int SCROLL_BASE_Y = 15;
    private static final int RECIPE_LIST_Y = 14;

    private float scrollAmount;
    private boolean scrolling;
    private int scrollOffset;
    private boolean hasRecipes;

    public StonecutterScreen(StonecutterMenu stonecutterMenu, PlayerInventory inventory, TextNode component) {
        super(stonecutterMenu, inventory, component);
        // Registering here means every slot change re-evaluates hasRecipes.
        stonecutterMenu.setSlotUpdateListener(this::updateRecipes);
        inventoryLabelY--;
    }

    @Override
    public void renderBg(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
        renderBackground(poseStack);
        RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
        RenderStateManager.setClearColorSafe(1.0f, 1.0f, 1.0f, 1.0f);
        RenderStateManager.bindTexture(0, TEXTURE);
        int i = this.leftPos;
        int j = this.topPos;
        blit(poseStack, i, j, 0, 0, this.imageWidth, this.imageHeight);
        // The thumb travels over 41 pixels: scrollAmount 0.5 places it 20 pixels below the top of
        // the track.
        int k = (int)(41.0f * this.scrollAmount);
        this.blit(poseStack, i + 119, j + 15 + k, 176 + (this.canScroll() ? 0 : 12), 0, 12, 15);
        int l = this.leftPos + 52;
        int m = this.topPos + 14;
        int n = this.scrollOffset + 12;
        this.renderButtons(poseStack, mouseX, mouseY, l, m, n);
        this.renderItems(l, m, n);
    }

    @Override
    public void draw(PoseStack poseStack, int i, int j, float f) {
        super.draw(poseStack, i, j, f);
        this.renderHoverHighlight(poseStack, i, j);
    }

    @Override
    public void renderHoverHighlight(PoseStack poseStack, int mouseX, int mouseY) {
        super.renderHoverHighlight(poseStack, mouseX, mouseY);
        if (this.hasRecipes) {
            int i = this.leftPos + 52;
            int j = this.topPos + 14;
            int k = this.scrollOffset + 12;
            List<ItemAcceptor> list = ((StonecutterMenu) this.menu).getRecipes();
            int l = this.scrollOffset;
            while (l < k && l < ((StonecutterMenu) this.menu).getRecipeCount()) {
                int m = l - this.scrollOffset;
                // Cell position from the relative index m: m 5 is column 1, row 1, giving x i+16
                // and y j+20.
                int n = i + m % 4 * 16;
                int o = j + m / 4 * 18 + 2;
                if (mouseX >= n && mouseX < n + 16 && mouseY >= o && mouseY < o + 18) {
                    renderTooltip(poseStack, list.get(l).getResultItem(), mouseX, mouseY);
                }
                ++l;
            }
        }
    }

    private void renderButtons(PoseStack poseStack, int mouseX, int mouseY, int x, int y, int scrollOffset) {
        int i = this.scrollOffset;
        while (i < scrollOffset && i < ((StonecutterMenu) this.menu).getRecipeCount()) {
            int j = i - this.scrollOffset;
            int k = x + j % 4 * 16;
            int l = j / 4;
            int m = y + l * 18 + 2;
            // Button backgrounds sit below the main image in the texture: plain at imageHeight,
            // selected 18 pixels lower, hovered 36 pixels lower.
            int n = this.imageHeight;
            if (i == ((StonecutterMenu) this.menu).getSelectedRecipeIndex()) {
                n += 18;
            } else if (mouseX >= k && mouseY >= m && mouseX < k + 16 && mouseY < m + 18) {
                n += 36;
            }
            this.blit(poseStack, k, m - 1, 0, n, 16, 18);
            ++i;
        }
    }

    private void renderItems(int x, int y, int scrollOffset) {
        List<ItemAcceptor> list = ((StonecutterMenu) this.menu).getRecipes();
        int i = this.scrollOffset;
        while (i < scrollOffset && i < ((StonecutterMenu) this.menu).getRecipeCount()) {
            int j = i - this.scrollOffset;
            int k = x + j % 4 * 16;
            int l = j / 4;
            int m = y + l * 18 + 2;
            this.minecraft.getItemRenderer().renderGuiItem(list.get(i).getResultItem(), k, m);
            ++i;
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        this.scrolling = false;
        if (this.hasRecipes) {
            int i = this.leftPos + 52;
            int j = this.topPos + 14;
            int k = this.scrollOffset + 12;
            int l = this.scrollOffset;
            // Indices past the recipe count are tested too; a click acts only when clickMenuButton
            // returns true.
            while (l < k) {
                int m = l - this.scrollOffset;
                double d = mouseX - (double)(i + m % 4 * 16);
                double e = mouseY - (double)(j + m / 4 * 18);
                if (d >= 0.0 && e >= 0.0 && d < 16.0 && e < 18.0 && ((StonecutterMenu) this.menu).clickMenuButton(this.minecraft.player, l)) {
                    // On a hit, plays the select sound, sends the button index to the game mode
                    // and consumes the click.
                    Minecraft.getInstance().getSoundManager().play(PositionedSoundInstance.createMasterDefault(SoundEventKeys.UI_STONECUTTER_SELECT_RECIPE, 1.0f));
                    this.minecraft.gameMode.handleInventoryButtonClick(((StonecutterMenu) this.menu).containerId, l);
                    return true;
                }
                ++l;
            }
            int scrollbarX = this.leftPos + 119;
            // Pressing inside the 12 by 54 scrollbar area starts a drag; the flag is cleared at
            // the start of every click.
            int scrollbarY = this.topPos + 9;
            if (mouseX >= (double)scrollbarX && mouseX < (double)(scrollbarX + 12) && mouseY >= (double)scrollbarY && mouseY < (double)(scrollbarY + 54)) {
                this.scrolling = true;
            }
        }

        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.scrolling && this.canScroll()) {
            int i = this.topPos + 14;
            int j = i + 54;
            // Centres the 15-pixel thumb on the mouse. The track is 54 pixels high, which leaves
            // 39 pixels of travel, so a mouseY 27 pixels below the top gives (27-7.5)/39 = 0.5.
            this.scrollAmount = ((float)mouseY - (float)i - 7.5f) / ((float)(j - i) - 15.0f);
            this.scrollAmount = MathUtils.clampFloat(this.scrollAmount, 0.0f, 1.0f);
            // Rounds to the nearest row and converts rows to a recipe index: 0.5 with max scroll 3
            // gives row 2, which is offset 8.
            this.scrollOffset = (int)((double)(this.scrollAmount * (float)this.getMaxScroll()) + 0.5) * 4;
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollDelta) {
        if (this.canScroll()) {
            int i = this.getMaxScroll();
            // One wheel notch moves by one row's share of the range: with max scroll 4, a delta of
            // 1 lowers scrollAmount by 0.25.
            this.scrollAmount = (float)(this.scrollAmount - scrollDelta / (double)i);
            this.scrollAmount = MathUtils.clampFloat(this.scrollAmount, 0.0f, 1.0f);
            this.scrollOffset = (int)((double)(this.scrollAmount * (float)i) + 0.5) * 4;
        }
        return true;
    }

    private boolean canScroll() {
        // More than 12 recipes means more than the 3 visible rows can hold.
        return this.hasRecipes && ((StonecutterMenu) this.menu).getRecipeCount() > 12;
    }

    public int getMaxScroll() {
        // Rows needed minus the 3 visible rows: 13 recipes take 4 rows, so max scroll is 1.
        // canScroll guarantees at least 1, so mouseScrolled never divides by zero.
        return (((StonecutterMenu) this.menu).getRecipeCount() + 4 - 1) / 4 - 3;
    }

    private void updateRecipes() {
        this.hasRecipes = ((StonecutterMenu) this.menu).hasInputItem();
        if (!this.hasRecipes) {
            this.scrollAmount = 0.0f;
            this.scrollOffset = 0;
        }
    }
}
