/*
 * Base for clickable text buttons. draw refreshes the hover flag from the mouse position and calls
 * renderButton, which picks one of three texture rows by state and draws the message centred on
 * top. Mouse input is gated on active and visible plus a left-button check. Click, drag, release
 * and focus changes go to empty hooks (onClick, onDrag, onRelease, onFocusChanged) for subclasses
 * to override. The focused and hovered flags feed getRenderType, the texture row and narration.
 */
package com.prisavo.client;

public abstract class AbstractButtonWidget extends DrawHelper implements Drawable, InputListener, RenderLayerProvider {
    public int width;
    public int height;
    public int x;
    public int y;
    private TextNode message;
    public boolean active = true;
    public boolean visible = true;
    public static final ResourceLocation WIDGETS_TEXTURE = new ResourceLocation("textures/gui/widgets.png");
    /**
     * Only draw refreshes this, and only while visible, so it holds the value from the last drawn
     * frame.
     */
    public boolean hovered;

    @Override
    public FocusState getRenderType() {
        // Focus takes priority over hover when both are set.
        if(this.focused) {
            return FocusState.FOCUSED;
        } else {
            return this.hovered?FocusState.HOVERED:FocusState.NONE;
        }
    }

    public TextNode getMessage() {
        return this.message;
    }

    public void onDrag(double mouseX, double mouseY, double deltaX, double deltaY) {
    }

    public static TextBuilder buildNarration(TextNode message) {
        return new TranslatableComponent("gui.narrate.button", message);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Consumes any left-button drag without checking bounds or the active state.
        if(this.isLeftButton(button)) {
            this.onDrag(mouseX, mouseY, dragX, dragY);
            return true;
        } else {
            return false;
        }
    }

    public boolean hasFocus() {
        return this.focused;
    }

