package com.prisavo.client;

import io.netty.buffer.ByteBuf;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The voice chat connection the voice feature (VoiceChatFeature) opens when it is attached: the
 * voice link application itself (ClientApplication, with its microphone settings, the stats), with
 * its audio stream to the voice server and its microphone recorder.
 */
public class ConnectionWrapper extends ClientApplication {
    private final AudioStreamManager stream = this.getConnection();
    private final MicRecorder recorder = new MicRecorder(this);
    private final ListenerGroup sync = new ListenerGroup(this);
    /** The players the group has told of, each with its last answer: true while the player talks. */
    private final Map<UUID, Boolean> voicePlayers = new ConcurrentHashMap<>();

    public ConnectionWrapper() {
        // The recorder sends through the session's stream: it may start while a session is open,
        // and goes on while the link to the server is up.
        this.setSettings(new ClientTransmitter() {
            @Override
            public boolean canTransmit() {
                return ConnectionWrapper.this.isReady();
            }

            @Override
            public boolean isTransmitting() {
                return ConnectionWrapper.this.isActive();
            }

            @Override
            public void sendVoiceData(byte[] data, byte frameSize, byte channel, byte codecMode, boolean last) {
                // The closing packet has no audio; the link is given an empty frame for it.
                ConnectionWrapper.this.stream.sendAudio(data == null ? new byte[0] : data, frameSize, channel, codecMode, last);
            }
        });
        // The group tells which players start (true) or stop (false) talking, as the feature marks
        // them (UrlOpenHandler); a player it has told of is in the voice chat.
        this.sync.addPlayerListener((talking, id) -> this.voicePlayers.put(id, talking));
    }

    /** Whether the player is in the voice chat: the group has told of them. */
    public boolean isAllowed(UUID id) {
        return this.voicePlayers.containsKey(id);
    }

    /** Whether the player is talking, as the group last told. */
    public boolean isSelected(UUID id) {
        return Boolean.TRUE.equals(this.voicePlayers.get(id));
    }

    /** The microphone settings: the chosen microphone, whether it is on, volume and quality. */
    public CameraSettings getStats() {
        return this.getToolkit();
    }

    /** The microphone settings under the name the push-to-talk key handler uses. */
    public CameraSettings getMenu() {
        return this.getToolkit();
    }

    /** Whether the microphone is switched on. */
    public boolean isEnabled() {
        return this.getToolkit().isEnabled();
    }

    /** The listeners told of the voice state: each step, talking players, the microphone switch. */
    public ListenerGroup getSync() {
        return this.sync;
    }

    /** One step of the voice state: every listener that updates per step is told. */
    public Updatable getState() {
        return this.sync::notifyStep;
    }

    /**
     * After a step: a session whose connection to the voice server has stopped is ended, so the
     * stream can be opened again.
     */
    public void resetState() {
        if (this.stream.hasSession() && !this.stream.getSession().isRunning()) {
            this.stream.stop();
        }
    }

    /**
     * Reads the voice server's invitation (the payload of its channel) and opens the session it
     * describes; throws when it is not for this client's version.
     */
    public void readPayload(ByteBuf data) throws Exception {
        this.stream.handleConnect(new PacketHeader(data));
    }

    /** Starts recording the microphone (push to talk pressed); false when it may not send. */
    public boolean open() {
        return this.recorder.startCapture();
    }

    /** Stops recording the microphone (push to talk released). */
    public void close() {
        this.recorder.stopCapture();
    }

    /** True while the microphone is already being recorded, so talking cannot start again. */
    public boolean isLocked() {
        return this.getToolkit().isRecording();
    }

    /** True while a voice session with the server is open. */
    public boolean isReady() {
        return this.stream.hasSession();
    }

    /** True while the microphone is being recorded and sent. */
    public boolean isConnected() {
        return this.recorder.isRunning();
    }

    /** True while the session's link to the voice server is up. */
    public boolean isActive() {
        return this.stream.hasSession() && this.stream.getSession().isRunning();
    }

    /** Stops recording the microphone. */
    public void reset() {
        this.recorder.stopCapture();
    }

    /** True while a session is open, so there is one to end when the world is left. */
    public boolean hasParty() {
        return this.stream.hasSession();
    }

    /** Ends the session: the stream stops and its recorder with it. */
    public void tick() {
        this.recorder.stopCapture();
        this.stream.stop();
    }
}
