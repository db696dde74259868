/*
 * Holds the overlay's appearance settings, which Gson saves and loads under the annotated names,
 * and builds the settings panel whose sliders and chroma toggles write back into those fields. The
 * color getters return either the stored color or, with chroma on, a hue that cycles once per
 * second; the background getter also replaces the alpha byte with backgroundAlpha. All panel
 * widgets call one dispatcher, setColorComponent, which routes by a focus index. Each color owns a
 * band starting at 0, 8, 16, 24 or 32: red, green and blue sit at offsets 0 to 2, background alpha
 * at 3 and chroma at 4. After an edit the old and new colors go to changeSupport and the server is
 * asked to refresh.
 */
package com.prisavo.client;

import com.google.gson.annotations.SerializedName;

import java.awt.Color;
import java.beans.PropertyChangeSupport;
import java.text.DecimalFormat;
import java.util.function.Consumer;
import java.util.function.Function;

public final class OverlaySettings extends ModelProvider {
    /**
     * Marked transient, so Gson's default exclusion leaves it out of the saved settings; listeners
     * added through getChangeSupport receive the color changes that the panel makes.
     */
    private final transient PropertyChangeSupport changeSupport;
    
    @SerializedName("scale")
    private float scale;
    
    @SerializedName("verticalMode")
    private boolean verticalMode;
    
    @SerializedName("backgroundEnabled")
    private boolean backgroundEnabled;
    
    @SerializedName("backgroundColor")
    private int backgroundColor;
    
    @SerializedName("backgroundAlpha")
    private int backgroundAlpha;
    
    @SerializedName("backgroundChromaEnabled")
    private boolean backgroundChromaEnabled;
    
    @SerializedName("textColor")
    private int textColor;
    
    @SerializedName("textChromaEnabled")
    private boolean textChromaEnabled;
    
    @SerializedName("shadowedText")
    private boolean shadowedText;
    
    @SerializedName("biomeNameColor")
    private int biomeNameColor;
    
    @SerializedName("biomeNameChromaEnabled")
    private boolean biomeNameChromaEnabled;

    @SerializedName("biomeNameVisible")
    private boolean biomeNameVisible;
    
    @SerializedName("directionColor")
    private int directionColor;
    
    @SerializedName("directionChromaEnabled")
    private boolean directionChromaEnabled;

    @SerializedName("directionVisible")
    private boolean directionVisible;
    
    @SerializedName("prefixStyle")
    private TextStyle prefixStyle;
    
    @SerializedName("prefixColor")
    private int prefixColor;
    
    @SerializedName("prefixChromaEnabled")
    private boolean prefixChromaEnabled;

    @SerializedName("decimals")
    private int decimals;
    
    /**
     * Defaults: vertical layout, shadowed text, background shown at alpha 50, scale 1 and no
     * decimals, with every chroma flag false. The text, biome name, direction and prefix colors
     * start at Integer.MAX_VALUE, which is 0x7FFFFFFF, so their red, green and blue bytes are all
     * 0xFF.
     */
    public OverlaySettings() {
        this.verticalMode = true;
        this.backgroundEnabled = true;
        // The alpha byte of this value is never drawn, because getBackgroundColor overwrites it
        // with backgroundAlpha; the 50 set below is the alpha that takes effect.
        this.backgroundColor = 0x50000000;
        this.backgroundAlpha = 50;
        this.textColor = Integer.MAX_VALUE;
        this.biomeNameVisible = true;
        this.biomeNameColor = Integer.MAX_VALUE;
        this.directionVisible = true;
        this.directionColor = Integer.MAX_VALUE;
        this.prefixStyle = TextStyle.REGULAR;
        this.prefixColor = Integer.MAX_VALUE;
        this.decimals = 0;
        this.scale = 1.0f;
        this.shadowedText = true;
        this.changeSupport = new PropertyChangeSupport(this);
    }
    
