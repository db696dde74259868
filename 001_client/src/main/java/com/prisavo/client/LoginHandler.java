package com.prisavo.client;

import java.security.PublicKey;
import java.util.function.Consumer;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

/**
 * The client's listener while it logs in. It answers the server's key with the encrypted shared
 * secret, takes on compression, and once the login succeeds hands the connection to a LevelData
 * for play.
 */
public final class LoginHandler implements GuiInputHandler {
    private final ClientConnection connection;
    private final Minecraft minecraft;
    private final Screen2 parent;
    private final Consumer<TextNode> updateStatus;

    public LoginHandler(ClientConnection connection, Minecraft minecraft, Screen2 parent, Consumer<TextNode> updateStatus) {
        this.connection = connection;
        this.minecraft = minecraft;
        this.parent = parent;
        this.updateStatus = updateStatus;
    }

    /**
     * Encryption starts once the answer has gone out, so the answer itself is sent in the clear.
     */
    @Override
    public void handleKey(SignedKeyPayload packet) {
        try {
            SecretKey secretKey = CryptoUtil.generateSecretKey();
            PublicKey publicKey = packet.toPublicKey();
            Cipher decryptCipher = CryptoUtil.getCipher(Cipher.DECRYPT_MODE, secretKey);
            Cipher encryptCipher = CryptoUtil.getCipher(Cipher.ENCRYPT_MODE, secretKey);
            EncryptionResponsePacket response = new EncryptionResponsePacket(secretKey, publicKey, packet.getSignature());
            this.updateStatus.accept(new TranslatableComponent("connect.encrypting"));
            this.connection.sendPacket(response, future -> this.connection.enableEncryption(decryptCipher, encryptCipher));
        } catch (WrappedException e) {
            throw new IllegalStateException("Protocol error", e);
        }
    }

    @Override
    public void handleScroll(GameProfileMessage packet) {
        this.updateStatus.accept(new TranslatableComponent("connect.joining"));
        this.connection.setProtocol(ProtocolState.PLAY);
        this.connection.setPacketListener(new LevelData(this.minecraft, this.parent, this.connection, packet.getProfile()));
    }

    /**
     * A local channel never compresses.
     */
    @Override
    public void handleSetCompression(SetCompressionPacket packet) {
        if (!this.connection.isLocalChannel()) {
            this.connection.setupCompression(packet.getValue(), false);
        }
    }

    /**
     * The client knows no login query, so each is answered with no payload.
     */
    @Override
    public void handleDrag(PayloadPacket packet) {
        this.updateStatus.accept(new TranslatableComponent("connect.negotiating"));
        this.connection.send(new CustomPayloadPacket(packet.getChannel(), null));
    }

    @Override
    public void handleDisconnect(ComponentPacket packet) {
        this.connection.disconnect(packet.getReason());
    }

    @Override
    public ClientConnection getPlayerInfo() {
        return this.connection;
    }

    @Override
    public void setScreen(TextNode reason) {
        this.minecraft.setScreen(new DisconnectedScreen(this.parent, ComponentFactory.CONNECT_FAILED_TITLE, reason));
    }
}
