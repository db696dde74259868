/*
 * Screen that lists the players of a UnitProfile and lets the user remove a player or toggle
 * operator status through RealmsApiClient calls. init lays out the list widget, fills it from
 * packManager.abilities and adds buttons whose handlers act on selectedIndex; updateButtons hides
 * the two selection buttons while nothing is selected. Each render resets the hover state, lets
 * the per-row icon helpers set hoverTooltip and hoverState, and draws the tooltip last. The dirty
 * flag, set once a removal confirmation closes, chooses whether leaving goes to the parent or to a
 * screen the parent creates.
 */
package com.prisavo.client;

import java.util.Iterator;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ListEditorScreen extends BaseScreen {
    /**
     * Set by the icon draw helpers when the cursor is over an icon, and reset to NONE at the start
     * of each render.
     */
    public EditMode hoverState;
    private static final Logger LOGGER;
    /**
     * Index captured when the removal confirmation opens; the confirmation callback removes this
     * index, not selectedIndex.
     */
    private int pendingIndex;
    public int listWidth;
    /**
     * Holds an x coordinate, half the screen width minus 160, used as the list widget's left edge
     * and the x of the count text.
     */
    public int listTop;
    /**
     * Set whenever a removal confirmation closes, confirmed or not, and makes returnToParent open
     * the parent's child screen.
     */
    private boolean dirty;
    private String selectedName;
    private static final TextNode removeTooltip;
    private static final TextNode downArrowTooltip;
    private ButtonWidget enableButton;
    private ButtonWidget toggleButton;
    private int leftPos;
    /**
     * -1 means no selection; isValidIndex treats only -1 as invalid.
     */
    public int selectedIndex;
    private static final TextNode countText;
    private ProfilePlayerListWidget entryList;
    private static final TextNode upArrowTooltip;
    private TextNode hoverTooltip;
    public final UnitProfile packManager;
    private static final ResourceLocation removeSprite;
    private final ProfileEditScreen parentScreen;
    private static final ResourceLocation downArrowSprite;
    private static final ResourceLocation upArrowSprite;
    private static final ResourceLocation headerSprite;

    /**
     * Draws the text 12 pixels right of and 12 pixels above the cursor on a box padded by 3
     * pixels, with the text height taken as 8; both gradient ends get the same color, so the box
     * is a flat fill. A null tooltip draws nothing.
     */
    public void renderHoverTooltip(PoseStack poseStack, @Nullable TextNode tooltip, int x, int y) {
        if (tooltip != null) {
            x += 12;
            y += -12;
            int textWidth = this.font.measureWidth(tooltip);
            this.fillGradientAtOffset(poseStack, x - 3, y - 3, x + textWidth + 3, y + 8 + 3, -1073741824, -1073741824);
            this.font.drawComponent(poseStack, tooltip, x, y, 16777215);
        }

    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Key code 256 leaves through returnToParent, so the dirty check applies; all other keys
        // go to the default handling.
        if (keyCode == 256) {
            this.returnToParent();
            return true;
        } else {
            return super.keyPressed(keyCode, scanCode, modifiers);
        }
    }

    public void renderUpArrow(PoseStack poseStack, int x, int y, int mouseX, int mouseY) {
        // Hover needs the cursor inside the 9-pixel box and also strictly between the top of slot
        // 1 and the bottom of slot 12 (its y plus 20), so icons drawn outside that band never
        // react. The sheet is 8x16 with two 8x8 frames, and hovering picks the lower frame at v=8.
        boolean hovered = mouseX >= x && mouseX <= x + 9 && mouseY >= y && mouseY <= y + 9 && mouseY < getSlotY(12) + 20 && mouseY > getSlotY(1);
        RenderStateManager.bindTexture(0, upArrowSprite);
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        DrawHelper.blitSubRegion(poseStack, x, y, 0.0F, hovered ? 8.0F : 0.0F, 8, 8, 8, 16);
        if (hovered) {
            this.hoverTooltip = upArrowTooltip;
            this.hoverState = EditMode.ARROW;
        }

    }

    public void renderDownArrow(PoseStack poseStack, int x, int y, int mouseX, int mouseY) {
        // Same hit test and two-frame 8x16 sheet as renderUpArrow, with the down-arrow tooltip.
        boolean hovered = mouseX >= x && mouseX <= x + 9 && mouseY >= y && mouseY <= y + 9 && mouseY < getSlotY(12) + 20 && mouseY > getSlotY(1);
        RenderStateManager.bindTexture(0, downArrowSprite);
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        DrawHelper.blitSubRegion(poseStack, x, y, 0.0F, hovered ? 8.0F : 0.0F, 8, 8, 8, 16);
        if (hovered) {
            this.hoverTooltip = downArrowTooltip;
            this.hoverState = EditMode.ARROW;
        }

    }

    @Override
    public void init() {
        // The list starts 160 pixels left of center and the buttons 12 pixels right of it; for a
        // width of 400 that gives 40 and 212.
        this.listTop = this.width / 2 - 160;
        this.listWidth = 150;
        this.leftPos = this.width / 2 + 12;
        // Key repeats are turned on here and turned off again in onClose.
        minecraft.keyboardHandler.setSendRepeatsToGui(true);
        this.entryList = new ProfilePlayerListWidget(this);
        this.entryList.setLeft(this.listTop);
        this.addChild(this.entryList);
        // Each PlayerInfo is added to the widget in list order.
        Iterator iterator = this.packManager.abilities.iterator();

        while(iterator.hasNext()) {
            PlayerInfo entry = (PlayerInfo)iterator.next();
            this.entryList.addEntry(entry);
        }

        // Passes both the parent screen and this screen to JoinServerScreen, together with the
        // profile.
        this.addWidget(new ButtonWidget(this.leftPos, this.getSlotY(1), this.listWidth + 10, 20, new TranslatableComponent(CriterionInstance.unmaskText("")), (button) -> {
            minecraft.setScreen(new JoinServerScreen(this.parentScreen, this, this.packManager));
        }));
        // Opens the removal confirmation for the current selection.
        this.enableButton = (ButtonWidget)this.addWidget((new ButtonWidget(this.leftPos, this.getSlotY(7), this.listWidth + 10, 20, new TranslatableComponent(AttributeInstance.decodeText("")), (button) -> {
            this.selectEntry(this.selectedIndex);
        })));
        // Chooses by the entry's current operator flag: revoke when it is set, grant when it is
        // not.
        this.toggleButton = (ButtonWidget)this.addWidget((new ButtonWidget(this.leftPos, this.getSlotY(9), this.listWidth + 10, 20, new TranslatableComponent(CriterionInstance.unmaskText("")), (button) -> {
            PlayerInfo entry = (PlayerInfo)this.packManager.abilities.get(this.selectedIndex);
            if (entry.isOperator()) {
                this.disable(this.selectedIndex);
            } else {
                this.enable(this.selectedIndex);
            }

        })));
        // With listWidth 150 this button starts at leftPos+77 and is 83 wide, so it ends at
        // leftPos+160, the same right edge as the 160-wide buttons above.
        this.addWidget((new ButtonWidget(this.leftPos + this.listWidth / 2 + 2, this.getSlotY(12), this.listWidth / 2 + 10 - 2, 20, ComponentFactory.BACK, (button) -> {
            this.returnToParent();
        })));
        // Must run after both selection buttons are created, because updateButtons writes to their
        // visible flags.
        this.updateButtons();
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // Cleared every frame, so a tooltip only shows while an icon drawn in this frame reports
        // hover.
        this.hoverTooltip = null;
        this.hoverState = EditMode.NONE;
        this.renderHeader(poseStack);
        if (this.entryList != null) {
            this.entryList.draw(poseStack, mouseX, mouseY, partialTick);
        }

        drawCenteredComponent(poseStack, this.font, title, this.width / 2, 17, 16777215);
        // listBottom is the bottom of the slot 12 row; the textured quad fills the area from there
        // to the bottom of the screen.
        int listBottom = this.getSlotY(12) + 20;
        BufferPool bufferPool = BufferPool.getInstance();
        VertexBuilder builder = bufferPool.getBuffer();
        RenderStateManager.setCurrentShader(GameRenderer::getPositionTexColorShader);
        RenderStateManager.bindTexture(0, headerSprite);
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        float textureSize = 32.0F;
        builder.begin(DrawMode.QUADS, ShapeTables.POSITION_TEX_COLOR);
        // UV values divide pixel extents by 32, so the texture repeats every 32 pixels; a
        // 96-pixel-tall strip gets v from 0 to 3. Each vertex is tinted 64,64,64 at full alpha.
        builder.vertex(0.0D, height, 0.0D).addPointTexture(0.0F, (height - listBottom) / 32.0F + 0.0F).createVertexPart(64, 64, 64, 255).endVertex();
        builder.vertex(width, height, 0.0D).addPointTexture(width / 32.0F, (height - listBottom) / 32.0F + 0.0F).createVertexPart(64, 64, 64, 255).endVertex();
        builder.vertex(width, listBottom, 0.0D).addPointTexture(width / 32.0F, 0.0F).createVertexPart(64, 64, 64, 255).endVertex();
        builder.vertex(0.0D, listBottom, 0.0D).addPointTexture(0.0F, 0.0F).createVertexPart(64, 64, 64, 255).endVertex();
        bufferPool.release();
        // The player count is appended only when both the profile and its list exist; otherwise
        // only the label is drawn.
        if (this.packManager != null && this.packManager.abilities != null) {
            this.font.drawComponentPlain(poseStack, (new PlainTextComponent("")).append(countText).addText(AttributeInstance.decodeText("")).addText(Integer.toString(this.packManager.abilities.size())).addText(CriterionInstance.unmaskText("")), this.listTop, this.getSlotY(0), 10526880);
        } else {
            this.font.drawComponentPlain(poseStack, countText, this.listTop, this.getSlotY(0), 10526880);
        }

        // The tooltip is drawn after super.render so it lies on top of the widgets.
        super.render(poseStack, mouseX, mouseY, partialTick);
        if (this.packManager != null) {
            this.renderHoverTooltip(poseStack, this.hoverTooltip, mouseX, mouseY);
        }

    }

    public void renderRemoveButton(PoseStack poseStack, int x, int y, int mouseX, int mouseY) {
        boolean hovered = mouseX >= x && mouseX <= x + 9 && mouseY >= y && mouseY <= y + 9 && mouseY < getSlotY(12) + 20 && mouseY > getSlotY(1);
        RenderStateManager.bindTexture(0, removeSprite);
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        DrawHelper.blitSubRegion(poseStack, x, y, 0.0F, hovered ? 7.0F : 0.0F, 8, 7, 8, 14);
        if (hovered) {
            this.hoverTooltip = removeTooltip;
            this.hoverState = EditMode.REMOVE;
        }

    }

    /**
     * Uses the request's return value right away, so the request finishes before this method
     * returns; the returned list resets the operator flag of every entry. On
     * RealmsServiceException the error is logged and the flags stay as they were.
     */
    public void disable(int index) {
        this.updateButtons();
        RealmsApiClient client = RealmsApiClient.create();
        String uuid = ((PlayerInfo)this.packManager.abilities.get(index)).getUuid();

        try {
            StringListLoader result = client.revokeOperator(this.packManager.version, uuid);
            this.setEnabledPacks(result);
        } catch (RealmsServiceException exception) {
            LOGGER.error(CriterionInstance.unmaskText(""));
        }

    }

    /**
     * Only -1 counts as no selection; other out-of-range values pass this check, and selectEntry
     * does its own bounds check.
     */
    private boolean isValidIndex(int index) {
        return index != -1;
    }

    /**
     * Sets each entry's operator flag to whether its name is in result.values, so entries missing
     * from the result lose the flag.
     */
    private void setEnabledPacks(StringListLoader result) {
        Iterator iterator = this.packManager.abilities.iterator();

        while(iterator.hasNext()) {
            PlayerInfo entry = (PlayerInfo)iterator.next();
            entry.setOperator(result.values.contains(entry.getName()));
        }

    }

    /**
     * Both indices start at -1, meaning nothing is selected or pending.
     */
    public ListEditorScreen(ProfileEditScreen parentScreen, UnitProfile packManager) {
        super(new TranslatableComponent(AttributeInstance.decodeText("")));
        this.hoverState = EditMode.NONE;
        this.pendingIndex = -1;
        this.selectedIndex = -1;
        this.parentScreen = parentScreen;
        this.packManager = packManager;
    }

    @Override
    public void onClose() {
        minecraft.keyboardHandler.setSendRepeatsToGui(false);
    }

    /**
     * Same flow as disable, but calls grantOperator and logs a different message on failure.
     */
    public void enable(int index) {
        this.updateButtons();
        RealmsApiClient client = RealmsApiClient.create();
        String uuid = ((PlayerInfo)this.packManager.abilities.get(index)).getUuid();

        try {
            StringListLoader result = client.grantOperator(this.packManager.version, uuid);
            this.setEnabledPacks(result);
        } catch (RealmsServiceException exception) {
            LOGGER.error(AttributeInstance.decodeText(""));
        }

    }

    public static TextRenderer getFont(ListEditorScreen screen) {
        return screen.font;
    }

    private void removeEntry(int index) {
        // Removing by index shifts every later entry down by one.
        this.packManager.abilities.remove(index);
    }

    /**
     * Both buttons are visible exactly when selectedIndex is not -1.
     */
    public void updateButtons() {
        this.enableButton.visible = this.isValidIndex(this.selectedIndex);
        this.toggleButton.visible = this.isValidIndex(this.selectedIndex);
    }

    static {
        LOGGER = LogManager.getLogger();
        downArrowTooltip = new TranslatableComponent(CriterionInstance.unmaskText(""));
        upArrowTooltip = new TranslatableComponent(AttributeInstance.decodeText(""));
        removeTooltip = new TranslatableComponent(CriterionInstance.unmaskText(""));
        countText = new TranslatableComponent(AttributeInstance.decodeText(""));
        removeSprite = new ResourceLocation(CriterionInstance.unmaskText(""), AttributeInstance.decodeText(""));
        headerSprite = new ResourceLocation(CriterionInstance.unmaskText(""), AttributeInstance.decodeText(""));
        downArrowSprite = new ResourceLocation(CriterionInstance.unmaskText(""), AttributeInstance.decodeText(""));
        upArrowSprite = new ResourceLocation(CriterionInstance.unmaskText(""), AttributeInstance.decodeText(""));
    }

    private void returnToParent() {
        if (this.dirty) {
            // After a removal confirmation has closed, a fresh screen from the parent is opened
            // instead of the parent itself.
            minecraft.setScreen(this.parentScreen.createChildScreen());
        } else {
            minecraft.setScreen(this.parentScreen);
        }

    }

    public static int scaledRow(int slot) {
        // Static pass-through to getSlotY, the same as scaledColumn and scaledLine.
        return getSlotY(slot);
    }

    /**
     * After updateButtons, an index outside the list (including -1) does nothing. For a valid
     * index the UUID and index are saved in fields before the confirmation opens, because the
     * callback runs later and reads them from there.
     */
    public void selectEntry(final int index) {
        this.updateButtons();
        if (index >= 0 && index < this.packManager.abilities.size()) {
            PlayerInfo entry = (PlayerInfo)this.packManager.abilities.get(index);
            this.selectedName = entry.getUuid();
            this.pendingIndex = index;
            ConfirmScreen confirmScreen = new ConfirmScreen((confirmed) -> {
                if (confirmed) {
                    RealmsApiClient client = RealmsApiClient.create();

                    try {
                        // If the remote removal throws, the error is logged and the entry is still
                        // removed from the local list.
                        client.removeMember(this.packManager.version, this.selectedName);
                    } catch (RealmsServiceException exception) {
                        LOGGER.error(AttributeInstance.decodeText(""));
                    }

                    this.removeEntry(this.pendingIndex);
                    this.selectedIndex = -1;
                    this.updateButtons();
                }

                // Runs for both answers, so cancelling also marks the screen dirty, and this
                // screen is shown again in place of the confirmation.
                this.dirty = true;
                minecraft.setScreen(this);
            }, new PlainTextComponent(AttributeInstance.decodeText("")), (new TranslatableComponent(CriterionInstance.unmaskText(""))).addText(AttributeInstance.decodeText("")).addText(entry.getName()).addText(CriterionInstance.unmaskText("")));
            minecraft.setScreen(confirmScreen);
        }

    }

    public static int scaledColumn(int slot) {
        return getSlotY(slot);
    }

    public static int scaledLine(int slot) {
        return getSlotY(slot);
    }
}
