/*
 * Carries an optional ResourceLocation: addListener writes a presence flag then the location, and
 * the buffer constructor reads them back in that order.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class TargetPacket implements Listenable {
    @Nullable
    private final ResourceLocation target;

    @Override
    public void addListener(ExtendedByteBuf buffer) {
        buffer.writeBoolean(target != null);
        if (target != null) {
            buffer.writeResourceLocation(target);
        }
    }

    @Override
    public void removeListener(ScreenHost listener) {
        // The listener must also be an EntityTypeVisitor or the cast fails; it then receives this
        // packet through visit.
        acceptVisitor((EntityTypeVisitor) listener);
    }

    public TargetPacket(ExtendedByteBuf buffer) {
        if (buffer.readBoolean()) {
            this.target = buffer.readResourceLocation();
        } else {
            this.target = null;
        }
    }

    public void acceptVisitor(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    @Nullable
    public ResourceLocation getTarget() {
        return this.target;
    }

    public TargetPacket(@Nullable ResourceLocation target) {
        this.target = target;
    }
}
