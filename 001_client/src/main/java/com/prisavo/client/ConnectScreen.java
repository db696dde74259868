package com.prisavo.client;

import java.net.InetSocketAddress;
import java.net.UnknownHostException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Shown while the client joins a server from the server list: it opens the connection on its own
 * thread, sends the login handshake and the player's profile (as ConnectThread does for a realm),
 * shows the login handler's progress, and goes back to the list on cancel.
 */
public final class ConnectScreen extends Screen2 {
    private static final Logger LOGGER = LogManager.getLogger();

    private final Screen2 parent;
    private volatile ClientConnection connection;
    private volatile boolean aborted;
    private volatile TextNode status;

    private ConnectScreen(Screen2 parent) {
        super(new TranslatableComponent("connect.connecting"));
        this.status = this.title;
        this.parent = parent;
    }

    /** Opens the screen and starts joining the server at the address. */
    public static void startConnecting(Screen2 parent, Minecraft minecraft, ServerAddress2 address, ServerData server) {
        ConnectScreen screen = new ConnectScreen(parent);
        minecraft.setCurrentServer(server);
        minecraft.setScreen(screen);
        screen.connect(minecraft, address.getHost2(), address.getPort());
    }

    private void connect(final Minecraft minecraft, final String host, final int port) {
        Thread thread = new Thread("Server Connector") {
            @Override
            public void run() {
                InetSocketAddress socketAddress = null;
                try {
                    socketAddress = new InetSocketAddress(host, port);
                    if (socketAddress.isUnresolved()) {
                        throw new UnknownHostException(host);
                    }
                    if (ConnectScreen.this.aborted) {
                        return;
                    }
                    ClientConnection opened = ClientConnection.connectToServer(socketAddress, minecraft.options.useNativeTransport());
                    ConnectScreen.this.connection = opened;
                    opened.setPacketListener(new LoginHandler(opened, minecraft, ConnectScreen.this.parent, text -> ConnectScreen.this.status = text));
                    if (ConnectScreen.this.aborted) {
                        return;
                    }
                    // The handshake announcing the login state goes before the profile packet.
                    opened.send(new HandshakePacket(host, port, ProtocolState.LOGIN));
                    opened.send(new ProfilePacket(minecraft.getUser().toGameProfile()));
                } catch (Exception exception) {
                    minecraft.getResourceState().reset();
                    if (ConnectScreen.this.aborted) {
                        return;
                    }
                    LOGGER.error("Couldn't connect to server", exception);
                    String message = exception.toString();
                    if (socketAddress != null) {
                        message = message.replace(socketAddress.toString(), "");
                    }
                    // A name that doesn't resolve is told as the server list tells it.
                    TextNode reason = exception instanceof UnknownHostException ? ServerSelectionList.cannotResolveText : new TranslatableComponent("disconnect.genericReason", message);
                    DisconnectedScreen screen = new DisconnectedScreen(ConnectScreen.this.parent, ComponentFactory.CONNECT_FAILED_TITLE, reason);
                    minecraft.execute(() -> minecraft.setScreen(screen));
                }
            }
        };
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void tick() {
        ClientConnection current = this.connection;
        if (current != null) {
            if (current.isConnected()) {
                current.tick();
            } else {
                current.handleDisconnection2();
            }
        }
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }

    @Override
    public void init() {
        this.addButton(new ButtonWidget(this.width / 2 - 100, this.height / 4 + 120 + 12, 200, 20, ComponentFactory.CANCEL, button -> {
            this.aborted = true;
            ClientConnection current = this.connection;
            if (current != null) {
                current.disconnect(new TranslatableComponent("connect.aborted"));
            }
            this.minecraft.setScreen(this.parent);
        }));
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        DrawHelper.drawCenteredComponent(poseStack, this.font, this.status, this.width / 2, this.height / 2 - 50, 16777215);
        super.render(poseStack, mouseX, mouseY, partialTick);
    }
}
