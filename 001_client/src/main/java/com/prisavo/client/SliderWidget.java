/*
 * A labelled horizontal slider. value is a fraction from 0 to 1 that getValue maps into [min,
 * max], and label shows name2 with that value rounded. visitStatic sets the fraction from the
 * mouse x, clamps it and rebuilds the label without notifying; visitDefault then passes the
 * current value to onChange. render draws the label, a gray track, a red filled part and a white
 * knob, with the track starting offsetX pixels right of the widget.
 */
package com.prisavo.client;

import java.awt.Color;
import java.util.function.Consumer;

public class SliderWidget extends AbstractWidget implements Renderer2 {
    private int width;
    public float value;
    public String label;
    private final float max;
    public final String name2;
    private final float min;
    private int height;
    private int offsetX;
    private final Consumer onChange;
    /**
     * With min 0, max 200 and value 0.25, this returns 50.
     */
    public float getValue(){
        return min + (max-min)*value;
    }

    @Override
    public Dimensions computeDefaultSize(){
        return new Dimensions(width, height);
    }
    public SliderWidget(String id, String name2, Consumer onChange,
                        int offsetX, int width, int height,
                        float value, float min, float max, String... classes) {
        super("slider", id, classes);
        this.name2 = name2;
        this.offsetX = offsetX;
        this.width = width;
        this.height = height;
        // Converts into a fraction: 50 with min 0 and max 200 gives 0.25.
        this.value = (value-min)/(max-min);
        this.max = max;
        this.min = min;
        this.onChange = onChange;

        this.label = buildLabel();
    }

    @Override
    public void visitStatic(double x, double y, MouseButton mouseButton){
        if (!(Boolean) getProperty(LayoutProperty.ENABLED)) {
            return;
        }
        // The click's distance past the track start is divided by the track width, multiplied by
        // max, rounded and divided by max, which snaps the fraction to steps of 1/max. With a 100
        // px track, a click 37 px in and max 10: 0.37 × 10 = 3.7 rounds to 4, giving 0.4.
        value = Math.round((x - (this.x + offsetX)) / (float) (size.width - offsetX) * max) / max;
        // Clicks left of the track or past its end give fractions outside 0 to 1, so the value is
        // clamped.
        if (value < 0) {
            value = 0f;
        }
        if (value > 1) {
            value = 1f;
        }
        label = buildLabel();


    }

    private String buildLabel(){
        return name2 + " " + Math.round(getValue()) + ":";
    }
    @Override
    public Dimensions computeMinSize(){
        // Wide enough for the label plus 100 px for the track, and 10 px tall.
        return new Dimensions(state.font.getStringWidth(buildLabel()) + 100, 10);
    }

    @Override
    public void renderBackground(PoseStack poseStack, int x, int y) {

    }

    /**
     * Takes a value in [min, max] units, not a fraction. onChange is called only when callOnChange
     * is true.
     */
    public void setRawValue(float value, boolean callOnChange){
        this.value = (value-min)/(max-min);
        label = buildLabel();
        if(callOnChange) onChange.accept(getValue());
    }

    @Override
    public void visitDefault(double x, double y, MouseButton mouseButton){
        this.onChange.accept(getValue());
    }


    @Override
    public void render(PoseStack poseStack, double x, double y) {
        // 9 / 2 is integer division, so the text top sits 4 px above the vertical center.
        int yy = this.y + size.height / 2 - 9 / 2; // 9 is the font's line height
        state.font.drawString(poseStack, label, this.x, yy, Color.WHITE.getRGB());
        DrawUtil.fillRect(this.x + offsetX,this.y + size.height/2,size.width-offsetX,2, Color.GRAY);
        DrawUtil.fillRect(this.x + offsetX,this.y + size.height/2,(int) ((size.width-offsetX) * value),2, Color.RED);
        // The 10×10 knob is drawn 4 px left of and above the end of the red fill, on the track's
        // center line.
        DrawUtil.fillRect(this.x + offsetX + (int) ((size.width-offsetX) * value) -4,this.y + size.height/2 - 4,10,10, Color.WHITE);
    }

}
