package com.prisavo.client;

import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Stand-in for the system's text-to-speech narrator, which is not rebuilt here: no speech device is
 * attached, so the text it is given to read aloud is written to the log instead. It listens to chat
 * like the other chat listeners of the hud.
 */
public final class Align implements UuidCallback {
    public static final Align NARRATOR = new Align(true);
    /** No narrator: the text it is given is dropped. */
    public static final Align NONE = new Align(false);
    private static final Logger LOGGER = LogManager.getLogger();
    private final boolean speaks;

    private Align(boolean speaks) {
        this.speaks = speaks;
    }

    @Override
    public void onResult(ChatMessageType type, TextNode message, UUID sender) {
        this.say(message);
    }

    /**
     * Whether a speech device is there to read aloud; none is attached to this stand-in.
     */
    public boolean isActive() {
        return false;
    }

    public void say(TextNode text) {
        String spoken = text.getString();
        if (this.speaks && !spoken.isEmpty()) {
            LOGGER.debug("Narrator: {}", spoken);
        }
    }
}