    public void setVerticalMode(boolean verticalMode) {
        this.verticalMode = verticalMode;
    }
    
    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }
    
    public int getBiomeNameColor() {
        if (this.biomeNameChromaEnabled) {
            // The hue goes through one full cycle per second: a time in milliseconds that ends in
            // 250 gives hue 0.25. HSBtoRGB returns an opaque color at saturation and brightness
            // 0.8 and ignores the stored color.
            float hue = (System.currentTimeMillis() % 1000L) / 1000.0f;
            return Color.HSBtoRGB(hue, 0.8f, 0.8f);
        }
        return this.biomeNameColor;
    }
    
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
    
    public void setDirectionChromaEnabled(boolean directionChromaEnabled) {
        this.directionChromaEnabled = directionChromaEnabled;
    }
    
    public int getPrefixColor() {
        if (this.prefixChromaEnabled) {
            // Uses the same one-second hue cycle as the biome name color.
            float hue = (System.currentTimeMillis() % 1000L) / 1000.0f;
            return Color.HSBtoRGB(hue, 0.8f, 0.8f);
        }
        return this.prefixColor;
    }
    
    public float getScale() {
        return this.scale;
    }
    
    public boolean isBackgroundEnabled() {
        return this.backgroundEnabled;
    }
    
    public int getDirectionColor() {
        if (this.directionChromaEnabled) {
            // Uses the same one-second hue cycle as the biome name color.
            float hue = (System.currentTimeMillis() % 1000L) / 1000.0f;
            return Color.HSBtoRGB(hue, 0.8f, 0.8f);
        }
        return this.directionColor;
    }
    
    public void setBiomeNameChromaEnabled(boolean biomeNameChromaEnabled) {
        this.biomeNameChromaEnabled = biomeNameChromaEnabled;
    }
    
    public void setPrefixStyle(TextStyle prefixStyle) {
        this.prefixStyle = prefixStyle;
    }
    
    public TextStyle getPrefixStyle() {
        return this.prefixStyle;
    }
    
    public void setScale(float scale) {
        this.scale = scale;
    }
    
    public boolean isBiomeNameVisible() {
        return this.biomeNameVisible;
    }
    
    public boolean isVerticalMode() {
        return this.verticalMode;
    }
    
    public void setShadowedText(boolean shadowedText) {
        this.shadowedText = shadowedText;
    }
    
    public boolean isDirectionChromaEnabled() {
        return this.directionChromaEnabled;
    }
    
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
    
    public boolean isPrefixChromaEnabled() {
        return this.prefixChromaEnabled;
    }
    
    public void setPrefixChromaEnabled(boolean prefixChromaEnabled) {
        this.prefixChromaEnabled = prefixChromaEnabled;
    }
    
    public boolean isBackgroundChromaEnabled() {
        return this.backgroundChromaEnabled;
    }
    
    /**
     * Starts from the stored color or the chroma color and then forces backgroundAlpha into the
     * top byte. Example: a stored 0x50000000 with alpha 50 returns 0x32000000.
     */
    public int getBackgroundColor() {
        int color = this.backgroundColor;
        if (this.backgroundChromaEnabled) {
            float hue = (System.currentTimeMillis() % 1000L) / 1000.0f;
            color = Color.HSBtoRGB(hue, 0.8f, 0.8f);
        }
        return this.blendAlpha(color, this.backgroundAlpha);
    }
    
    public void setBackgroundChromaEnabled(boolean backgroundChromaEnabled) {
        this.backgroundChromaEnabled = backgroundChromaEnabled;
    }
    
    /**
     * Builds one color block: a title label, the RGB picker row, and a second row for the optional
     * alpha slider and the chroma label and toggle. startingFocusIndex is appended to every widget
     * id, which keeps ids distinct between sections, and it is also the base for the focus indices
     * the widgets send to setColorComponent.
     */
    private StackLayout buildColorSection(int startingFocusIndex, String componentTitle, Color initialColor, boolean includeAlphaSlider, boolean includeChromaToggleButton, boolean chromaToggleButtonState) {
        StackLayout stackLayout;
        (stackLayout = new StackLayout("colorSettingsStack" + startingFocusIndex)).putProperty(LayoutProperty.ORIENTATION, Orientation.VERTICAL);
        stackLayout.putProperty(LayoutProperty.SPACING, 3);
        stackLayout.addChild(new Label(componentTitle, "colorSettingsStackLabel" + startingFocusIndex));
        stackLayout.addChild(this.buildColorPicker(startingFocusIndex, initialColor));
        StackLayout stackLayout2;
        (stackLayout2 = new StackLayout("spareSettings" + startingFocusIndex)).putProperty(LayoutProperty.ORIENTATION, Orientation.HORIZONTAL);
        stackLayout2.putProperty(LayoutProperty.SPACING, 10);
        if (includeAlphaSlider) {
            // The alpha slider reports on base + 3, an offset that setColorComponent handles only
            // in the background band. It starts at initialColor's alpha, which holds the real
            // alpha only when the caller built the Color with hasAlpha set to true.
            stackLayout2.addChild(new SliderWidget("colorAlpha" + startingFocusIndex, Text.decodeString(""), (Consumer<Float>)(f -> this.setColorComponent(startingFocusIndex + 3, f)), 60, 150, 10, initialColor.getAlpha(), 0.0f, 255.0f));
        }
        if (includeChromaToggleButton) {
            final Label label = new Label(CombatBehaviors.decodeString(""), "chromaLabel" + startingFocusIndex);
            // The toggle sends 0.0 on base + 4 when toggled and 1.0 otherwise; setColorComponent
            // turns chroma on only for an exact 1.0. The lambda returns the result of
            // setColorComponent, which is true on every path.
            final ToggleTextButton toggleTextButton = new ToggleTextButton(Text.decodeString(""), CombatBehaviors.decodeString(""), chromaToggleButtonState, (Function<ToggleButtonWidget, Boolean>)(button -> this.setColorComponent(startingFocusIndex + 4, button.isToggled() ? 0.0f : 1.0f)), "chromaToggle" + startingFocusIndex);
            toggleTextButton.setSize(new Dimensions(31, 17));
            toggleTextButton.putProperty(LayoutProperty.OFFSET_X, -7);
            toggleTextButton.putProperty(LayoutProperty.OFFSET_Y, -3);
            stackLayout2.addChild(label);
            stackLayout2.addChild(toggleTextButton);
        }
        stackLayout.addChild(stackLayout2);
        return stackLayout;
    }
    
    /**
     * Builds a new DecimalFormat on each call; zero decimals uses a separate pattern instead of
     * the loop.
     */
    public DecimalFormat createDecimalFormat() {
        if (this.decimals == 0) {
            return new DecimalFormat(Text.decodeString(""));
        }
        String pattern = CombatBehaviors.decodeString("");
        for (int i = 0; i <= this.decimals; ++i) {
            pattern += "";
        }
        return new DecimalFormat(pattern);
    }
    
    public boolean isDirectionVisible() {
        return this.directionVisible;
    }
    
    /**
     * Creates a horizontal row of red, green and blue sliders. Each runs from 0 to 255, starts at
     * initialColor's channel, and reports on base + 0, + 1 and + 2 respectively.
     */
    private StackLayout buildColorPicker(final int startingFocusIndex, final Color initialColor) {
        final StackLayout stackLayout = new StackLayout("colorPickerStack" + startingFocusIndex);
        stackLayout.putProperty(LayoutProperty.ORIENTATION, Orientation.HORIZONTAL);
        stackLayout.putProperty(LayoutProperty.SPACING, 10);
        stackLayout.addChild(new SliderWidget("colorRed" + startingFocusIndex, Text.decodeString(""), (Consumer<Float>)(f -> this.setColorComponent(startingFocusIndex, f)), 60, 145, 10, initialColor.getRed(), 0.0f, 255.0f));
        stackLayout.addChild(new SliderWidget("colorGreen" + startingFocusIndex, CombatBehaviors.decodeString(""), (Consumer<Float>)(f -> this.setColorComponent(startingFocusIndex + 1, f)), 60, 145, 10, initialColor.getGreen(), 0.0f, 255.0f));
        stackLayout.addChild(new SliderWidget("colorBlue" + startingFocusIndex, Text.decodeString(""), (Consumer<Float>)(f -> this.setColorComponent(startingFocusIndex + 2, f)), 45, 145, 10, initialColor.getBlue(), 0.0f, 255.0f));
        return stackLayout;
    }
    
    /**
     * The slider float is rounded to an int channel value, so 127.6 becomes 128. The band that
     * contains focusIndex chooses the color to edit, and the offset inside the band chooses the
     * channel or flag. An offset with no case, such as 5 to 7, keeps the RGB unchanged but still
     * rewrites the field and passes the values to changeSupport. An index outside 0 to 40 changes
     * no field.
     */
    private boolean setColorComponent(final int focusIndex, final float f) {
        final int sliderVal = Math.round(f);
        if (focusIndex >= 0 && focusIndex <= 7) {
            // new Color(int) drops the alpha byte, so after any edit backgroundColor is stored
            // with alpha 0xFF; the alpha that is drawn still comes from backgroundAlpha through
            // getBackgroundColor.
            Color currentColor = new Color(this.backgroundColor);
            // The old value is read through the getter before the change, so the event compares
            // alpha-blended and possibly chroma colors rather than the raw field.
            // PropertyChangeSupport sends no event when the old and new values are equal.
            final int previousColor = this.getBackgroundColor();
            switch (focusIndex) {
                case 0: {
                    currentColor = new Color(sliderVal, currentColor.getGreen(), currentColor.getBlue());
                    break;
                }
                case 1: {
                    currentColor = new Color(currentColor.getRed(), sliderVal, currentColor.getBlue());
                    break;
                }
                case 2: {
                    currentColor = new Color(currentColor.getRed(), currentColor.getGreen(), sliderVal);
                    break;
                }
                case 3: {
                    final int alphaValInt;
                    // Alpha 0 switches the background off and any positive alpha switches it back
                    // on, so this slider also acts as the enable switch.
                    this.backgroundEnabled = ((alphaValInt = sliderVal) > 0);
                    this.backgroundAlpha = alphaValInt;
                    break;
                }
                case 4: {
                    this.backgroundChromaEnabled = (f == 1.0f);
                    break;
                }
            }
            this.backgroundColor = currentColor.getRGB();
            this.changeSupport.firePropertyChange(CombatBehaviors.decodeString(""), previousColor, this.getBackgroundColor());
        } else if (focusIndex >= 8 && focusIndex <= 15) {
            Color currentColor = new Color(this.textColor);
            switch (focusIndex) {
                case 8: {
                    currentColor = new Color(sliderVal, currentColor.getGreen(), currentColor.getBlue());
                    break;
                }
                case 9: {
                    currentColor = new Color(currentColor.getRed(), sliderVal, currentColor.getBlue());
                    break;
                }
                case 10: {
                    currentColor = new Color(currentColor.getRed(), currentColor.getGreen(), sliderVal);
                    break;
                }
                case 12: {
                    this.textChromaEnabled = (f == 1.0f);
                    break;
                }
            }
            // Unlike the background band, this band reads the old value from the raw field, so the
            // event carries stored colors even while chroma is on.
            final int previousColor = this.textColor;
            // After the first edit the alpha byte becomes 0xFF because Color(int) sets alpha to
            // 255. For example, the default 0x7FFFFFFF is rewritten as 0xFFFFFFFF, even by a
            // chroma toggle.
            this.textColor = currentColor.getRGB();
            this.changeSupport.firePropertyChange(Text.decodeString(""), previousColor, this.textColor);
        } else if (focusIndex >= 16 && focusIndex <= 23) {
            Color currentColor = new Color(this.biomeNameColor);
            switch (focusIndex) {
                case 16: {
                    currentColor = new Color(sliderVal, currentColor.getGreen(), currentColor.getBlue());
                    break;
                }
                case 17: {
                    currentColor = new Color(currentColor.getRed(), sliderVal, currentColor.getBlue());
                    break;
                }
                case 18: {
                    currentColor = new Color(currentColor.getRed(), currentColor.getGreen(), sliderVal);
                    break;
                }
                case 20: {
                    this.biomeNameChromaEnabled = (f == 1.0f);
                    break;
                }
            }
            final int previousColor = this.biomeNameColor;
            this.biomeNameColor = currentColor.getRGB();
            this.changeSupport.firePropertyChange(CombatBehaviors.decodeString(""), previousColor, this.biomeNameColor);
        } else if (focusIndex >= 24 && focusIndex <= 31) {
            Color currentColor = new Color(this.directionColor);
            switch (focusIndex) {
                case 24: {
                    currentColor = new Color(sliderVal, currentColor.getGreen(), currentColor.getBlue());
                    break;
                }
                case 25: {
                    currentColor = new Color(currentColor.getRed(), sliderVal, currentColor.getBlue());
                    break;
                }
                case 26: {
                    currentColor = new Color(currentColor.getRed(), currentColor.getGreen(), sliderVal);
                    break;
                }
                case 28: {
                    this.directionChromaEnabled = (f == 1.0f);
                    break;
                }
            }
            final int previousColor = this.directionColor;
            this.directionColor = currentColor.getRGB();
            this.changeSupport.firePropertyChange(Text.decodeString(""), previousColor, this.directionColor);
        } else if (focusIndex >= 32 && focusIndex <= 40) {
            Color currentColor = new Color(this.prefixColor);
            switch (focusIndex) {
                case 32: {
                    currentColor = new Color(sliderVal, currentColor.getGreen(), currentColor.getBlue());
                    break;
                }
                case 33: {
                    currentColor = new Color(currentColor.getRed(), sliderVal, currentColor.getBlue());
                    break;
                }
                case 34: {
                    currentColor = new Color(currentColor.getRed(), currentColor.getGreen(), sliderVal);
                    break;
                }
                case 36: {
                    this.prefixChromaEnabled = (f == 1.0f);
                    break;
                }
            }
            final int previousColor = this.prefixColor;
            this.prefixColor = currentColor.getRGB();
            this.changeSupport.firePropertyChange(CombatBehaviors.decodeString(""), previousColor, this.prefixColor);
        }
        // Runs after every call whatever band matched, so an unhandled index also asks the server
        // to refresh.
        ClientBootstrap.getInstance().getServer().refresh();
        // Always true; the chroma toggle callback hands this value back to its button.
        return true;
    }
    
    public boolean isBiomeNameChromaEnabled() {
        return this.biomeNameChromaEnabled;
    }
    
    public boolean isTextChromaEnabled() {
        return this.textChromaEnabled;
    }
    
    public void setBackgroundEnabled(boolean backgroundEnabled) {
        this.backgroundEnabled = backgroundEnabled;
    }
    
    public int getTextColor() {
        if (this.textChromaEnabled) {
            float hue = (System.currentTimeMillis() % 1000L) / 1000.0f;
            return Color.HSBtoRGB(hue, 0.8f, 0.8f);
        }
        return this.textColor;
    }
    
    public void setBiomeNameVisible(boolean biomeNameVisible) {
        this.biomeNameVisible = biomeNameVisible;
    }
    
    @Override
    public CompositeWidget createModel(final FixedBox fixedBox) {
        final StackLayout logoAndEntriesStack;
        final StackLayout bigStack = logoAndEntriesStack = new StackLayout(Text.decodeString(""));
        logoAndEntriesStack.putProperty(LayoutProperty.ORIENTATION, Orientation.VERTICAL);
        bigStack.putProperty(LayoutProperty.SPACING, 10);
        // The section bases 0, 8, 16, 24 and 32 must match the bands in setColorComponent, or the
        // sliders would edit another color. Only the background is built with hasAlpha set to
        // true, so its alpha slider starts at backgroundAlpha.
        bigStack.addChild(this.buildColorSection(0, CombatBehaviors.decodeString(""), new Color(this.getBackgroundColor(), true), true, true, this.backgroundChromaEnabled));
        // The other sections pass the raw field through Color(int). Their sliders start from the
        // stored RGB even while chroma is on, and they get no alpha slider.
        bigStack.addChild(this.buildColorSection(8, Text.decodeString(""), new Color(this.textColor), false, true, this.textChromaEnabled));
        bigStack.addChild(this.buildColorSection(16, CombatBehaviors.decodeString(""), new Color(this.biomeNameColor), false, true, this.biomeNameChromaEnabled));
        bigStack.addChild(this.buildColorSection(24, Text.decodeString(""), new Color(this.directionColor), false, true, this.directionChromaEnabled));
        bigStack.addChild(this.buildColorSection(32, CombatBehaviors.decodeString(""), new Color(this.prefixColor), false, true, this.prefixChromaEnabled));
        return bigStack;
    }
    
    public void setTextChromaEnabled(boolean textChromaEnabled) {
        this.textChromaEnabled = textChromaEnabled;
    }
    
    public void setBiomeNameColor(int biomeNameColor) {
        this.biomeNameColor = biomeNameColor;
    }
    
    public void setDirectionVisible(boolean directionVisible) {
        this.directionVisible = directionVisible;
    }
    
    public PropertyChangeSupport getChangeSupport() {
        return this.changeSupport;
    }
    
    public void setDirectionColor(int directionColor) {
        this.directionColor = directionColor;
    }
    
    public void setPrefixColor(int prefixColor) {
        this.prefixColor = prefixColor;
    }
    
    public boolean isShadowedText() {
        return this.shadowedText;
    }
    
    /**
     * Keeps the low 24 RGB bits of color and puts alpha in the top byte: color 0xFF123456 with
     * alpha 128 gives 0x80123456. alpha is expected in the range 0 to 255, since 256 shifted left
     * by 24 overflows to 0, which is fully transparent.
     */
    private int blendAlpha(int color, int alpha) {
        int red = color >> 16 & 0xFF;
        int green = color >> 8 & 0xFF;
        int blue = color & 0xFF;
        return alpha << 24 | red << 16 | green << 8 | blue;
    }
    
    public int getDecimals() {
        return this.decimals;
    }
    
    /**
     * The value is not range-checked. Unlike the panel's alpha slider, this setter leaves
     * backgroundEnabled unchanged.
     */
    public void setBackgroundAlpha(int backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
    }
    
    public int getBackgroundAlpha() {
        return this.backgroundAlpha;
    }

    
}
