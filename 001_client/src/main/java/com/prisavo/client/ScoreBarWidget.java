/*
 * A labelled slider drawn on a button. renderButton formats the label with the value and draws a
 * red track, a grey part to the right of the knob and a white square knob. mouseClicked and
 * mouseReleased set and clear pressed, and mouseDragged acts only while pressed is set. totalValue
 * is the number of steps and must not be zero, because it is used as a divisor.
 */
package com.prisavo.client;

import java.awt.Color;

public final class ScoreBarWidget extends ButtonWidget {
    private int currentValue;
    private final int maxValue;
    private int totalValue;
    /**
     * Set by a click that the button accepts and cleared on release, so a drag counts only if it
     * began on this widget.
     */
    private boolean pressed = false;

    public int getCurrentValue() {
        return this.currentValue;
    }

    @Override
    public void renderButton(PoseStack matrices, int mouseX, int mouseY, float delta) {
        if (this.visible) {
            TextRenderer textRenderer = Minecraft.getInstance().font;
            String holder = String.format(super.getMessage().getString(), totalValue);
            // The track is the widget width minus the width of the formatted label. Example: width
            // 200 and a label 40 wide give holderWidth 160.
            int holderWidth = this.width - textRenderer.measureString(String.format(holder, this.totalValue));
            int stringWidth = textRenderer.measureString(holder);
            // A value of 0 is drawn as if it were 1, so the knob stays on the track instead of
            // sitting one step before it.
            int width = this.currentValue == 0 ? 1 : this.currentValue;
            // Integer division: holderWidth 160 and totalValue 16 give 10 pixels per step. A zero
            // totalValue throws ArithmeticException here.
            int unitWidth = holderWidth / this.totalValue;
            // posX is set one step to the left, so step n is drawn at posX + n * unitWidth. With
            // currentValue 3 the knob is centred at x + label width + 5 + 20.
            double posX = this.x + stringWidth + 5 - unitWidth;
            DrawUtils.drawRect(posX + unitWidth, (double)this.y + (double)this.height / 2.0D - 1.0D, posX + (double)holderWidth, (double)this.y + (double)this.height / 2.0D + 1.0D, new Color(255, 14, 16));
            // The grey part starts 5 pixels right of the knob centre, just past the knob's right
            // edge, and covers the red track from there to the end.
            DrawUtils.drawRect(posX + (unitWidth * width) + 5.0D, (double)this.y + (double)this.height / 2.0D - 1.0D, posX + (double)holderWidth, (double)this.y + (double)this.height / 2.0D + 1.0D, new Color(99, 99, 99));
            // A 10 by 10 square centred on the current step and on the vertical middle of the
            // widget.
            DrawUtils.drawRect(posX + (unitWidth * width) - 5.0D, (double)this.y + (double)this.height / 2.0D - 5.0D, posX + (unitWidth * width) + 5.0D, (double)this.y + (double)this.height / 2.0D + 5.0D, Color.WHITE);
            String string = String.format(super.getMessage().getString(), this.currentValue);
            // 9 is the font's line height; the text is centred vertically on the bar
            textRenderer.drawStringNoShadow(matrices, string, (float)this.x, (float)this.y + (float)this.height / 2.0F - 9.0F / 2.0F, Color.WHITE.getRGB());
        }
    }

    @Override
    public boolean mouseClicked(double xPos, double yPos, int button) {
        // pressed is set only when the parent button accepts the click, so clicks outside the
        // widget never start a drag.
        if(super.mouseClicked(xPos, yPos, button)) {
            pressed = true;
            this.hovered = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double offsetX, double offsetY) {
        if(!super.visible) return false;

        if(!pressed) return false;

        // The mouse x is clamped to the widget, giving an offset from 0 to width. Example: width
        // 200, totalValue 16 and an offset of 100 give 16 * 100 / 200 = 8.
        int mouseDiff = (int) MathUtils.clampDouble(mouseX, this.x, this.x + this.width) - this.x;
        // The multiplication is done before the division, so integer truncation happens only once.
        int value = MathUtils.clampInt(totalValue * mouseDiff / this.width, this.maxValue, this.totalValue);

        if(this.currentValue != value) {
            System.out.println(AttributeInstance.decodeText(""));
        }

        return super.mouseDragged(mouseX, mouseY, button, offsetX, offsetY);
    }

    public ScoreBarWidget(String text, double x, double y, double width, double height, int currentValue, int maxValue, int totalValue, WidgetVisitor visitor) {
        this(text, (int)x,(int)y,(int)width,(int)height, currentValue, maxValue, totalValue, visitor);
    }

    public ScoreBarWidget(String text, int x, int y, int width, int height, int currentValue, int maxValue, int totalValue, WidgetVisitor visitor) {
        super(x, y, width, height, new PlainTextComponent(text), visitor);
        this.currentValue = currentValue;
        this.maxValue = maxValue;
        this.totalValue = totalValue;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Clears the drag state only when this widget started it; the release is still passed to
        // the parent either way.
        if(pressed) {
            pressed = false;
            this.hovered = false;
        }

        return super.mouseReleased(mouseX, mouseY, button);
    }
}
