/*
 * Exposes the fixed name "vanilla" as a constant and through an exported getter.
 */
package com.prisavo.client;

public final class Vanilla
{
    public static final String name = "vanilla";
    
    @Exported
    public static String getName() {
        return "vanilla";
    }
}
