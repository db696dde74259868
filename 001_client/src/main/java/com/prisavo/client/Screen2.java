package com.prisavo.client;

import com.google.common.collect.Lists;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.lwjgl.glfw.GLFW;

/**
 * A full-window screen: it holds the widgets it adds, draws them over its background and hands
 * them the mouse and keyboard. The client sizes it with init(minecraft, width, height) when it is
 * shown; subclasses add their widgets in init().
 */
public abstract class Screen2 extends OwnedComponent implements Drawable, InputListener {
    public final TextNode title;
    public Minecraft minecraft;
    public TextRenderer font;
    public ItemRenderer itemRenderer;
    public int width;
    public int height;
    /** The narration markDirty gave last. */
    private String lastNarration = "";
    private final List<Object> widgets = Lists.newArrayList();

    protected Screen2(TextNode title) {
        this.title = title;
    }

    /**
     * A screen that shows no title, such as the title screen with its logo.
     */
    protected Screen2() {
        this(ComponentFactory.EMPTY);
    }

    public static boolean isShiftDown() {
        long window = Minecraft.getInstance().getWindow().getHandle();
        return GlfwInput.isKeyDown(window, GLFW.GLFW_KEY_LEFT_SHIFT) || GlfwInput.isKeyDown(window, GLFW.GLFW_KEY_RIGHT_SHIFT);
    }

    /**
     * The command key on a Mac, control elsewhere.
     */
    public static boolean isControlDown() {
        long window = Minecraft.getInstance().getWindow().getHandle();
        if (Minecraft.ON_OSX) {
            return GlfwInput.isKeyDown(window, GLFW.GLFW_KEY_LEFT_SUPER) || GlfwInput.isKeyDown(window, GLFW.GLFW_KEY_RIGHT_SUPER);
        }
        return GlfwInput.isKeyDown(window, GLFW.GLFW_KEY_LEFT_CONTROL) || GlfwInput.isKeyDown(window, GLFW.GLFW_KEY_RIGHT_CONTROL);
    }

    public static boolean isAltDown() {
        long window = Minecraft.getInstance().getWindow().getHandle();
        return GlfwInput.isKeyDown(window, GLFW.GLFW_KEY_LEFT_ALT) || GlfwInput.isKeyDown(window, GLFW.GLFW_KEY_RIGHT_ALT);
    }

    private static boolean isShortcut(int keyCode, int key) {
        return keyCode == key && isControlDown() && !isShiftDown() && !isAltDown();
    }

    public static boolean isSelectAll(int keyCode) {
        return isShortcut(keyCode, GLFW.GLFW_KEY_A);
    }

    public static boolean isCopy(int keyCode) {
        return isShortcut(keyCode, GLFW.GLFW_KEY_C);
    }

    public static boolean isPaste(int keyCode) {
        return isShortcut(keyCode, GLFW.GLFW_KEY_V);
    }

    public static boolean isCut(int keyCode) {
        return isShortcut(keyCode, GLFW.GLFW_KEY_X);
    }

