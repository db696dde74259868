/*
 * Carries a resource pack URL, a hash of at most 40 characters, a required flag and optional
 * prompt text. The buffer constructor reads fields in exactly the order addListener writes them,
 * with a boolean before the prompt marking whether it is present. removeListener hands the message
 * to a handler through handlePacket.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class ResourcePackInfo implements Listenable {
    private final String url;
    private final String hash;
    private final boolean required;
    @Nullable
    private final TextNode prompt;
    public static final int MAX_HASH_LENGTH = 40;


    public ResourcePackInfo(String pUrl, String pHash, boolean pRequired, @Nullable TextNode pPrompt) {
        // Hashes longer than 40 characters throw IllegalArgumentException, the same bound the
        // buffer constructor reads with.
        if (pHash.length() > 40) {
            throw new IllegalArgumentException("Hash is too long (max 40, was " + pHash.length() + ")");
        } else {
            this.url = pUrl;
            this.hash = pHash;
            this.required = pRequired;
            this.prompt = pPrompt;
        }
    }

    public ResourcePackInfo(ExtendedByteBuf pBuffer) {
        this.url = pBuffer.readString();
        this.hash = pBuffer.readBoundedString(40);
        this.required = pBuffer.readBoolean();
        if (pBuffer.readBoolean()) {
            this.prompt = pBuffer.readComponent();
        } else {
            this.prompt = null;
        }

    }

    @Override
    public void removeListener(ScreenHost pHandler) {
        // The handler must be an EntityTypeVisitor, otherwise the cast throws ClassCastException.
        this.handlePacket((EntityTypeVisitor) pHandler);
    }

    @Override
    public void addListener(ExtendedByteBuf pBuf) {
        pBuf.writeString(this.url);
        pBuf.writeString(this.hash);
        pBuf.writeBoolean(this.required);
        // The presence flag comes first so the reading constructor knows whether a prompt follows.
        if (this.prompt != null) {
            pBuf.writeBoolean(true);
            pBuf.writeComponent(this.prompt);
        } else {
            pBuf.writeBoolean(false);
        }

    }

    public void handlePacket(EntityTypeVisitor handler) {
        handler.visit(this);
    }

    public String getUrl() {
        return this.url;
    }

    public String getHash() {
        return this.hash;
    }

    public boolean isRequired() {
        return this.required;
    }

    @Nullable
    public TextNode getPrompt() {
        return this.prompt;
    }
}
