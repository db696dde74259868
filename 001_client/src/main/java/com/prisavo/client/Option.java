package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * One setting as the options screens show it: a key that is both its label in the language table
 * and, after the last dot, the name of the GameOptions setting it stands for, and the widget that
 * shows and changes it. Flags are ValueButtonItems cycled by GameOptions; numbers are
 * PiecewiseCurve sliders.
 */
public abstract class Option {
    /**
     * Every option by its key, so a widget built from a label alone can find its option.
     */
    public static final Map<String, Option> BY_KEY = Maps.newHashMap();

    public static final ValueButtonItem INVERT_MOUSE = new ValueButtonItem("options.invertMouse");
    public static final PiecewiseCurve MOUSE_SENSITIVITY = new PiecewiseCurve("options.mouseSensitivity", 0.0D, 1.0D, 0.0F,
            options -> ((GameOptions) options).mouseSensitivity,
            (options, value) -> ((GameOptions) options).mouseSensitivity = (Double) value,
            (options, option) -> Option.percentText((PiecewiseCurve) option, (GameOptions) options));
    public static final ValueButtonItem TOUCHSCREEN = new ValueButtonItem("options.touchscreen");
    public static final PiecewiseCurve MOUSE_WHEEL_SENSITIVITY = new PiecewiseCurve("options.mouseWheelSensitivity", 0.01D, 10.0D, 0.01F,
            options -> ((GameOptions) options).mouseWheelSensitivity,
            (options, value) -> ((GameOptions) options).mouseWheelSensitivity = (Double) value,
            (options, option) -> ComponentFactory.labelWithValue(new TranslatableComponent(((Option) option).getKey()),
                    new PlainTextComponent(String.format("%.2f", ((PiecewiseCurve) option).getValue((GameOptions) options)))));
    public static final ValueButtonItem DISCRETE_MOUSE_SCROLL = new ValueButtonItem("options.discreteMouseScroll");
    public static final ValueButtonItem RAW_MOUSE_INPUT = new ValueButtonItem("options.rawMouseInput");
    public static final ValueButtonItem LAZY_CHUNK_LOADING = new ValueButtonItem("options.lazyChunkLoading");
    /**
     * Frames a second; the top of the range means no limit.
     */
    public static final PiecewiseCurve FRAMERATE_LIMIT = new PiecewiseCurve("options.framerateLimit", 10.0D, 260.0D, 10.0F,
            options -> (double) ((GameOptions) options).framerateLimit,
            (options, value) -> ((GameOptions) options).framerateLimit = ((Double) value).intValue(),
            (options, option) -> Option.framerateText((PiecewiseCurve) option, (GameOptions) options));