    /**
     * Called when the client shows this screen: takes the size and rebuilds the widgets.
     */
    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.itemRenderer = minecraft.getItemRenderer();
        this.width = width;
        this.height = height;
        this.widgets.clear();
        this.setFocusedChild(null);
        this.init();
    }

    /**
     * Adds this screen's widgets; a screen without widgets keeps it as it is.
     */
    public void init() {
    }

    public <T> T addWidget(T widget) {
        this.widgets.add(widget);
        return widget;
    }

    public ButtonWidget addButton(ButtonWidget button) {
        return this.addWidget(button);
    }

    /**
     * A cycling button is added as any other button.
     */
    public CycleButton addButton(CycleButton button) {
        return this.addWidget(button);
    }

    /**
     * The name other screens give addWidget: the widget is drawn and gets the input.
     */
    public <T> T addRenderableWidget(T widget) {
        return this.addWidget(widget);
    }

    /**
     * Takes one widget off the screen; if it had the focus, no widget has it now.
     */
    public void removeWidget(Object widget) {
        this.widgets.remove(widget);
        if (this.getFocused() == widget) {
            this.setFocusedChild(null);
        }
    }

    /**
     * The widgets the screen holds, in the order they were added: the ones it draws and hands the
     * input to. The list is read-only.
     */
    public List children() {
        return Collections.unmodifiableList(this.widgets);
    }

    /**
     * The part to narrate next among a screen's parts: the one with the highest focus state
     * (focused before hovered; a part with none is never picked), the earlier one on a tie, but
     * one other than the part narrated last (previous) when another holds the same state. Null
     * when no part is hovered or focused.
     */
    public static TaggedTarget findTarget(List parts, RenderLayerProvider previous) {
        TaggedTarget found = null;
        for (int i = 0; i < parts.size(); i++) {
            RenderLayerProvider part = (RenderLayerProvider) parts.get(i);
            FocusState state = part.getRenderType();
            if (state == FocusState.NONE) {
                continue;
            }
            if (found == null || state.compareTo(found.priority) > 0 || (state == found.priority && found.owner == previous)) {
                found = new TaggedTarget(part, i, state);
            }
        }
        return found;
    }

    /**
     * Draws a text centred on x (as DrawHelper.drawCenteredComponent does).
     */
    public void drawCenteredText(PoseStack poseStack, TextRenderer font, TextNode text, int x, int y, int color) {
        drawCenteredComponent(poseStack, font, text, x, y, color);
    }

    /**
     * Takes every widget off the screen, so a screen that adds its widgets again does not hold
     * them twice.
     */
    public void clearWidgets() {
        this.widgets.clear();
        this.setFocusedChild(null);
    }

    /**
     * A new window size rebuilds the screen at that size.
     */
    public void resize(Minecraft minecraft, int width, int height) {
        this.init(minecraft, width, height);
    }

    /**
     * Tells the narrator what the screen is: its title. Screens with more to say override it.
     */
    public void updateNarration(FeedbackSender output) {
        output.sendLocalized(MessageTarget.TITLE, this.title);
    }

    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.draw(poseStack, mouseX, mouseY, partialTick);
    }

    /**
     * Draws the widgets in the order they were added.
     */
    @Override
    public void draw(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        for (Object widget : this.widgets) {
            if (widget instanceof Drawable) {
                ((Drawable) widget).draw(poseStack, mouseX, mouseY, partialTick);
            }
        }
    }

    /**
     * Darkens the level behind the screen, or tiles the dirt texture where no level is shown.
     */
    public void renderBackground(PoseStack poseStack) {
        if (this.minecraft.level != null) {
            DrawHelper.fillGradient(poseStack, 0, 0, this.width, this.height, -1610612736, -1073741824, this.getBlitOffset());
        } else {
            this.renderDirtBackground(0);
        }
    }

    /**
     * Draws what lies behind the screen's contents, before they are drawn: the screen's background.
     */
    public void renderHeader(PoseStack poseStack) {
        this.renderBackground(poseStack);
    }

    public void renderDirtBackground(int vOffset) {
        RenderStateManager.bindTexture(0, optionsBackgroundTexture);
        RenderStateManager.setClearColorSafe(0.25F, 0.25F, 0.25F, 1.0F);
        DrawHelper.blitRegion(new PoseStack(), 0, 0, 0, 0.0F, (float) vOffset, this.width, this.height, 32, 32);
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public List getTooltipFromItem(ItemStack stack) {
        return stack.getTooltipLines(this.minecraft.player, this.minecraft.options.advancedTooltips ? ComplexityLevel.ADVANCED : ComplexityLevel.NORMAL);
    }

    public void renderTooltip(PoseStack poseStack, ItemStack stack, int mouseX, int mouseY) {
        this.renderTooltip(poseStack, this.getTooltipFromItem(stack), mouseX, mouseY);
    }

    public void renderTooltip(PoseStack poseStack, TextNode line, int mouseX, int mouseY) {
        this.renderTooltip(poseStack, Lists.newArrayList(line), mouseX, mouseY);
    }

    public void renderComponentTooltip(PoseStack poseStack, List lines, int mouseX, int mouseY) {
        this.renderTooltip(poseStack, lines, mouseX, mouseY);
    }

    /**
     * Draws the lines (text or ordered text), 10 units apart, in a dark framed box below and right
     * of the mouse, kept inside the screen.
     */
    public void renderTooltip(PoseStack poseStack, List lines, int mouseX, int mouseY) {
        if (lines.isEmpty()) {
            return;
        }
        int boxWidth = 0;
        for (Object line : lines) {
            boxWidth = Math.max(boxWidth, line instanceof OrderedText ? this.font.measureGlyph((OrderedText) line) : this.font.measureWidth((TextNode) line));
        }
        int boxHeight = lines.size() * 10 - 2;
        int x = Math.max(4, Math.min(mouseX + 8, this.width - boxWidth - 4));
        int y = Math.max(4, Math.min(mouseY + 8, this.height - boxHeight - 4));
        // A light frame one unit wide, then the dark box inside it.
        DrawHelper.fillGradient(poseStack, x - 4, y - 4, x + boxWidth + 4, y + boxHeight + 4, -2130706433, -2130706433, 400);
        DrawHelper.fillGradient(poseStack, x - 3, y - 3, x + boxWidth + 3, y + boxHeight + 3, -536870912, -536870912, 400);
        for (int i = 0; i < lines.size(); i++) {
            Object line = lines.get(i);
            int lineY = y + i * 10;
            if (line instanceof OrderedText) {
                this.font.drawOrdered(poseStack, (OrderedText) line, x, lineY, -1);
            } else {
                this.font.drawComponent(poseStack, (TextNode) line, (float) x, (float) lineY, -1);
            }
        }
    }

    /**
     * Shows the hover text of the style under the mouse.
     */
    public void renderComponentHover(PoseStack poseStack, Style style, int mouseX, int mouseY) {
        HoverEvent hoverEvent = style == null ? null : style.getHoverEvent();
        if (hoverEvent != null && hoverEvent.getAction() == ChatHoverAction.SHOW_TEXT) {
            TextNode text = (TextNode) hoverEvent.getValue(ChatHoverAction.SHOW_TEXT);
            this.renderTooltip(poseStack, this.font.split(text, Math.max(this.width / 2, 200)), mouseX, mouseY);
        }
    }

    /**
     * Carries out the click action of the style: opens a web link, runs a command as the player
     * or copies the value. Returns whether it did something.
     */
    public boolean handleComponentClicked(Style style) {
        ClickEvent clickEvent = style == null ? null : style.getClickEvent();
        if (clickEvent == null) {
            return false;
        }
        String value = clickEvent.getValue();
        if (clickEvent.getAction() == ClickEventAction.OPEN_URL) {
            try {
                URI uri = new URI(value);
                String scheme = uri.getScheme();
                if (scheme == null || !(scheme.toLowerCase(Locale.ROOT).equals("http") || scheme.toLowerCase(Locale.ROOT).equals("https"))) {
                    Minecraft.LOGGER.error("Can't open url for {}", clickEvent);
                    return false;
                }
                Util.getPlatform().openUri(uri);
            } catch (java.net.URISyntaxException e) {
                Minecraft.LOGGER.error("Can't open url for {}", clickEvent, e);
                return false;
            }
            return true;
        } else if (clickEvent.getAction() == ClickEventAction.RUN_COMMAND) {
            this.minecraft.player.chat(value);
            return true;
        } else if (clickEvent.getAction() == ClickEventAction.COPY_TO_CLIPBOARD) {
            this.minecraft.keyboardHandler.setClipboard(value);
            return true;
        }
        return false;
    }

    /**
     * Escape closes the screen where it may; other keys go to the focused widget.
     */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && this.shouldCloseOnEsc()) {
            this.onClose();
            return true;
        }
        InputListener focused = this.getFocused();
        return focused != null && focused.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean keyReleased(int keyCode, int scanCode, int modifiers) {
        InputListener focused = this.getFocused();
        return focused != null && focused.keyReleased(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char c, int modifiers) {
        InputListener focused = this.getFocused();
        return focused != null && focused.charTyped(c, modifiers);
    }

    /**
     * The first widget that takes the click gets the focus.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (Object widget : this.widgets) {
            if (widget instanceof InputListener && ((InputListener) widget).mouseClicked(mouseX, mouseY, button)) {
                this.setFocusedChild((InputListener) widget);
                this.setDragging(button == 0);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        this.setDragging(false);
        InputListener focused = this.getFocused();
        return focused != null && focused.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        InputListener focused = this.getFocused();
        return this.isDragging() && focused != null && focused.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double delta) {
        for (Object widget : this.widgets) {
            if (widget instanceof InputListener && ((InputListener) widget).mouseScrolled(mouseX, mouseY, delta)) {
                return true;
            }
        }
        return false;
    }

    public boolean shouldCloseOnEsc() {
        return true;
    }

    public void onClose() {
        this.minecraft.setScreen(null);
    }

    /**
     * Called when another screen replaces this one; the screen takes its closing step (finish).
     */
    public void removed() {
        this.finish();
    }

    /**
     * The screen's closing step, taken when another screen replaces it. Screens with nothing to
     * finish keep this one, which does nothing.
     */
    public void finish() {
    }

    /**
     * Gives the screen's narration (what updateNarration says) now: always when all is true,
     * otherwise only when it differs from the narration given last. The client holds no speech
     * narrator, so the narration goes to the debug log (a plain stand-in for the narrator).
     */
    public void markDirty(boolean all) {
        StringBuilder text = new StringBuilder();
        this.updateNarration(new FeedbackSender() {
            @Override
            public FeedbackSender copy() {
                return this;
            }

            @Override
            public void sendComponent(MessageTarget target, ValueIterable component) {
                component.forEach(part -> {
                    if (text.length() > 0) {
                        text.append(". ");
                    }
                    text.append(part);
                });
            }
        });
        String narration = text.toString();
        if (all || !narration.equals(this.lastNarration)) {
            this.lastNarration = narration;
            Minecraft.LOGGER.debug("Narration: {}", narration);
        }
    }

    public void tick() {
    }

    public boolean isPauseScreen() {
        return true;
    }

    public TextNode getNarrationMessage() {
        return this.title;
    }
}
