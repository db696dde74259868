/*
 * Loads a properties resource by path and reads single trimmed values from it. loadProperties
 * returns null when the resource is missing or cannot be read, and it logs the path and the
 * exception only in the read-error case. getProperty loads the resource again on every call and
 * passes a null result on.
 */
package com.prisavo.client;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class PropertiesUtil {
    public static Properties loadProperties(String path) {
        try {
            final ResourceLocation loc = new ResourceLocation(path);
            final InputStream is = ClientState.openResourceStreamFor(loc);

            if (is == null) {
                return null;
            } else {
                final TrimmedProperties props = new TrimmedProperties();
                props.load(is);
                is.close();
                return props;
            }
        } catch (final FileNotFoundException e) {
            return null;
        } catch (final IOException e) {
            ClientState.logWarnMessage("Error parsing: " + path);
            ClientState.logWarnMessage(e.getClass().getName() + ": " + e.getMessage());
            return null;
        }
    }

    public static String getProperty(String path, String key) {
        final Properties props = loadProperties(path);
        if (props == null) {
            return null;
        }
        String val = props.getProperty(key);
        if (val != null) {
            // Removes surrounding whitespace, so " 42 " becomes "42". A missing key stays null.
            val = val.trim();
        }
        return val;
    }
}
