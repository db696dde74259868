package voiceserver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the voice server the client's voice chat talks to (its UDP client, UdpClient): a
 * plain relay, not the real host. It takes each client's frames and sends them on to every other
 * client it has heard from, as that client's voice core (TaskManager, PackedEntry) reads them.
 * <p>
 * A client's frame: its tag (char), the frame size in bytes, the channel, the codec, the end flag
 * (1 or 0), then the audio. Sent on: the speaker's slot (the tag, int), the codec, the frame size
 * (two bytes), then the audio, none for the end of the stream. The channel is not used here.
 * <p>
 * Start: {@code java -cp stubs-1.4.jar voiceserver.VoiceServer [port] [address]} (default 24454
 * on 127.0.0.1); each frame is logged.
 */
public final class VoiceServer implements Runnable {
    private static final int CLIENT_HEADER = 6;
    private final DatagramSocket socket;
    private final Map<SocketAddress, Integer> clients = new ConcurrentHashMap<>();

    public VoiceServer(DatagramSocket socket) {
        this.socket = socket;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 24454;
        InetAddress address = InetAddress.getByName(args.length > 1 ? args[1] : "127.0.0.1");
        VoiceServer server = new VoiceServer(new DatagramSocket(port, address));
        System.out.println("voice server on " + address.getHostAddress() + ":" + port);
        server.run();
    }

    public int getPort() {
        return this.socket.getLocalPort();
    }

    /** Relays frames until the socket is closed. */
    @Override
    public void run() {
        byte[] buffer = new byte[65507];
        while (!this.socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                this.socket.receive(packet);
                this.relay(packet.getSocketAddress(), ByteBuffer.wrap(packet.getData(), packet.getOffset(), packet.getLength()));
            } catch (IOException e) {
                if (!this.socket.isClosed()) {
                    System.out.println("voice server: " + e);
                }
            }
        }
    }

    public void close() {
        this.socket.close();
    }

    private void relay(SocketAddress from, ByteBuffer frame) throws IOException {
        if (frame.remaining() < CLIENT_HEADER) {
            return;
        }
        int slot = frame.getChar();
        int frameSize = frame.get() & 0xFF;
        frame.get();
        byte codec = frame.get();
        boolean last = frame.get() != 0;
        int audio = last ? 0 : frame.remaining();
        this.clients.put(from, slot);
        ByteBuffer out = ByteBuffer.allocate(7 + audio);
        out.putInt(slot).put(codec).put((byte) (frameSize >> 8)).put((byte) frameSize);
        out.put(frame.array(), frame.position(), audio);
        int sent = 0;
        for (SocketAddress client : this.clients.keySet()) {
            if (!client.equals(from)) {
                this.socket.send(new DatagramPacket(out.array(), out.position(), client));
                sent++;
            }
        }
        System.out.println("voice server: " + (last ? "end of stream" : audio + " audio bytes") + " from slot " + slot + " (" + from + ") sent to " + sent + " client(s)");
    }
}
