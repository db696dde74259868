package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * A screen that shows a menu's slots over a background image centred on the screen. Clicks on
 * slots go to the menu; the item under the mouse shows its tooltip, and the carried item follows
 * the mouse. Subclasses draw the background and may add their own widgets.
 */
public abstract class AbstractContainerGui extends Screen2 {
    /**
     * The player's inventory image, which also holds the effect frames.
     */
    public static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation("textures/gui/container/inventory.png");
    private static final int LABEL_COLOR = 4210752;
    private static final int SLOT_HIGHLIGHT_COLOR = -2130706433;

    public final AbstractContainerMenu menu;
    public final TextNode playerInventoryTitle;
    public int imageWidth = 176;
    public int imageHeight = 166;
    public int leftPos;
    public int topPos;
    public int titleX = 8;
    public int titleY = 6;
    public int inventoryLabelX = 8;
    public int inventoryLabelY;
    @Nullable
    protected Slot hoveredSlot;
    /**
     * The slots the carried stack has been dragged over while a button is held; on release the
     * stack is spread over them.
     */
    protected final Set<Slot> dragSlots = Sets.newLinkedHashSet();
    private int dragButton = -1;
    /**
     * Set by a screen that lets the game go on reading its movement keys while it is open.
     */
    public boolean allowPassThrough;
    /**
     * Cleared by a screen that draws its own background behind the panel (HopperScreen).
     */
    public boolean showBackground = true;
    /**
     * Parts that are drawn with the screen but take no input; one also added as a widget is
     * drawn once, as a widget.
     */
    private final List<Drawable> renderOnly = Lists.newArrayList();
    private final Set<Object> addedAsWidgets = Sets.newHashSet();

    public AbstractContainerGui(AbstractContainerMenu menu, PlayerInventory inventory, TextNode title) {
        super(title);
        this.menu = menu;
        this.playerInventoryTitle = new TranslatableComponent("container.inventory");
        this.inventoryLabelY = this.imageHeight - 94;
    }

    public abstract void renderBg(PoseStack poseStack, float partialTick, int mouseX, int mouseY);

    @Override
    public void init() {
        this.renderOnly.clear();
        this.addedAsWidgets.clear();
        super.init();
        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;
    }

    @Override
    public void draw(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBg(poseStack, partialTick, mouseX, mouseY);
        super.draw(poseStack, mouseX, mouseY, partialTick);
        for (Drawable part : this.renderOnly) {
            if (!this.addedAsWidgets.contains(part)) {
                part.draw(poseStack, mouseX, mouseY, partialTick);
            }
        }
        this.hoveredSlot = null;
        for (Slot slot : this.menu.slots) {
            if (!slot.isActive()) {
                continue;
            }
            int x = this.leftPos + slot.x;
            int y = this.topPos + slot.y;
            if (slot.hasItem()) {
                this.itemRenderer.renderItem(slot.getItem(), x, y);
                this.itemRenderer.renderItemDecorations(this.font, slot.getItem(), x, y);
            }
            if (this.isPointInRegion(slot.x, slot.y, 16, 16, mouseX, mouseY)) {
                this.hoveredSlot = slot;
                renderSlotHighlight(poseStack, x, y, this.getBlitOffset());
            }
        }
        poseStack.pushPose();
        poseStack.translate(this.leftPos, this.topPos, 0.0D);
        this.renderLabels(poseStack, mouseX, mouseY);
        poseStack.popPose();
        ItemStack carried = this.menu.getCarried();
        if (!carried.isEmpty()) {
            this.itemRenderer.renderItem(carried, mouseX - 8, mouseY - 8);
            this.itemRenderer.renderItemDecorations(this.font, carried, mouseX - 8, mouseY - 8);
        }
    }

    /**
     * The title and the player's inventory label, relative to the image.
     */
    public void renderLabels(PoseStack poseStack, int mouseX, int mouseY) {
        this.font.drawComponentPlain(poseStack, this.title, (float) this.titleX, (float) this.titleY, LABEL_COLOR);
        this.font.drawComponentPlain(poseStack, this.playerInventoryTitle, (float) this.inventoryLabelX, (float) this.inventoryLabelY, LABEL_COLOR);
    }

