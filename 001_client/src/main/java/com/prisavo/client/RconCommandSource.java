/*
 * Command output for remote console requests: messages sent to it are appended to a buffer that
 * callers read with getOutput and reset with clearOutput. createCommandSource builds a source
 * named "Rcon" at the default level's spawn, with this object as its output.
 */
package com.prisavo.client;

import java.util.UUID;

public final class RconCommandSource
        implements CommandOutput {
    /**
     * A StringBuffer, so appends are synchronized; text stays in it across commands until
     * clearOutput runs.
     */
    private final StringBuffer output = new StringBuffer();
    private final ListenerHub server;
    private static final TextNode rconComponent = new PlainTextComponent("Rcon");
    private static final String RCON_NAME = "Rcon";

    public RconCommandSource(ListenerHub server) {
        this.server = server;
    }

    public void clearOutput() {
        this.output.setLength(0);
    }

    public String getOutput() {
        return this.output.toString();
    }

    public CommandSourceStack createCommandSource() {
        ServerLevel serverworld = this.server.getDefaultLevel();
        return new CommandSourceStack(this, Vector3.ofBlockCorner(serverworld.getSpawnPos()), Vec2.ZERO, serverworld, 4, "Rcon", rconComponent, this.server, (Entity)null);
    }

    @Override
    public void sendMessage(TextNode chatComponent, UUID senderId) {
        // Appended with no separator, so two messages run together in getOutput. The sender id is
        // ignored.
        this.output.append(chatComponent.getString());
    }

    @Override
    public boolean acceptsSuccess() {
        return true;
    }

    @Override
    public boolean acceptsFailure() {
        return true;
    }

    @Override
    public boolean shouldInformAdmins() {
        // Both accepts methods return true; whether admins are informed depends only on the
        // server's setting.
        return this.server.shouldRconBroadcast();
    }
}
