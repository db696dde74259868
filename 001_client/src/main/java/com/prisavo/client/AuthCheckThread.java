package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Started once by the status icons of the title screen (StatusIconOverlay): off the client thread
 * it asks the service whether it takes this client (RealmsApiClient.isConnected), and the icons are
 * shown only when it does. A failed request is logged and leaves the icons hidden.
 */
public final class AuthCheckThread extends Thread {
    private static final Logger LOGGER = LogManager.getLogger();
    private final StatusIconOverlay overlay;

    public AuthCheckThread(StatusIconOverlay overlay, String name) {
        super(name);
        this.overlay = overlay;
    }

    @Override
    public void run() {
        try {
            StatusIconOverlay.enabled = RealmsApiClient.create().isConnected();
        } catch (RealmsServiceException exception) {
            LOGGER.error("Couldn't check the service for {}", this.overlay, exception);
        }
    }
}