    /**
     * The performance settings: chunk section updates a frame and the render shortcuts.
     */
    public static final ValueButtonItem SMOOTH_FPS = new ValueButtonItem("of.options.smoothFps");
    public static final ValueButtonItem SMOOTH_WORLD = new ValueButtonItem("of.options.smoothWorld");
    public static final ValueButtonItem FAST_RENDER = new ValueButtonItem("of.options.fastRender");
    public static final ValueButtonItem FAST_MATH = new ValueButtonItem("of.options.fastMath");
    public static final PiecewiseCurve CHUNK_UPDATES = new PiecewiseCurve("of.options.chunkUpdates", 1.0D, 5.0D, 1.0F,
            options -> (double) ((GameOptions) options).chunkUpdates,
            (options, value) -> ((GameOptions) options).chunkUpdates = ((Double) value).intValue(),
            (options, option) -> ComponentFactory.labelWithValue(new TranslatableComponent(((Option) option).getKey()),
                    new PlainTextComponent(String.valueOf((int) ((PiecewiseCurve) option).getValue((GameOptions) options)))));
    public static final ValueButtonItem CHUNK_UPDATES_DYNAMIC = new ValueButtonItem("of.options.chunkUpdatesDynamic");
    public static final ValueButtonItem RENDER_REGIONS = new ValueButtonItem("of.options.renderRegions");
    public static final ValueButtonItem SMART_ANIMATIONS = new ValueButtonItem("of.options.smartAnimations");
    // The detail and quality screens name their options only by number: the details page shows OPTION_0 to
    // OPTION_17 and the quality page OPTION_1 to OPTION_18, so the two share the middle ones. Each is an on/off
    // option joined to the ClientState flag its page is about: the scene details first (fog, weather, sky,
    // capes, shadows), the texture quality last (animated, custom and natural textures, filtering).
    public static final ValueButtonItem OPTION_0 = new ValueButtonItem("of.options.fogOff");
    public static final ValueButtonItem OPTION_1 = new ValueButtonItem("of.options.rain");
    public static final ValueButtonItem OPTION_2 = new ValueButtonItem("of.options.animatedMoon");
    public static final ValueButtonItem OPTION_3 = new ValueButtonItem("of.options.animatedFire");
    public static final ValueButtonItem OPTION_4 = new ValueButtonItem("of.options.showCapes");
    public static final ValueButtonItem OPTION_5 = new ValueButtonItem("of.options.dropShadow");
    public static final ValueButtonItem OPTION_6 = new ValueButtonItem("of.options.sprites");
    public static final ValueButtonItem OPTION_7 = new ValueButtonItem("of.options.dynamicSky");
    public static final ValueButtonItem OPTION_8 = new ValueButtonItem("of.options.translucentBlocks");
    public static final ValueButtonItem OPTION_9 = new ValueButtonItem("of.options.alternateBlocks");
    public static final ValueButtonItem OPTION_10 = new ValueButtonItem("of.options.animatedTiles");
    public static final ValueButtonItem OPTION_11 = new ValueButtonItem("of.options.customColors");
    public static final ValueButtonItem OPTION_12 = new ValueButtonItem("of.options.customSounds");
    public static final ValueButtonItem OPTION_13 = new ValueButtonItem("of.options.naturalTextures");
    public static final ValueButtonItem OPTION_14 = new ValueButtonItem("of.options.emissiveBlocks");
    public static final ValueButtonItem OPTION_15 = new ValueButtonItem("of.options.customGui");
    public static final ValueButtonItem OPTION_16 = new ValueButtonItem("of.options.anisotropicFiltering");
    public static final ValueButtonItem OPTION_17 = new ValueButtonItem("of.options.antialiasing");
    public static final ValueButtonItem OPTION_18 = new ValueButtonItem("of.options.smoothBlend");
    // The option whose button answers a right click with a click sound (ListScreen); no screen names it by
    // any other key, so it is a plain on/off option under its own key.
    public static final OptionFlag MODEL = new OptionFlag("of.options.model");
    // The entry an options list enables only while the narrator is on (EntrySelectionScreen); no
    // screen names its key, so it is a plain on/off option under its own key.
    public static final OptionFlag RESTRICTED = new OptionFlag("options.restricted");

    private final String key;

    public Option(String key) {
        this.key = key;
        BY_KEY.put(key, this);
    }

    public String getKey() {
        return this.key;
    }

    public abstract AbstractButtonWidget createWidget(GameOptions options, int x, int y, int width);

    public AbstractButtonWidget createButton(GameOptions options, int x, int y, int width) {
        return this.createWidget(options, x, y, width);
    }

    private static TextNode percentText(PiecewiseCurve option, GameOptions options) {
        return ComponentFactory.labelWithValue(new TranslatableComponent(option.getKey()),
                new PlainTextComponent((int) (option.getValue(options) * 100.0D) + "%"));
    }

    private static TextNode framerateText(PiecewiseCurve option, GameOptions options) {
        double value = option.getValue(options);
        TextNode shown = value >= option.getMaxValue() ? new TranslatableComponent("options.framerateLimit.max")
                : new TranslatableComponent("options.framerate", (int) value);
        return ComponentFactory.labelWithValue(new TranslatableComponent(option.getKey()), shown);
    }
}
