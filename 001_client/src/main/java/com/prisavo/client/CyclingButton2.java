/*
 * A fixed-size button that steps through a list of AudioInputDevice values on each press and draws
 * the chosen device's name centred on it, above a red bar along its bottom edge. The press handler
 * advances index, wraps it to 0 past the end, stores the resulting device as current and passes
 * the button itself to onChange, so the listener reads the new choice through getIndex or
 * getCurrentValue.
 */
package com.prisavo.client;

import java.awt.Color;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

public final class CyclingButton2
extends TexturedWidget {

    /**
     * Device whose name is drawn; it starts as the constructor's device and is replaced by
     * getCurrentValue on each press, so it becomes null if the list is empty.
     */
    private AudioInputDevice current;
    private final int width;
    private final Consumer onChange;
    private int index = 0;
    private List values;
    private final int height;

    @Override
    public Dimensions computeMinSize() {
        return this.computeDefaultSize();
    }

    @Override
    public void renderExtra(PoseStack poseStack, double d, double d2) {
        if (!((Boolean)this.getProperty(LayoutProperty.SHOW_TEXT)).booleanValue()) {
            return;
        }
        CyclingButton2 checkboxButton = this;
        String string = ProxyHolder.decodeString("");
        // The label falls back from current, to the value at index, to the decoded default string
        // when neither yields a device.
        string = this.current != null ? this.current.getNameOrEmpty() : (this.values.size() > 0 && this.getCurrentValue() != null ? this.getCurrentValue().getNameOrEmpty() : string);
        TextRenderer textRenderer = checkboxButton.state.font;
        // Centres the text horizontally: for a 100-wide button at x 0 and text 40 wide, drawing
        // starts at 50 - 20 = 30.
        float f = this.x + (float)this.width / 2.0f - (float)checkboxButton.state.font.measureString(string) / 2.0f;
        float f2 = this.y + (float)this.height / 2.0f;
        Objects.requireNonNull(checkboxButton.state.font);
        textRenderer.drawStringNoShadow(poseStack, string, f, f2 - 9.0f / 2.0f, Color.WHITE.getRGB());
        // Hover uses half-open bounds: x up to x + width - 1 and y up to y + height - 1 count as
        // inside.
        boolean bl = d >= (double)this.x && d2 >= (double)this.y && d < (double)(this.x + this.width) && d2 < (double)(this.y + this.height);
        // A 2-pixel bar on the bottom edge spans the full width while hovered and is inset by 10
        // pixels on each side otherwise.
        DrawUtils.drawRect(this.x + (bl ? 0 : 10), this.y + this.height - 2, this.x + this.width - (bl ? 0 : 10), this.y + this.height, new Color(255, 14, 16));
    }

    @Override
    public Dimensions computeDefaultSize() {
        return new Dimensions(this.width, this.height);
    }

    public int getIndex() {
        return this.index;
    }

    public CyclingButton2(AudioInputDevice audioInputDevice, List values, Consumer consumer, int n, int n2, String n3, String ... stringArray) {
        super(DrawHelper2.decryptString(""), n3, stringArray);
        this.current = audioInputDevice;
        this.values = values;
        this.onChange = consumer;
        this.width = n;
        this.height = n2;
    }

    @Override
    public boolean isHovered(double d, double d2, MouseButton mouseButton) {
        // Every press advances the selection and always reports true; with 3 values index runs 0,
        // 1, 2 and then wraps back to 0.
        ++this.index;
        if (this.index >= this.values.size()) {
            this.index = 0;
        }
        this.current = this.getCurrentValue();
        this.onChange.accept(this);
        return true;
    }

    public AudioInputDevice getCurrentValue() {
        // Covers an index that is not below the list size, which is the case whenever the list is
        // empty.
        if (this.index >= this.values.size()) {
            return null;
        }
        return (AudioInputDevice)this.values.get(this.index);
    }
}
