package com.prisavo.client;

/**
 * The sending side of the voice link, as the microphone recorder sees it (ClientApplication's
 * getSettings): whether there is a session to send to, whether it still takes audio, and one
 * packet of recorded audio with its header bytes (the last packet of a transmission carries no
 * audio).
 */
public interface ClientTransmitter {
    boolean canTransmit();

    boolean isTransmitting();

    void sendVoiceData(byte[] data, byte frameSize, byte channel, byte codecMode, boolean last);
}
