/*
 * A packet that reports a screen action, with a resource id sent only for OPENED_TAB. The writer
 * and the buffer constructor must agree: both check for OPENED_TAB before the id, so other actions
 * carry only the enum and read back a null container. Handling casts the listener to a
 * MessageVisitor and calls its visitMenuOpenPacket.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class MenuOpenPacket implements Listenable{
    @Nullable
    private final ResourceLocation container;
    private final ScreenAction action;

    public ScreenAction getAction() {
        return this.action;
    }

    /**
     * Uses the advancement's id as the container id.
     */
    public static MenuOpenPacket openedTab(Advancement advancement) {
        return new MenuOpenPacket(ScreenAction.OPENED_TAB, advancement.getId());
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeEnum(this.action);
        if(this.action == ScreenAction.OPENED_TAB) {
            buf.writeResourceLocation(this.container);
        }
    }

    public MenuOpenPacket(ExtendedByteBuf buf) {
        this.action = (ScreenAction)buf.readEnum(ScreenAction.class);
        if(this.action == ScreenAction.OPENED_TAB) {
            this.container = buf.readResourceLocation();
        }else {
            // Actions other than OPENED_TAB leave container null, which matches what closedScreen
            // builds.
            this.container = null;
        }
    }

    public MenuOpenPacket(ScreenAction actionType, @Nullable ResourceLocation containerId) {
        this.action = actionType;
        this.container = containerId;
    }

    public static MenuOpenPacket closedScreen() {
        return new MenuOpenPacket(ScreenAction.CLOSED_SCREEN, (ResourceLocation)null);
    }

    @Nullable
    public ResourceLocation getContainer() {
        return this.container;
    }

    @Override
    public void removeListener(ScreenHost listener) {
        // The listener must also be a MessageVisitor, or the cast throws ClassCastException.
        this.dispatch((MessageVisitor)listener);
    }

    public void dispatch(MessageVisitor visitor) {
        visitor.visitMenuOpenPacket(this);
    }
}
