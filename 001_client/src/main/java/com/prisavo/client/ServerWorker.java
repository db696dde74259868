/*
 * Screen that lists levels and lets the user play or delete the selected one. init builds the
 * list, starts a loading thread that is handed this screen, and adds delete, back and play
 * buttons. selectedIndex holds the current choice, with -1 meaning none; the delete and play
 * buttons are shown only while it holds a choice. Both actions run on new threads that receive
 * this screen and the index, and each click clears the selection afterwards. Each frame clears the
 * tooltip before drawing the list and draws it only if something set it again during that frame.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ServerWorker extends BaseScreen {

    public static final Logger LOGGER = LogManager.getLogger();
    public static final ResourceLocation blankSummary = new ResourceLocation(AttributeInstance.decodeText(""),
            AttributeInstance.decodeText(""));
    public static final ResourceLocation emptyLevelSummary = new ResourceLocation(AttributeInstance.decodeText(""),
            AttributeInstance.decodeText(""));
    public static final TextNode emptyMessage = new TranslatableComponent(AttributeInstance.decodeText(""));
    private static final TextNode warningMessage = new TranslatableComponent(AttributeInstance.decodeText(""));
    public static final TextNode placeholderText = new TranslatableComponent(AttributeInstance.decodeText(""));
    private final Screen2 parentScreen;
    public MenuSlot levelList;
    private ButtonWidget deleteButton;
    private ButtonWidget playButton;
    public int selectedIndex = -1;
    public boolean showWarning;
    @Nullable
    public TextNode tooltip;

    /**
     * This and the other static getters return this screen's minecraft or font field to callers
     * that hold only the screen.
     */
    public static Minecraft getMinecraft(ServerWorker aWorker) {
        return aWorker.minecraft;
    }

    public static Minecraft getMinecraftFromScreen(ServerWorker aWorker) {
        return aWorker.minecraft;
    }

    public static Minecraft getMinecraftOfScreen(ServerWorker aWorker) {
        return aWorker.minecraft;
    }

    public static TextRenderer getFont(ServerWorker e) {
        return e.font;
    }

    /**
     * This only scrolls the list; selectedIndex and the visibility of the buttons stay the same.
     */
    public void selectIndex(int idx) {
        levelList.scrollTo(idx);
    }

    public static TextRenderer getFontOfScreen(ServerWorker aWorker) {
        return aWorker.font;
    }

    @Override
    public void render(PoseStack stack, int mouseX, int mouseY, float delta) {
        // Cleared before the list draws, so a tooltip from an earlier frame is never shown again
        // unless it is set again.
        tooltip = null;
        renderBackground(stack);

        levelList.draw(stack, mouseX, mouseY, delta);
        drawCenteredComponent(stack, font, title, width / 2, 12, 0xffffff);

        if (tooltip != null) {
            renderTooltip(stack, tooltip, mouseX, mouseY);
        }

        // The warning appears only when the list has no items and showWarning has been set.
        if (levelList.getItemCount() == 0 && showWarning) {
            drawCenteredComponent(stack, font, warningMessage, width / 2, height / 2 - 20, 0xffffff);
        }

        super.render(stack, mouseX, mouseY, delta);
    }

    public ServerWorker(Screen2 parent) {
        super(new TranslatableComponent(AttributeInstance.decodeText("")));
        parentScreen = parent;
    }

    public void playLevel(final int index) {
        // Only the upper bound is checked here; the buttons that call this method are hidden while
        // selectedIndex is -1.
        if (index < levelList.getItemCount()) {
            new PlayLevelThread(this, AttributeInstance.decodeText(""), index).start();
        }
    }

    public void renderTooltip(PoseStack poseStack, @Nullable TextNode itemRenderer, int i, int j) {
        if (itemRenderer != null) {
            // The text sits 12 pixels right of and above the cursor inside a 3-pixel padded box;
            // with the mouse at (100, 50) the text is drawn at (112, 38) and the box spans (109,
            // 35) to (115 plus the text width, 49).
            int k = i + 12;
            int l = j - 12;
            fillGradientAtOffset(poseStack, k - 3, l - 3, k + font.measureWidth(itemRenderer) + 3, l + 8 + 3, -1073741824, -1073741824);
            font.drawComponent(poseStack, itemRenderer, k, l, 16777215);
        }
    }

    public void updateButtons() {
        // Both buttons are shown together, and only while selectedIndex is not -1.
        deleteButton.visible = hasSelection(selectedIndex);
        playButton.visible = hasSelection(selectedIndex);
    }

    public void deleteLevel(final int index) {
        if (index < levelList.getItemCount()) {
            new DeleteWorldThread(this, AttributeInstance.decodeText(""), index).start();
        }
    }

    private boolean hasSelection(int index) {
        return index != -1;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Key code 256 returns to a MatchListScreen built on the parent screen, matching the back
        // button; every other key goes to the base handler.
        if (keyCode == 256) {
            minecraft.setScreen(new MatchListScreen(parentScreen));
            return true;
        } else {
            return super.keyPressed(keyCode, scanCode, modifiers);
        }
    }

    public static TextRenderer getScreenFont(ServerWorker aWorker) {
        return aWorker.font;
    }

    @Override
    public void init() {
        minecraft.keyboardHandler.setSendRepeatsToGui(true);
        levelList = new MenuSlot(this);
        // levelList is assigned before the loading thread starts, because the thread is given this
        // screen and may reach the list at any time.
        new ChunkLoadThread(this, AttributeInstance.decodeText("")).start();
        addChild(levelList);
        // The three 100-wide buttons share one row 32 pixels above the bottom; on a screen 400
        // wide they start at x 26, 150 and 274, leaving a 24-pixel gap between each.
        deleteButton = addButton(new ButtonWidget(width / 2 - 154 - 20, height - 32, 100, 20, new TranslatableComponent(AttributeInstance.decodeText("")), button -> {
            deleteLevel(selectedIndex);
            selectedIndex = -1;
            updateButtons();
        }));
        addButton(new ButtonWidget(width / 2 - 50, height - 32, 100, 20, ComponentFactory.BACK, button -> minecraft.setScreen(new MatchListScreen(parentScreen))));
        playButton = addButton(new ButtonWidget(width / 2 + 54 + 20, height - 32, 100, 20, new TranslatableComponent(AttributeInstance.decodeText("")), button -> {
            playLevel(selectedIndex);
            selectedIndex = -1;
            updateButtons();
        }));
        // Sets the starting visibility, which hides both action buttons because selectedIndex
        // starts at -1.
        updateButtons();
    }
}
