/*
 * Config option for a screen whose display name and comment come from the language keys
 * "screen.<name>" and "screen.<name>.comment", falling back to the name and to null.
 */
package com.prisavo.client;

public final class ScreenDescription extends ConfigOption {

    @Override
    public String getComment() {
        return LangLoader.translateOrDefault("screen." + this.getName() + ".comment", (String)null);
    }

    @Override
    public String getDisplayName() {
        return LangLoader.translateOrDefault("screen." + this.getName(), this.getName());
    }

    public ScreenDescription(String displayName) {
        super(displayName,  (String) null, (String) null, new String[0], (String)null, (String)null);
    }
}
