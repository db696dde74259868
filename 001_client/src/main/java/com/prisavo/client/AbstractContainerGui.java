package com.prisavo.client;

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
    private Slot hoveredSlot;

    public AbstractContainerGui(AbstractContainerMenu menu, PlayerInventory inventory, TextNode title) {
        super(title);
        this.menu = menu;
        this.playerInventoryTitle = new TranslatableComponent("container.inventory");
        this.inventoryLabelY = this.imageHeight - 94;
    }

    public abstract void renderBg(PoseStack poseStack, float partialTick, int mouseX, int mouseY);

    @Override
    public void init() {
        super.init();
        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;
    }

    @Override
    public void draw(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBg(poseStack, partialTick, mouseX, mouseY);
        super.draw(poseStack, mouseX, mouseY, partialTick);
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
     * Hands a click to the menu: on a slot, or with no slot and id -999 outside the image.
     */
    public void drawSlot(@Nullable Slot slot, int slotId, int button, ClickType clickType) {
        if (slot != null) {
            slotId = slot.index;
        }
        this.menu.clicked(slotId, button, clickType, this.minecraft.player);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (super.mouseClicked(mouseX, mouseY, button)) {
            return true;
        }
        Slot slot = this.findSlot(mouseX, mouseY);
        if (slot != null) {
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
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (super.keyPressed(keyCode, scanCode, modifiers)) {
            return true;
        }
        if (this.minecraft.options.keyInventory.matches(keyCode, scanCode)) {
            this.onClose();
            return true;
        }
        return false;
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

    @Override
    public void onClose() {
        this.minecraft.player.closeContainer();
    }
}
