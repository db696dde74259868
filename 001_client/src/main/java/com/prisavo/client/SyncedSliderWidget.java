/*
 * A slider bound to a PiecewiseCurve option, with its knob starting at the stored value mapped to
 * slider range. Normally each change is written through at once by applyValue, and the label shows
 * the stored value. On a linked curve, a click or drag sets pendingUpdate instead. That holds back
 * writes and makes the label show the value under the knob, until release clears the flag and
 * writes once.
 */
package com.prisavo.client;

import java.util.List;

public final class SyncedSliderWidget extends AbstractSlider implements Syncable, Provider2 {
    private final PiecewiseCurve source;
    private final List items;
    private boolean pendingUpdate;
    private boolean linkedFlag;

    public static int widthOf(AbstractButtonWidget widget) {
        return widget.width;
    }

    @Override
    public Option getModel() {
        return this.source;
    }

    @Override
    public void applyValue() {
        // While a drag is pending nothing is written; onRelease calls this again after clearing
        // the flag.
        if (!this.pendingUpdate) {
            double state = this.source.getValue(this.options);
            // Options are written and marked dirty only when the mapped value differs, so a move
            // that maps to the same value leaves options untouched.
            if (this.source.evaluate(this.value) != state) {
                this.source.writeSample(this.options, this.source.evaluate(this.value));
                this.options.markDirty();
            }
        }
    }

    @Override
    public void onRelease(double mouseX, double mouseY) {
        if (this.pendingUpdate) {
            // The flag has to be cleared first, because applyValue returns early while it is set.
            this.pendingUpdate = false;
            this.applyValue();
            this.updateMessage();
        }

        super.onRelease(mouseX, mouseY);
    }

    public static int heightOf(AbstractButtonWidget widget) {
        return widget.height;
    }

    @Override
    public void updateMessage() {
        PiecewiseCurve source;
        TextNode component;
        if (this.pendingUpdate) {
            source = this.source;
            double sliderValue = source.evaluate(this.value);
            component = SliderUtil.findValueText(source, sliderValue);
            // If no text is found for this value, the label stays as it was.
            if (component != null) {
                this.setMessage(component);
                return;
            }
        } else {
            source = this.source;
            // Outside a pending drag, the label comes from the value stored in options.
            component = source.createResult(this.options);
            this.setMessage(component);
        }
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        // Only linked sliders defer; others keep writing through on each change.
        if (this.linkedFlag) {
            this.pendingUpdate = true;
        }

        super.onClick(mouseX, mouseY);
    }

    @Override
    public void onDrag(double mouseX, double mouseY, double dragX, double dragY) {
        if (this.linkedFlag) {
            this.pendingUpdate = true;
        }

        super.onDrag(mouseX, mouseY, dragX, dragY);
    }

    @Override
    public List getItems() {
        return this.items;
    }

    public SyncedSliderWidget(GameOptions settings, int height, int width, int x, int y, PiecewiseCurve newCodec, List newItems) {
        // The superclass receives the stored value mapped into slider range before any field below
        // is set.
        super(settings, height, width, x, y, (float)newCodec.toNormalized(newCodec.getValue(settings)));
        this.source = newCodec;
        this.items = newItems;
        // pendingUpdate is still false here, so the first label is built from the stored value.
        this.updateMessage();
        this.linkedFlag = SliderUtil.isLinked(this.source);
        this.pendingUpdate = false;
    }
}
