/*
 * Holds one setting as a choice among fixed string values, tracked by index. values holds the
 * strings read from and written to Properties under key, and displayValues is a parallel array of
 * labels read at the same index. load and setValueFromString choose an index by exact string
 * match, and cycle steps through the entries with wraparound. Any unknown or out-of-range choice
 * falls back to defaultIndex.
 */
package com.prisavo.client;

import java.util.Properties;

import org.apache.commons.lang3.ArrayUtils;

public class ConfigOption2 {
    private String key = null;
    private String[] values = null;
    private String description = null;
    private String[] displayValues = null;
    /**
     * The constructor checks that this lies in 0..values.length-1, and every fallback path returns
     * to it.
     */
    private int defaultIndex = 0;
    private int currentIndex = 0;

    public int getIndex() {
        return this.currentIndex;
    }

    public String getDescription() {
        return this.description;
    }

    public String getValue() {
        return this.values[this.currentIndex];
    }

    public boolean load(Properties properties) {
        // reset runs first, so a null Properties, a missing key or an unmatched value leaves the
        // default selected and the method returns false.
        this.reset();
        if (properties == null) {
            return false;
        } else {
            String s = properties.getProperty(this.key);
            if (s == null) {
                return false;
            } else {
                return this.setValueFromString(s);
            }
        }
    }

    @Override
    public String toString() {
        return this.key + "=" + this.getValue() + " [" + ClientState.joinObjectsComma((Object[])this.values) + "], value: " + this.currentIndex;
    }

    public void reset() {
        this.currentIndex = this.defaultIndex;
    }

    public void save(Properties properties) {
        if (properties != null) {
            properties.setProperty(this.getKey(), this.getValue());
        }
    }

    /**
     * Out-of-range input falls back instead of throwing: with three values, setIndex(5) or
     * setIndex(-1) selects defaultIndex.
     */
    public void setIndex(int index) {
        this.currentIndex = index;
        if (this.currentIndex < 0 || this.currentIndex >= this.values.length) {
            this.currentIndex = this.defaultIndex;
        }

    }

    public ConfigOption2(String key, String[] values, String description, String[] displayValues, int defaultIndex) {
        this.key = key;
        this.values = values;
        this.description = description;
        this.displayValues = displayValues;
        this.defaultIndex = defaultIndex;
        // The lengths must match because getValue and getDisplayValue read both arrays with the
        // same index.
        if (values.length != displayValues.length) {
            throw new IllegalArgumentException("Property and user values have different lengths: " + values.length + " != " + displayValues.length);
        } else if (defaultIndex >= 0 && defaultIndex < values.length) {
            this.currentIndex = defaultIndex;
        } else {
            throw new IllegalArgumentException("Invalid default value: " + defaultIndex);
        }
    }

    public boolean setValueFromString(String valueString) {
        if (valueString == null) {
            this.currentIndex = this.defaultIndex;
            return false;
        } else {
            // ArrayUtils.indexOf returns -1 when no entry equals the string, and the match is
            // case-sensitive; a -1 result goes to the default branch.
            this.currentIndex = ArrayUtils.indexOf(this.values, valueString);
            if (this.currentIndex >= 0 && this.currentIndex < this.values.length) {
                return true;
            } else {
                this.currentIndex = this.defaultIndex;
                return false;
            }
        }
    }

    public void cycle(boolean forward) {
        int i = 0;
        int j = this.values.length - 1;
        // Clamping first keeps the step inside the array. With three values, forward from 2 wraps
        // to 0 and backward from 0 wraps to 2.
        this.currentIndex = ClientState.clampInt(this.currentIndex, i, j);
        if (forward) {
            ++this.currentIndex;
            if (this.currentIndex > j) {
                this.currentIndex = i;
            }
        } else {
            --this.currentIndex;
            if (this.currentIndex < i) {
                this.currentIndex = j;
            }
        }

    }

    public String getKey() {
        return this.key;
    }

    public String getDisplayValue() {
        return this.displayValues[this.currentIndex];
    }
}
