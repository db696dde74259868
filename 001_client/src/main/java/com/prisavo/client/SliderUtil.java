package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Helpers of the settings slider (SyncedSliderWidget): which options wait for the mouse to be
 * released before their value is written, and the label shown for a value still being dragged.
 */
public final class SliderUtil {
    // The code names no such options; the ones of the outside render engine ("of.options.") are
    // taken as linked, since the engine acts on every value written to them.
    private static final String LINKED_PREFIX = "of.options.";

    private SliderUtil() {
    }

    public static boolean isLinked(PiecewiseCurve option) {
        return option.getKey().startsWith(LINKED_PREFIX);
    }

    /**
     * The option's name with the dragged value: a 0..1 option as a percentage, an option that
     * moves in whole steps as a whole number, any other with one decimal. Null (keep the current
     * label) for a value outside the option's range.
     */
    @Nullable
    public static TextNode findValueText(PiecewiseCurve option, double value) {
        if (value < option.getMinValue() || value > option.getMaxValue()) {
            return null;
        }
        String shown;
        if (option.getMinValue() == 0.0D && option.getMaxValue() == 1.0D) {
            shown = (int) (value * 100.0D) + "%";
        } else if (option.stepSize >= 1.0F) {
            shown = Integer.toString((int) Math.round(value));
        } else {
            shown = String.format(java.util.Locale.ROOT, "%.1f", value);
        }
        return ComponentFactory.labelWithValue(new TranslatableComponent(option.getKey()), new PlainTextComponent(shown));
    }
}
