/*
 * Two texture kinds, each holding a suffix string set in its constant and returned by getSuffix.
 */
package com.prisavo.client;

public enum TextureSuffix {
    NORMAL(""),
    SPECULAR("");
    
    private String suffix;

    private TextureSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return this.suffix;
    }
}
