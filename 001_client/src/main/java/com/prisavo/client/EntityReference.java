/*
 * Carries one entity UUID as a Listenable message. addListener writes it to a buffer, the buffer
 * constructor reads it back, and removeListener hands the message to the host's
 * visitEntityReference. getEntity resolves the UUID in a server level and may return null.
 */
package com.prisavo.client;

import java.util.UUID;

import javax.annotation.Nullable;

public final class EntityReference
    implements Listenable
{
    private final UUID uuid;

    public EntityReference(final UUID uuid)
    {
        this.uuid = uuid;
    }

    public EntityReference(final ExtendedByteBuf buf)
    {
        this.uuid = buf.readUuid();
    }

    @Override
    public void removeListener(final ScreenHost host)
    {
        // The host must also be a MessageVisitor, or the cast throws ClassCastException.
        this.acceptVisitor((MessageVisitor)host);
    }

    public void acceptVisitor(final MessageVisitor visitor)
    {
        visitor.visitEntityReference(this);
    }

    @Nullable
    public Entity getEntity(final ServerLevel level)
    {
        return level.getByUuid(this.uuid);
    }

    @Override
    public void addListener(final ExtendedByteBuf buf)
    {
        buf.writeUuid(this.uuid);
    }
}