    /**
     * The translucent white square over the slot under the mouse.
     */
    public static void renderSlotHighlight(PoseStack poseStack, int x, int y, int blitOffset) {
        fillGradient(poseStack, x, y, x + 16, y + 16, SLOT_HIGHLIGHT_COLOR, SLOT_HIGHLIGHT_COLOR, blitOffset);
    }

    /**
     * The tooltip of the item under the mouse, while nothing is carried.
     */
    public void renderHoverHighlight(PoseStack poseStack, int mouseX, int mouseY) {
        if (this.menu.getCarried().isEmpty() && this.hoveredSlot != null && this.hoveredSlot.hasItem()) {
            this.renderTooltip(poseStack, this.hoveredSlot.getItem(), mouseX, mouseY);
        }
    }

    /**
     * Whether the point lies on the region, given relative to the image, or within a pixel of it.
     */
    public boolean isPointInRegion(int x, int y, int width, int height, double pointX, double pointY) {
        pointX -= this.leftPos;
        pointY -= this.topPos;
        return pointX >= (double) (x - 1) && pointX < (double) (x + width + 1) && pointY >= (double) (y - 1) && pointY < (double) (y + height + 1);
    }

    public boolean isHoveringOutsideBounds(double mouseX, double mouseY, int guiLeft, int guiTop, int mouseButton) {
        return mouseX < (double) guiLeft || mouseY < (double) guiTop || mouseX >= (double) (guiLeft + this.imageWidth) || mouseY >= (double) (guiTop + this.imageHeight);
    }

    @Nullable
    private Slot findSlot(double mouseX, double mouseY) {
        for (Slot slot : this.menu.slots) {
            if (slot.isActive() && this.isPointInRegion(slot.x, slot.y, 16, 16, mouseX, mouseY)) {
                return slot;
            }
        }
        return null;
    }

