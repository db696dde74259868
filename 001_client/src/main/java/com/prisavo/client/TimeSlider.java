/*
 * A slider that adds the time of day to its label. The label is set in the constructor and rebuilt
 * after each visitStatic, both through formatTime.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public final class TimeSlider extends SliderWidget {
    /**
     * Slider whose label shows the selected value as a time of day.
     */
    public TimeSlider(String key, String title, Consumer onChange, int width, int height, int step, float value, float min, float max, String... args) {
        super(key, title, onChange, width, height, step, value, min, max, args);
        this.label = name2 + "" + formatTime();
    }

    private String formatTime() {
        String formattedTime = LabelStrings.unpackString("");
        int ticks;
        // A value of exactly 0 keeps the default label text instead of a formatted time.
        if ((ticks = Math.round(getValue())) != 0) {
            formattedTime = String.format(FormatStrings.unpackString(""), hourOf(ticks), minuteOf(ticks));
        }

        return formattedTime;
    }

    private int hourOf(int ticks) {
        // Dividing by 16.6666 turns ticks into minutes of the day; dividing by 60 gives hours,
        // offset by 6. For example, 6000 ticks is about 360 minutes, 360 / 60 + 6 gives 12, and
        // the minute part is 0, so the result is 12:00.
        return (int) ((ticksToSeconds(ticks) / 60f + 6f) % 24f);
    }

    private int minuteOf(int ticks) {
        return (int) (ticksToSeconds(ticks) % 60f);
    }

    private float ticksToSeconds(int ticks) {
        return ticks / 16.6666F;
    }

    @Override
    public void visitStatic(double mouseX, double mouseY, MouseButton button) {
        super.visitStatic(mouseX, mouseY, button);
        // The label is rebuilt after super.visitStatic so it shows the new slider value.
        this.label = name2 + "" + formatTime();
    }
}
