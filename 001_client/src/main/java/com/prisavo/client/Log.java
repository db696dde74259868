package com.prisavo.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Log of the client's display settings helpers.
 */
public final class Log {
    private static final Logger LOGGER = LogManager.getLogger();

    private Log() {
    }

    public static void warn(String message) {
        LOGGER.warn(message);
    }

    /** The loading screens' background texture a resource pack may hold. */
    private static final String LOADING_BACKGROUND = "textures/gui/loading_background.png";

    /** Its scale settings, read by ScreenScaler.fromProperties. */
    private static final ResourceLocation LOADING_BACKGROUND_PROPERTIES = new ResourceLocation("textures/gui/loading_background.properties");

    /**
     * The loading screens' background from the selected resource packs, scaled as its settings
     * file says (ScreenScaler's defaults when there is none); null when no pack holds the
     * texture. No level is loaded where it is drawn, so dimension 0's keys apply, then the plain ones.
     */
    public static ScreenScaler create() {
        if (!ClientState.hasResourcePack(new ResourceLocation(LOADING_BACKGROUND))) {
            return null;
        }
        Properties props = new TrimmedProperties();
        try (InputStream in = ClientState.openResourceStreamFor(LOADING_BACKGROUND_PROPERTIES)) {
            if (in != null) {
                props.load(in);
            }
        } catch (IOException e) {
            // A missing or unreadable settings file leaves the defaults.
            LOGGER.debug("No loading background settings {}: {}", LOADING_BACKGROUND_PROPERTIES, e.getMessage());
        }
        return ScreenScaler.fromProperties(LOADING_BACKGROUND, 0, props);
    }
}