    /**
     * Hands a click to the menu, and tells the server of it: on a slot, or with no slot and id
     * -999 outside the image.
     */
    public void drawSlot(@Nullable Slot slot, int slotId, int button, ClickType clickType) {
        if (slot != null) {
            slotId = slot.index;
        }
        this.minecraft.gameMode.sendWindowClick(this.menu.containerId, slotId, button, clickType, this.minecraft.player);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (super.mouseClicked(mouseX, mouseY, button)) {
            return true;
        }
        Slot slot = this.findSlot(mouseX, mouseY);
        if (slot != null) {
            if (!Screen2.isShiftDown() && !this.menu.getCarried().isEmpty() && this.menu.canDragTo(slot)) {
                this.dragSlots.clear();
                this.dragButton = button;
                this.dragSlots.add(slot);
                return true;
            }
            this.drawSlot(slot, slot.index, button, Screen2.isShiftDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
            return true;
        }
        if (this.isHoveringOutsideBounds(mouseX, mouseY, this.leftPos, this.topPos, button)) {
            this.drawSlot(null, AbstractContainerMenu.SLOT_CLICKED_OUTSIDE, button, ClickType.PICKUP);
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        Slot slot = this.findSlot(mouseX, mouseY);
        if (slot != null && !this.menu.getCarried().isEmpty() && this.menu.canDragTo(slot)
                && (this.dragButton == -1 || this.dragButton == button)) {
            this.dragButton = button;
            this.dragSlots.add(slot);
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * Ends a drag: over two or more slots the carried stack is spread by the menu's quick-craft
     * steps (start, one step per slot, end), the button choosing how it is shared.
     */
    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (button == this.dragButton && this.dragSlots.size() > 1) {
            int type = button == 0 ? AbstractContainerMenu.QUICKCRAFT_TYPE_CHARITABLE : AbstractContainerMenu.QUICKCRAFT_TYPE_GREEDY;
            this.drawSlot(null, AbstractContainerMenu.SLOT_CLICKED_OUTSIDE, quickcraftMask(AbstractContainerMenu.QUICKCRAFT_HEADER_START, type), ClickType.QUICK_CRAFT);
            for (Slot slot : this.dragSlots) {
                this.drawSlot(slot, slot.index, quickcraftMask(AbstractContainerMenu.QUICKCRAFT_HEADER_CONTINUE, type), ClickType.QUICK_CRAFT);
            }
            this.drawSlot(null, AbstractContainerMenu.SLOT_CLICKED_OUTSIDE, quickcraftMask(AbstractContainerMenu.QUICKCRAFT_HEADER_END, type), ClickType.QUICK_CRAFT);
            this.dragSlots.clear();
            this.dragButton = -1;
            return true;
        }
        if (button == this.dragButton && this.dragSlots.size() == 1) {
            Slot slot = this.dragSlots.iterator().next();
            this.drawSlot(slot, slot.index, button, ClickType.PICKUP);
            this.dragSlots.clear();
            this.dragButton = -1;
            return true;
        }
        this.dragSlots.clear();
        this.dragButton = -1;
        return super.mouseReleased(mouseX, mouseY, button);
    }

    /**
     * The button value the menu reads back with getQuickcraftHeader (low two bits) and
     * getDragType (next two bits).
     */
    private static int quickcraftMask(int header, int type) {
        return header & 3 | (type & 3) << 2;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (super.keyPressed(keyCode, scanCode, modifiers)) {
            return true;
        }
        if (this.minecraft.options.keyInventory.matches(keyCode, scanCode)) {
            this.onClose();
            return true;
        }
        return this.checkHotbarSwap(keyCode, scanCode);
    }

    /**
     * A hotbar key pressed over a slot swaps that slot with the matching hotbar slot. Returns
     * whether the key was a hotbar key.
     */
    public boolean checkHotbarSwap(int keyCode, int scanCode) {
        if (this.menu.getCarried().isEmpty() && this.hoveredSlot != null) {
            for (int i = 0; i < 9; ++i) {
                if (this.minecraft.options.hotbarKeys[i].matches(keyCode, scanCode)) {
                    this.drawSlot(this.hoveredSlot, this.hoveredSlot.index, i, ClickType.SWAP);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A single line of hover text, such as a tab's name.
     */
    public void renderHoverText(PoseStack poseStack, TextNode text, int mouseX, int mouseY) {
        this.renderTooltip(poseStack, text, mouseX, mouseY);
    }

    /**
     * The given tooltip lines of an item; the item's tooltip image, if any, has no renderer here,
     * so only the lines are drawn.
     */
    public void renderTooltipLines(PoseStack poseStack, List lines, Optional image, int mouseX, int mouseY) {
        this.renderTooltip(poseStack, lines, mouseX, mouseY);
    }

    @Override
    public <T> T addWidget(T widget) {
        this.addedAsWidgets.add(widget);
        return super.addWidget(widget);
    }

    /**
     * Adds a part that is drawn with the screen but gets no input.
     */
    public <T extends Drawable> T addRenderableOnly(T widget) {
        this.renderOnly.add(widget);
        return widget;
    }

    /**
     * Gives the keyboard focus to the part.
     */
    public void setFocused(@Nullable InputListener listener) {
        this.setFocusedChild(listener);
    }

    /**
     * Shows the screen again at a new size, rebuilding its widgets.
     */
    public void reinitialize(Minecraft minecraft, int width, int height) {
        this.init(minecraft, width, height);
    }

    /**
     * The window changed size: the screen is laid out again for it.
     */
    public void resize(Minecraft minecraft, int width, int height) {
        this.drawBackground(minecraft, width, height);
    }

    /**
     * The re-layout step resize runs, under the name screens that keep typed text across it
     * (AnvilScreen) override.
     */
    public void drawBackground(Minecraft minecraft, int width, int height) {
        this.reinitialize(minecraft, width, height);
    }

    @Override
    public void tick() {
        super.tick();
        this.onInventoryClosed();
    }

    /**
     * Runs every tick while the screen is open; subclasses tick their own parts here.
     */
    public void onInventoryClosed() {
    }

    /**
     * The game goes on while a menu is open: the server acts on its clicks.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * The menu closes on both sides (the server is told).
     */
    @Override
    public void onClose() {
        this.minecraft.player.resetContainer();
    }
}
