/*
 * Carries one display name. The buffer constructor reads it with readComponent, handlePacket
 * writes it back with writeComponent, and addPlayer passes it with the player's UUID to
 * onPlayerAdded.
 */
package com.prisavo.client;

import java.util.UUID;

/**
 * Operation that updates a displayed name.
 */
public final class UpdateNamePacket implements PlayerSessionHandler
{
    private final TextNode displayName;

    public UpdateNamePacket(TextNode displayName)
    {
        this.displayName = displayName;
    }

    UpdateNamePacket(ExtendedByteBuf buf)
    {
        this(buf.readComponent());
    }

    @Override
    public SerializerFactory getConnection()
    {
        return SerializerFactory.UPDATE_NAME;
    }

    @Override
    public void addPlayer(UUID uuid, BossBarListener listener)
    {
        listener.onPlayerAdded(uuid, displayName);
    }

    @Override
    public void handlePacket(ExtendedByteBuf buf)
    {
        // This must stay the mirror of the buffer constructor's single readComponent call.
        buf.writeComponent(displayName);
    }
}
