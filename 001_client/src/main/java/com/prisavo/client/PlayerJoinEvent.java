package com.prisavo.client;

/**
 * The event the client's event bus (HandlerRegistry) hands to listeners each tick while the player
 * is in a level and no screen is open, when the key bindings are acted on (ModEventHandler.onPlayerJoin
 * checks the mods-menu key). Like the other events it carries no data of its own; every instance
 * shares one Registry2 as its state.
 */
public final class PlayerJoinEvent extends ToggleableComponent {
    private static final Registry2 STATE = new Registry2();

    @Override
    public Registry2 createState() {
        return STATE;
    }
}
