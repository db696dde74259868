package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The client's voice link application, which owns the audio stream, the microphone recorder and a
 * ListenerGroup (ConnectionWrapper is the one the voice feature opens). Here are its logger, its
 * microphone settings, which also hold the values the voice server sets for a session, and the
 * sender the recorder hands audio to, the audio stream, the session's voice core and the link
 * version.
 */
public class ClientApplication {
    private static final Logger LOGGER = LogManager.getLogger();
    private final CameraSettings toolkit = new CameraSettings();
    private ClientTransmitter settings;
    // Plain value: the code gives no version for the voice link; the server's handshake
    // (PacketHeader.getDescription) must name the same one.
    private static final String VOICE_VERSION = "1";
    /** The voice core of the running session (AudioStreamManager makes one per session). */
    private TaskManager core;
    /** The audio stream this application owns: the voice session and its thread. */
    private final AudioStreamManager connection = new AudioStreamManager(this);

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

    public TaskManager getCore() {
        return this.core;
    }

    public void setCore(TaskManager core) {
        this.core = core;
    }

    /** The voice link version the server's handshake is checked against. */
    public String getFormattedVersion() {
        return VOICE_VERSION;
    }

    /** The audio stream (the voice session) this application owns. */
    public AudioStreamManager getConnection() {
        return this.connection;
    }

    /** The same audio stream, as the voice core's tick runner names it (its UDP client). */
    public AudioStreamManager getConnectionManager() {
        return this.connection;
    }
}
