package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The client's voice link application, which owns the audio stream, the microphone recorder and a
 * ListenerGroup (ConnectionWrapper is the one the voice feature opens). Here are its logger, its
 * microphone settings, which also hold the values the voice server sets for a session, and the
 * sender the recorder hands audio to; the members that give the stream, the core and the
 * connection stay missing while those classes are left out of the build.
 */
public class ClientApplication {
    private static final Logger LOGGER = LogManager.getLogger();
    private final CameraSettings toolkit = new CameraSettings();
    private ClientTransmitter settings;

    public static Logger getLogger() {
        return LOGGER;
    }

    /** The microphone settings: on or off, recording, the chosen microphone, volume and quality. */
    public CameraSettings getToolkit() {
        return this.toolkit;
    }

    /** The same settings, as the session's values the voice server sets (AudioStreamManager). */
    public CameraSettings getResources() {
        return this.toolkit;
    }

    /** Where the microphone recorder sends its audio: the application's link to the server. */
    public ClientTransmitter getSettings() {
        return this.settings;
    }

    protected void setSettings(ClientTransmitter settings) {
        this.settings = settings;
    }
}
