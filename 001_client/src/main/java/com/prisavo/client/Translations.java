/*
 * Global holder for the active Language, which answers key checks and formats looked-up patterns.
 * The field is volatile, so a provider set with setProvider is seen by later lookups on any
 * thread.
 */
package com.prisavo.client;

import java.util.IllegalFormatException;

public final class Translations {

    private static volatile Language provider = Language.createDefault();

    public static void setProvider(Language _provider) {
        provider = _provider;
    }

    public static Language getProvider() {
        return provider;
    }

    public static boolean hasTranslation(String _path) {
        return provider.hasKey(_path);
    }

    public static String translate(String _path, Object... params) {
        String _str = provider.lookup(_path);
        // A format mismatch returns the raw pattern with a prefix. For example, "%d items" with
        // the argument "x" returns "Format error: %d items".
        try {
            return String.format(_str, params);
        }
        catch (IllegalFormatException ex) {
            return "Format error: " + _str;
        }
    }

    private Translations() {
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String unpackString(String s) {
        return s;
    }
}