    public void renderButton(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        Minecraft minecraft = Minecraft.getInstance();
        TextRenderer font = minecraft.font;
        RenderStateManager.setCurrentShader(GameRenderer::getTexturedTarget);
        RenderStateManager.bindTexture(0, WIDGETS_TEXTURE);
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, this.alpha);
        // getYImage gives 0, 1 or 2, and the sprite row used below is 46 + i * 20; e.g. a hovered
        // button reads row y 86.
        int i = this.getYImage(this.isHoveredOrFocused());
        RenderStateManager.clearDepthBuffer();
        RenderStateManager.setDefaultBlend();
        RenderStateManager.enableAlpha();
        // The button is stitched from two halves: the left half comes from the texture's left edge
        // and the right half from u = 200 - width / 2, so both texture borders show. E.g. width
        // 150 draws u 0 to 75 and u 125 to 200.
        this.blitAtOffset(poseStack, this.x, this.y, 0, 46 + i * 20, this.width / 2, this.height);
        this.blitAtOffset(poseStack, this.x + this.width / 2, this.y, 200 - this.width / 2, 46 + i * 20, this.width / 2, this.height);
        this.renderExtra(poseStack, minecraft, mouseX, mouseY);
        // Active and inactive buttons use different text colours. Alpha is scaled to 0 to 255,
        // rounded up and shifted into the top byte, so alpha 1.0 gives 255 << 24. (height - 8) / 2
        // centres an 8-pixel text line; e.g. height 20 gives y + 6.
        int j = this.active?16777215:10526880;
        drawCenteredComponent(poseStack, font, this.getMessage(), this.x + this.width / 2, this.y + (this.height - 8) / 2, j | MathUtils.ceilToInt(this.alpha * 255.0F) << 24);
    }

    public boolean isHoveredOrFocused() {
        return this.hovered || this.focused;
    }


	public void render(PoseStack poseStack, int mouseX, int mouseY) {
    }

    public void renderExtra(PoseStack poseStack, Minecraft mc, int mouseX, int mouseY) {

    }

    public void setMessage(TextNode message) {
        this.message = message;
    }

    public int getButtonHeight() {
        return this.height;
    }

    @Override
    public boolean changeFocus(boolean focus) {
        if(this.active && this.visible) {
            this.focused = !this.focused;
            this.onFocusChanged(this.focused);
            return this.focused;
        } else {
            return false;
        }
    }

    public AbstractButtonWidget(int x, int y, int width, int height, TextNode message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /**
     * Used both as the tint alpha for the texture and as the alpha byte of the text colour.
     */
    public float alpha = 1.0F;

    /**
     * Inactive wins over hover: 0 when inactive, 2 when active and hovered or focused, otherwise
     * 1.
     */
    public int getYImage(boolean beHovered) {
        int i = 1;
        if(!this.active) {
            i = 0;
        } else if(beHovered) {
            i = 2;
        }
        return i;
    }

    public TextBuilder createNarrationMessage() {
        return buildNarration(this.getMessage());
    }

    public void playClickSound(SoundManager handler) {
        handler.play(PositionedSoundInstance.createMasterDefault(SoundEventKeys.UI_BUTTON_CLICK, 1.0F));
    }

    @Override
    public void draw(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        if(this.visible) {
            // Half-open bounds: a point at exactly x + width or y + height counts as outside.
            this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
            this.renderButton(poseStack, mouseX, mouseY, partialTicks);
        }

    }

    @Override
    public boolean mouseHovered(double mouseX, double mouseY) {
        // Same test as isPointInside, so a hidden or inactive button never reports hover here.
        return this.active && this.visible && mouseX >= (double)this.x && mouseY >= (double)this.y && mouseX < (double)(this.x + this.width) && mouseY < (double)(this.y + this.height);
    }

    public void setFocusState(boolean focusState){
        this.focused = focusState;
    }

    /**
     * Set by changeFocus or directly by setFocusState; only changeFocus calls onFocusChanged.
     */
    private boolean focused;

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The click sound plays before onClick, and only for a left press inside an active,
        // visible button; any other press is not consumed.
        if(this.active && this.visible) {
            if(this.isLeftButton(button) && this.isPointInside(mouseX, mouseY)) {
                this.playClickSound(Minecraft.getInstance().getSoundManager());
                this.onClick(mouseX, mouseY);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Whether the given point lies within the bounds of this active, visible button.
     */
    public boolean isPointInside(double mouseX, double mouseY) {
        return this.active && this.visible && mouseX >= (double)this.x && mouseY >= (double)this.y && mouseX < (double)(this.x + this.width) && mouseY < (double)(this.y + this.height);
    }

    public void onClick(double mouseX, double mouseY) {
    }

    public void onRelease(double mouseX, double mouseY) {
    }

    public boolean isLeftButton(int button) {
        if(button == 0) {
            return true;
        } else {
            return false;
        }
    }

    public void onFocusChanged(boolean focused) {
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Consumes every left-button release wherever it happens and whatever the state, so
        // onRelease also sees releases outside the button.
        if(this.isLeftButton(button)) {
            this.onRelease(mouseX, mouseY);
            return true;
        } else {
            return false;
        }
    }

    public void updateNarration(FeedbackSender output) {
        // The title is always sent; the usage hint is added only while active, with the focused
        // text when focused and the hovered text otherwise.
        output.sendLocalized(MessageTarget.TITLE, this.createNarrationMessage());
        if(this.active) {
            if(this.hasFocus()) {
                output.sendLocalized(MessageTarget.USAGE, new TranslatableComponent("narration.button.usage.focused"));
            } else {
                output.sendLocalized(MessageTarget.USAGE, new TranslatableComponent("narration.button.usage.hovered"));
            }
        }

    }

    public void setButtonWidth(int width) {
        this.width = width;
    }

    @Override
    public boolean isVisible() {
        // True only when both visible and active, so an inactive button reports false here even
        // while it is drawn.
        if(this.visible && this.active) {
            return true;
        }
        return false;
    }

    public int getButtonWidth() {
        return this.width;
    }

}
