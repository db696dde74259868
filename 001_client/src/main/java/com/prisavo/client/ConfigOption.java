/*
 * Holds one named setting whose value is picked from a fixed list of allowed strings, along with a
 * default, a description and a list of paths. Callers change the value by exact match, by stepping
 * through the list with wrap-around, or by mapping a 0..1 slider position to a list index.
 * resetValue restores the default, and isModified compares the current value against it. Display
 * text comes from DebugLabels lookups keyed on the option name, falling back to the raw name,
 * description or value. Subclasses may override the hooks that here return fixed results.
 */
package com.prisavo.client;

import java.util.Arrays;
import java.util.List;

public abstract class ConfigOption {
    private String name = null;
    private String description = null;
    private String value = null;
    private String[] values = null;
    private String defaultValue = null;
    /**
     * Set only when the constructor receives a non-null path; otherwise it stays null.
     */
    private String[] paths = null;
    private boolean enabled = true;
    private boolean visible = true;
    public static final String GREEN_CODE = "§a";
    public static final String RED_CODE = "§c";
    public static final String BLUE_CODE = "§9";

    public ConfigOption(String name, String desc, String value, String[] values, String defaultValue, String path) {
        this.name = name;
        this.description = desc;
        this.value = value;
        this.values = values;
        this.defaultValue = defaultValue;
        if (path != null) {
            this.paths = new String[]{path};
        }
    }

    public boolean trySetValue(String str) {
        // Matching uses equals on each allowed entry, so a null argument never matches and is
        // rejected without changing the value.
        if (ConfigOption.indexOf(str, this.values) < 0) {
            return false;
        }
        this.value = str;
        return true;
    }

    public boolean isModified() {
        return !ClientState.equalsSafe(this.value, this.defaultValue);
    }

    public String getName() {
        return this.name;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String desc) {
        this.description = desc;
    }

    public String getValue() {
        return this.value;
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    public String[] getValues() {
        // Hands out a copy, so callers cannot alter the allowed list held here.
        return this.values.clone();
    }

    public String[] getPaths() {
        return this.paths;
    }

    public void addPaths(String[] paths) {
        List<String> list = Arrays.asList(this.paths);
        for (int i = 0; i < paths.length; ++i) {
            String path = paths[i];
            // Membership is checked against the paths held before this call began, not against
            // ones appended during it.
            if (list.contains(path)) continue;
            this.paths = (String[])ClientState.appendElement((Object[])this.paths, path);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isSlider() {
        return false;
    }

    public boolean isDisabledFor(String key) {
        return false;
    }

    public boolean isHiddenFor(String key) {
        return false;
    }

    public String getSuffix() {
        return null;
    }

    public float getSliderValue() {
        if (this.values.length <= 1) {
            return 0.0f;
        }
        int i = ConfigOption.indexOf(this.value, this.values);
        if (i < 0) {
            return 0.0f;
        }
        // The value's index is spread evenly over 0..1, e.g. with 5 values and the value at index
        // 2 this gives 2/4 = 0.5.
        return 1.0f * (float)i / (float)(this.values.length - 1);
    }

    public void setSliderValue(float val) {
        if (this.values.length <= 1) {
            return;
        }
        val = ClientState.clampFloat(val, 0.0f, 1.0f);
        // Clamping keeps the rounded index within 0..length-1, e.g. 5 values and 0.6 give
        // round(2.4) = 2.
        int i = Math.round(val * (float)(this.values.length - 1));
        this.value = this.values[i];
    }

    private static int indexOf(String str, String[] strs) {
        for (int i = 0; i < strs.length; ++i) {
            String s = strs[i];
            if (!s.equals(str)) continue;
            return i;
        }
        return -1;
    }

    public void cycleNext() {
        int i = ConfigOption.indexOf(this.value, this.values);
        if (i < 0) {
            return;
        }
        // The modulo wraps the last entry back to index 0.
        int i2 = (i + 1) % this.values.length;
        this.value = this.values[i2];
    }

    public void cyclePrevious() {
        int i = ConfigOption.indexOf(this.value, this.values);
        if (i < 0) {
            return;
        }
        // Adding the length keeps the operand non-negative, so index 0 wraps to the last entry.
        int i2 = (i - 1 + this.values.length) % this.values.length;
        this.value = this.values[i2];
    }

    public String getComment() {
        String s = ClientState.nullToEmpty(this.description);
        // A leading "//" is stripped before the description serves as the fallback text.
        s = StringHelper.removePrefix(s, "//");
        // The lookup key is "option.<name>.comment", and the cleaned description is used when no
        // label exists.
        return DebugLabels.get("option." + this.getName() + ".comment", s);
    }

    public String getDisplayName() {
        return DebugLabels.get("option." + this.name, this.name);
    }

    public String getExtraInfo(String strCfg) {
        return "";
    }

    public String getLocalizedValue(String val) {
        // The key is "value.<name>.<val>", and the raw value is returned when no label exists.
        return DebugLabels.get("value." + this.name + "." + val, val);
    }

    public boolean hasValue(String val) {
        int i = ConfigOption.indexOf(val, this.values);
        if (i < 0) {
            return false;
        }
        return true;
    }

    public void resetValue() {
        this.value = this.defaultValue;
    }

    @Override
    public String toString() {
        return this.name + ", value: " + this.value + ", valueDefault: " + this.defaultValue + ", paths: " + ClientState.joinObjectsComma(this.paths);
    }
}
