package com.prisavo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioFormat;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import voiceserver.VoiceServer;

// Two voice links of the client (ConnectionWrapper, as the voice chat opens one) are handed the
// server's invitation and talk through the voice server stand-in on this machine.
class VoiceChatTest {
    private final VoiceServer server;
    private final ConnectionWrapper alice = new ConnectionWrapper();
    private final ConnectionWrapper bob = new ConnectionWrapper();

    VoiceChatTest() throws Exception {
        this.server = new VoiceServer(new DatagramSocket(0, InetAddress.getLoopbackAddress()));
        Thread thread = new Thread(this.server);
        thread.setDaemon(true);
        thread.start();
    }

    @AfterEach
    void stop() {
        this.alice.tick();
        this.bob.tick();
        this.server.close();
    }

    /** The invitation, as PacketHeader reads it: port, payload size, flags, mode, priority, tag, host, version. */
    static ByteBuf invitation(int port, char tag, String version) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeInt(port).writeInt(1).writeByte(0).writeByte(1).writeByte(0).writeChar(tag);
        for (String text : new String[] {"127.0.0.1", version}) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            buf.writeShort(bytes.length).writeBytes(bytes);
        }
        return buf;
    }

    @Test
    void aFrameOneClientSendsReachesTheOtherThroughTheVoiceServer() throws Exception {
        this.alice.readPayload(invitation(this.server.getPort(), 'a', "1"));
        this.bob.readPayload(invitation(this.server.getPort(), 'b', "1"));
        assertTrue(this.alice.isActive() && this.bob.isActive());

        AudioFormat format = AudioFormats.getAudioFormat();
        AudioCodec codec = new AudioCodec();
        codec.init(1, 8, (int) format.getSampleRate(), format.getChannels());
        byte[] pcm = new byte[codec.getFrameSize() * format.getChannels() * 2];
        for (int i = 0; i < pcm.length; i += 2) {
            pcm[i + 1] = (byte) (i % 64);
        }
        assertTrue(codec.processPcmBytes(pcm, 0, pcm.length));
        byte[] frame = new byte[pcm.length * 2];
        int size = codec.drainBytes(frame, 0);
        byte[] encoded = java.util.Arrays.copyOf(frame, size);
        // Bob's end of a stream makes him known to the server; Alice then talks. A frame sent
        // before a link's socket is up is dropped, so both are sent until one gets through.
        assertTrue(waitFor(() -> {
            this.bob.getSettings().sendVoiceData(null, (byte) 0, (byte) 0, (byte) 0, true);
            this.alice.getSettings().sendVoiceData(encoded, (byte) size, (byte) 0, (byte) 1, false);
            return this.bob.getCore().getTasks().size() == 1;
        }));
        Task task = this.bob.getCore().getTasks().iterator().next();
        assertEquals('a', task.getId());
        assertTrue(task.getLastFrame().getData().length > 0);
        this.alice.getSettings().sendVoiceData(null, (byte) 0, (byte) 0, (byte) 0, true);
        assertTrue(waitFor(() -> this.bob.getCore().getTasks().isEmpty()));
    }

    @Test
    void anInvitationForAnotherVersionOpensNoSession() {
        assertThrows(Exception.class, () -> this.alice.readPayload(invitation(this.server.getPort(), 'a', "2")));
        assertTrue(!this.alice.isReady());
    }

    // Reset, the buffer is full once it holds more than its latency of sound: 20 ms of the voice
    // format (16 kHz, 16-bit mono) is 640 bytes.
    @Test
    void aChunkBufferFillsAfterItsLatencyOfSound() {
        AudioChunkBuffer buffer = new AudioChunkBuffer(AudioFormats.getAudioFormat(), 20);
        buffer.reset(20);
        buffer.write(new byte[640]);
        assertTrue(!buffer.isFull());
        buffer.write(new byte[1]);
        assertTrue(buffer.isFull());
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }
}
