/*
 * A saved option holding a time-of-day value. Its widget is a vertical layout with one TimeSlider,
 * whose callback updates the value.
 */
package com.prisavo.client;

import com.google.gson.annotations.SerializedName;

import java.util.function.Consumer;

public final class TimeOfDayOption extends ModelProvider {
    /**
     * Gson stores the value under this key, so renaming it breaks existing saved data.
     */
    @SerializedName("timeSliderValue")
    private int timeValue;

    public TimeOfDayOption() {
        this.timeValue = 0;
    }

    @Override
    public CompositeWidget createModel(FixedBox area) {
        StackLayout layout = new StackLayout(Translations.unpackString(""));
        layout.putProperty(LayoutProperty.ORIENTATION, Orientation.VERTICAL);
        final Consumer<Float> consumer = (f) -> {
            // The slider reports a float, which is rounded to whole ticks before the server is
            // asked to refresh.
            this.timeValue = Math.round(f);
            ClientBootstrap.getInstance().getServer().refresh();
        };
        // Width 100, height 400, step 10, range 0 to 24000, starting at the current stored value.
        layout.addChild(new TimeSlider(CallerKeyUtil.applyCallerKey(""), Translations.unpackString(""), consumer, 100, 400, 10, this.timeValue, 0, 24000));
        return layout;
    }

    public int getTimeValue() {
        return this.timeValue;
    }

    public void setTimeValue(int timeValue) {
        this.timeValue = timeValue;
    }
}
