/*
 * A three-way config option whose indexes 0, 1 and 2 mean default, true and false, matching
 * optionValues. getDisplayValue picks localized text from LangLoader for each of these indexes and
 * falls back to the superclass for any other index.
 */
package com.prisavo.client;

public final class TriStateOption
extends ConfigOption2 {
    public static final String[] optionValues = new String[]{"default", "true", "false"};
    public static final String[] displayNames = new String[]{"Default", "", "OFF"};

    public boolean isFalse() {
        if (this.getIndex() != 2) return false;
        return true;
    }

    public TriStateOption(String descriptionKey, String name, int defaultIndex) {
        // defaultIndex selects one of the three values; all instances share the same two arrays.
        super(descriptionKey, optionValues, name, displayNames, defaultIndex);
    }

    public boolean isDefault() {
        if (this.getIndex() != 0) return false;
        return true;
    }

    @Override
    public String getDisplayValue() {
        if (this.isDefault()) {
            return LangLoader.getDefaultGeneratorText();
        }
        if (this.isTrue()) {
            return LangLoader.getOnText();
        }
        if (!this.isFalse()) return super.getDisplayValue();
        return LangLoader.getOffText();
    }

    public boolean isTrue() {
        if (this.getIndex() != 1) return false;
        return true;
    }
}
