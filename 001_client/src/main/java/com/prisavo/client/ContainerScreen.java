package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * The screen of a beacon-like menu (ChestContainerMenu): the payment slot over the player's
 * inventory, the two effects the menu has chosen (kept up to date as the menu's data changes), and
 * a Done button (FixedSizeWidget) that sends the two choices and closes the screen. Its buttons
 * (AbstractSlotButton) draw their tooltips through it, as the SlotContainer they belong to.
 */
public class ContainerScreen extends AbstractContainerGui implements SlotContainer, ContainerListener {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/gui/container/beacon.png");
    @Nullable
    public MobEffect primaryEffect;
    @Nullable
    public MobEffect secondaryEffect;
    /** How the screen's parts are drawn; set by attach, quads until then. */
    private DrawMode attachment = DrawMode.QUADS;
    private final Helper helper = new Helper(this);

    public ContainerScreen(ChestContainerMenu menu, PlayerInventory inventory, TextNode title) {
        super(menu, inventory, title);
        // Plain sizes: wide and tall enough for the menu's slots (the hotbar row starts at y 195).
        this.imageWidth = 230;
        this.imageHeight = 219;
        this.inventoryLabelY = this.imageHeight - 94;
        menu.addSlotListener(this);
    }

    /** The player whose menu the screen shows; it sends the screen's packets. */
    public static ClientPlayer getConnection(ContainerScreen screen) {
        return screen.minecraft.player;
    }

    /** The part that ends the screen: its controller closes the menu. */
    public static Helper getHelper(ContainerScreen screen) {
        return screen.helper;
    }

    @Override
    public void init() {
        super.init();
        // Plain place: the Done button sits right of the payment slot.
        this.addRenderableWidget(new FixedSizeWidget(this, this.leftPos + 164, this.topPos + 107));
        this.onInventoryClosed();
    }

    /**
     * Each tick the screen's buttons are told the level the menu has reached.
     */
    @Override
    public void onInventoryClosed() {
        int level = ((ChestContainerMenu) this.menu).getFirstDataValue();
        for (Object child : this.children()) {
            if (child instanceof ButtonHandler) {
                ((ButtonHandler) child).setIndex(level);
            }
        }
    }

    @Override
    public void removed() {
        this.menu.removeSlotListener(this);
        super.removed();
    }

    @Override
    public void renderBg(PoseStack poseStack, float partialTick, int mouseX, int mouseY) {
        RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        RenderStateManager.bindTexture(0, TEXTURE);
        this.blitAtOffset(poseStack, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);
    }

    @Override
    public void draw(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        super.draw(poseStack, mouseX, mouseY, partialTick);
        this.renderHoverHighlight(poseStack, mouseX, mouseY);
    }

    /** Draws a button's tooltip text at the mouse. */
    @Override
    public void renderSlot(PoseStack poseStack, TextNode text, int mouseX, int mouseY) {
        this.renderTooltip(poseStack, text, mouseX, mouseY);
    }

    @Override
    public void onDataChanged(AbstractContainerMenu menu, int dataIndex, int value) {
        // The menu's data 1 is the primary effect and data 2 the secondary (BlockEntityDataAdapter);
        // the menu reads data 1 as getFirstItemStack and data 2 as getSecondItemStack.
        this.primaryEffect = ((ChestContainerMenu) this.menu).getFirstItemStack();
        this.secondaryEffect = ((ChestContainerMenu) this.menu).getSecondItemStack();
    }

    @Override
    public void onSlotChanged(AbstractContainerMenu menu, int slotIndex, ItemStack stack) {
        // A changed payment slot changes what the buttons allow.
        this.onInventoryClosed();
    }

    @Override
    public void attach(DrawMode attachment) {
        this.attachment = attachment;
    }

    /** The text the screen's buttons show when hovered: the screen's title. */
    @Override
    public Object getValue() {
        return this.title;
    }

    /** The number of the menu's slots. */
    @Override
    public int getSize() {
        return this.menu.slots.size();
    }

    /**
     * What ends the screen (getHelper): its controller is the screen itself.
     */
    public static final class Helper {
        public final ContainerScreen controller;

        Helper(ContainerScreen controller) {
            this.controller = controller;
        }
    }

    /** Closes the screen's menu, and the screen with it. */
    public void activate() {
        this.onClose();
    }
}
