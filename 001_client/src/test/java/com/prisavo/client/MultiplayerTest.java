package com.prisavo.client;

import static com.prisavo.client.ChildClient.childProcess;
import static com.prisavo.client.ChildClient.close;
import static com.prisavo.client.ChildClient.on;
import static com.prisavo.client.ChildClient.press;
import static com.prisavo.client.ChildClient.run;
import static com.prisavo.client.ChildClient.startClient;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import voiceserver.VoiceServer;

// Runs under Xvfb, as the README's test command does. The server stand-in runs in a child process
// (Main --server) in a folder of its own, with a small view distance so its spawn is made quickly.
class MultiplayerTest {
    @TempDir
    Path dir;
    private Process server;

    @AfterEach
    void stopServer() {
        if (this.server != null) {
            this.server.destroyForcibly();
        }
    }

    @Test
    void theServerListShowsStatusAndFailuresJoinsTheStandInShowsItsLossAndTheLanRows() throws Exception {
        int port = this.startServer();
        Process client = childProcess(Player.class, this.dir.resolve("game").toString(), String.valueOf(port), String.valueOf(freePort())).start();
        StringBuilder output = new StringBuilder();
        try (BufferedReader lines = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = lines.readLine()) != null) {
                output.append(line).append('\n');
                if (line.equals("JOINED")) {
                    // The stand-in stops, as its window or terminal would be closed.
                    this.server.destroy();
                }
            }
        }
        assertTrue(client.waitFor(1, TimeUnit.MINUTES));
        assertEquals(0, client.exitValue(), output.toString());
    }

    // On a server, the push-to-talk key held until it repeats is still held: the microphone left on stays on.
    @Test
    void thePushToTalkKeyHeldUntilItRepeatsLeavesTheMicrophoneOn() throws Exception {
        int port = this.startServer();
        Process client = childProcess(Talker.class, this.dir.resolve("game").toString(), String.valueOf(port)).start();
        String output = new String(client.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(client.waitFor(1, TimeUnit.MINUTES));
        assertTrue(output.contains("RESULT held true\n"), output);
    }

    /**
     * Two players join the stand-in over TCP. Every frame the server sends is read by the client's
     * decoder and written again by its encoder to the same bytes; the moves and chat line the
     * first player sends reach the server: the second sees the first come into view and move, and
     * the chat line comes back.
     */
    @Test
    void packetsCrossTcpAndReadBackAsTheyWereWritten() throws Exception {
        int port = this.startServer();
        EventLoopGroup group = (EventLoopGroup) ClientConnection.NIO_CLIENT_GROUP.get();
        RawPlayer first = new RawPlayer(group, port, "First");
        first.waitFor(() -> first.seen.contains(PlayerPositionPacket2.class));
        RawPlayer second = new RawPlayer(group, port, "Second");
        UUID firstId = UUID.nameUUIDFromBytes("First".getBytes(StandardCharsets.UTF_8));
        assertTrue(second.waitFor(() -> second.spawned.contains(firstId)));
        first.send(new DoublePositionMessage(first.x, 90.0, first.z, false));
        first.send(new MovePlayerPacket(first.x, 91.0, first.z, 90.0F, 0.0F, false));
        first.send(new BoundedStringPacket("hello"));
        // The server's player falls from there, so the highest place seen is the one moved to.
        assertTrue(second.waitFor(() -> second.otherHighest > 90.0));
        assertTrue(first.waitFor(() -> first.chat.stream().anyMatch(text -> text.contains("hello"))));
        assertTrue(first.seen.containsAll(Set.of(GameProfileMessage.class, WorldDataPacket.class, MapPayload.class, ChunkDataPacket.class, PlayerInfoPacket.class)), first.seen.toString());
        assertEquals(List.of(), first.mismatched);
        assertEquals(List.of(), second.mismatched);
    }

    /**
     * The packets a client sends over TCP (to log in, to ask for the status, to move and chat) and
     * the status answers: each, written by the encoder and read by the decoder, is written again to
     * the same bytes.
     */
    @Test
    void packetsAClientSendsAndTheStatusAnswersReadBackAsWritten() {
        SourceSettings status = new SourceSettings();
        status.setSecondary(new PlainTextComponent("motd"));
        status.setPrimary(new NamedAmount("1.17.1", 7));
        status.setTertiary(new PlayerRoster(1, 20));
        assertReadsBack(ProtocolState.HANDSHAKING, new HandshakePacket("host", 25565, ProtocolState.STATUS));
        assertReadsBack(ProtocolState.LOGIN, new ProfilePacket(new GameProfile(null, "Tester")));
        for (Listenable packet : new Listenable[] {new VisitorAdapter(), new JsonPayloadPacket(status), new LongPayload(5L), new LongPacket(6L)}) {
            assertReadsBack(ProtocolState.STATUS, packet);
        }
        for (Listenable packet : new Listenable[] {new MovePlayerPacket(1.0, 2.0, 3.0, 4.0F, 5.0F, true), new DoublePositionMessage(1.0, 2.0, 3.0, true), new SizeRecord(4.0F, 5.0F, true), new FixedClampedRange(true), new OnGroundPacket(true), new BoundedStringPacket("hello")}) {
            assertReadsBack(ProtocolState.PLAY, packet);
        }
    }

    private static void assertReadsBack(ProtocolState state, Listenable packet) {
        EmbeddedChannel channel = new EmbeddedChannel(new PacketEncoder(PacketDirection.SERVERBOUND), new PacketDecoder(PacketDirection.SERVERBOUND));
        channel.attr(ClientConnection.PROTOCOL_KEY).set(state);
        channel.writeOutbound(packet);
        byte[] written = ByteBufUtil.getBytes((ByteBuf) channel.readOutbound());
        channel.writeInbound(Unpooled.wrappedBuffer(written));
        Listenable read = channel.readInbound();
        assertEquals(packet.getClass(), read.getClass());
        channel.writeOutbound(read);
        assertArrayEquals(written, ByteBufUtil.getBytes((ByteBuf) channel.readOutbound()), packet.getClass().getSimpleName());
    }

    private int startServer() throws Exception {
        int port = freePort();
        Files.writeString(this.dir.resolve("server.properties"), "view-distance=3\n");
        this.server = childProcess(Main.class, "--server", "--port", String.valueOf(port)).directory(this.dir.toFile()).redirectOutput(this.dir.resolve("server.log").toFile()).start();
        long end = System.nanoTime() + TimeUnit.MINUTES.toNanos(2);
        while (System.nanoTime() < end) {
            try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
                return port;
            } catch (IOException e) {
                Thread.sleep(200);
            }
        }
        throw new AssertionError("The server stand-in did not start: " + Files.readString(this.dir.resolve("server.log")));
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** A player's connection made of the client's own frame and packet codecs. */
    private static final class RawPlayer {
        final Set<Class> seen = ConcurrentHashMap.newKeySet();
        final Set<UUID> spawned = ConcurrentHashMap.newKeySet();
        /** The height of the other player this one sees, as the spawn and the moves tell it, and the highest. */
        volatile double otherY;
        volatile double otherHighest;
        volatile int otherId = -1;
        /** Where the server put this player. */
        volatile double x;
        volatile double z;
        final List<String> chat = new CopyOnWriteArrayList<>();
        final List<String> mismatched = new CopyOnWriteArrayList<>();
        private final Channel channel;

        RawPlayer(EventLoopGroup group, int port, String name) throws InterruptedException {
            this.channel = new Bootstrap().group(group).channel(NioSocketChannel.class).handler(new ChannelInitializer<Channel>() {
                @Override
                protected void initChannel(Channel channel) {
                    channel.pipeline().addLast(new VarIntFrameDecoder()).addLast(new SimpleChannelInboundHandler<ByteBuf>() {
                        @Override
                        protected void channelRead0(ChannelHandlerContext context, ByteBuf frame) {
                            RawPlayer.this.read(context.channel(), ByteBufUtil.getBytes(frame));
                        }
                    }).addLast(new VarIntFramePrepender()).addLast(new PacketEncoder(PacketDirection.SERVERBOUND));
                }
            }).connect(InetAddress.getLoopbackAddress(), port).sync().channel();
            this.channel.attr(ClientConnection.PROTOCOL_KEY).set(ProtocolState.HANDSHAKING);
            this.channel.writeAndFlush(new HandshakePacket("localhost", port, ProtocolState.LOGIN)).sync();
            this.channel.attr(ClientConnection.PROTOCOL_KEY).set(ProtocolState.LOGIN);
            this.channel.writeAndFlush(new ProfilePacket(new GameProfile(null, name))).sync();
        }

        void read(Channel channel, byte[] frame) {
            ProtocolState state = (ProtocolState) channel.attr(ClientConnection.PROTOCOL_KEY).get();
            EmbeddedChannel codec = new EmbeddedChannel(new PacketEncoder(PacketDirection.CLIENTBOUND), new PacketDecoder(PacketDirection.CLIENTBOUND));
            codec.attr(ClientConnection.PROTOCOL_KEY).set(state);
            codec.writeInbound(Unpooled.wrappedBuffer(frame));
            Listenable packet = codec.readInbound();
            if (packet == null) {
                this.mismatched.add("unreadable frame of id " + frame[0] + " in " + state);
                return;
            }
            codec.writeOutbound(packet);
            ByteBuf written = codec.readOutbound();
            if (!java.util.Arrays.equals(frame, ByteBufUtil.getBytes(written))) {
                this.mismatched.add(packet.getClass().getSimpleName());
            }
            this.seen.add(packet.getClass());
            if (packet instanceof GameProfileMessage) {
                channel.attr(ClientConnection.PROTOCOL_KEY).set(ProtocolState.PLAY);
            } else if (packet instanceof EntityPositionPacket spawn) {
                this.spawned.add(spawn.getUuid());
                this.otherId = spawn.getEntityId();
                this.otherY = spawn.getY();
            } else if (packet instanceof FlatBoxPacket move && move.getEntityId() == this.otherId) {
                this.otherY += PositionCodec.fromFixedPoint(move.getDy());
            } else if (packet instanceof BlockBoxPacket move && move.getEntityId() == this.otherId) {
                this.otherY += PositionCodec.fromFixedPoint(move.getDy());
            } else if (packet instanceof PlayerPositionPacket move && move.getEntityId() == this.otherId) {
                this.otherY = move.getPosY();
            } else if (packet instanceof PlayerPositionPacket2 placed) {
                this.x = placed.getX();
                this.z = placed.getZ();
            } else if (packet instanceof SquadAssignPacket message) {
                TextNode text = message.getTeam();
                this.chat.add(text instanceof TranslatableComponent translatable ? java.util.Arrays.toString(translatable.getArgs()) : text.getString());
            }
            this.otherHighest = Math.max(this.otherHighest, this.otherY);
        }

        void send(Listenable packet) throws InterruptedException {
            this.channel.writeAndFlush(packet).sync();
        }

        boolean waitFor(Callable<Boolean> condition) throws Exception {
            return ChildClient.waitFor(condition, 60);
        }
    }

    /** Joins the stand-in, is invited to the voice stand-in, turns the microphone on and holds the push-to-talk key. */
    public static final class Talker {
        public static void main(String[] args) throws Exception {
            Thread renderThread = startClient(args[0], 60);
            Minecraft minecraft = Minecraft.getInstance();
            run(() -> ConnectScreen.startConnecting(minecraft.screen, minecraft, new ServerAddress2("127.0.0.1", Integer.parseInt(args[1])), new ServerData("stand-in", "127.0.0.1:" + args[1], false)));
            ChildClient.waitFor(() -> minecraft.player != null && minecraft.screen == null, 60);
            VoiceServer voice = new VoiceServer(new DatagramSocket(0, InetAddress.getLoopbackAddress()));
            new Thread(voice).start();
            VoiceChatFeature feature = ClientBootstrap.getInstance().getServer().getVoiceChat();
            feature.getLayout().readPayload(VoiceChatTest.invitation(voice.getPort(), 'a', "1"));
            ChildClient.waitFor(feature.getLayout()::isActive, 60);
            boolean held = on(() -> {
                feature.getLayout().getMenu().setEnabled(true);
                int key = feature.getRoot().getKey().getKeyCode();
                HandlerRegistry.getInstance().dispatch(new InputEvent(key, GLFW.GLFW_PRESS));
                HandlerRegistry.getInstance().dispatch(new InputEvent(key, GLFW.GLFW_REPEAT));
                return feature.getLayout().getMenu().isEnabled();
            });
            System.out.println("RESULT held " + held);
            voice.close();
            close(renderThread);
            System.exit(0);
        }
    }

    /**
     * The client: its server list gets the stand-in, a port where nothing listens and a name that
     * doesn't resolve; each row shows its status, and a LAN announcement adds a row. It joins the
     * stand-in and, after the stand-in stops, goes back from the lost-connection screen to the
     * list. Exits with the number of the step that failed.
     */
    public static final class Player {
        public static void main(String[] args) throws Exception {
            Thread renderThread = startClient(args[0], 60);
            check(1, ChildClient::onTitleScreen);
            Minecraft minecraft = Minecraft.getInstance();
            MultiplayerScreen list = on(() -> {
                MultiplayerScreen screen = new MultiplayerScreen(minecraft.screen);
                minecraft.setScreen(screen);
                String host = InetAddress.getLoopbackAddress().getHostAddress();
                for (String ip : new String[] {host + ":" + args[1], host + ":" + args[2], "nosuch.invalid"}) {
                    screen.getServerList().add(new ServerData(ip, ip, false));
                }
                screen.serverListWidget.setLanServers(screen.getServerList());
                return screen;
            });
            List<ServerData> servers = list.getServerList().getServers();
            check(2, () -> servers.get(0).pingState != null && servers.get(0).pingState.getString().startsWith("0/20") && "A PrisaVo server".equals(servers.get(0).motdState.getString()));
            check(3, () -> servers.get(1).pingState == ServerSelectionList.cannotConnectText && servers.get(2).pingState == ServerSelectionList.cannotResolveText);
            // The LAN detector listens on its port (4446) on every address of this machine.
            byte[] announcement = ("LAN World\n" + args[1]).getBytes(StandardCharsets.UTF_8);
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.send(new DatagramPacket(announcement, announcement.length, InetAddress.getLoopbackAddress(), 4446));
            }
            check(4, () -> list.serverListWidget.getChildren().stream().anyMatch(row -> row instanceof ServerEntryWidget && ((ServerEntryWidget) row).getServer().getName().equals("LAN World")));
            run(() -> {
                list.setSelected((BaseSimpleGui) list.serverListWidget.getEntry(0));
                list.joinSelected();
            });
            check(5, () -> minecraft.level != null && minecraft.player != null && minecraft.screen == null);
            System.out.println("JOINED");
            check(6, () -> minecraft.screen instanceof DisconnectedScreen && minecraft.level == null);
            on(() -> press(0));
            check(7, () -> minecraft.screen == list);
            close(renderThread);
            System.exit(0);
        }

        private static void check(int step, Callable<Boolean> condition) throws Exception {
            if (!ChildClient.waitFor(condition, 60)) {
                System.out.println("Step " + step + " failed");
                System.exit(step);
            }
        }
    }
}
