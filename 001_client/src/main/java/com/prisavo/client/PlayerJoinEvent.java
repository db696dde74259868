package com.prisavo.client;

/**
 * The event the client's event bus (HandlerRegistry) hands to listeners when the local player
 * joins a world (ModEventHandler.onPlayerJoin). Like the other events it carries no data of its
 * own; every instance shares one Registry2 as its state.
 */
public final class PlayerJoinEvent extends ToggleableComponent {
    private static final Registry2 STATE = new Registry2();

    @Override
    public Registry2 createState() {
        return STATE;
    }
}
