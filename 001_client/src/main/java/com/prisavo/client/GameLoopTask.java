package com.prisavo.client;

/**
 * Joins a realm's world at the address the service handed out (ConnectTask): the connection is
 * opened on its own thread (RealmsConnection), and while it logs in this task has the game loop
 * tick it, until the play connection takes over or Cancel is pressed.
 */
public final class GameLoopTask extends AbstractClientHandler {
    /** How long the task waits between two ticks it hands to the game loop (one game tick). */
    private static final long TICK_MILLIS = 50L;
    private final UnitProfile server;
    private final TextData address;
    private final RealmsConnection connection;

    public GameLoopTask(Screen2 lastScreen, UnitProfile server, TextData address) {
        this.server = server;
        this.address = address;
        this.connection = new RealmsConnection(lastScreen);
    }

    @Override
    public void run() {
        Minecraft minecraft = Minecraft.getInstance();
        this.connection.connect(this.server, ServerAddress2.parse(this.address.name));
        // The login runs until the client has a play connection of its own. A connection that
        // dropped gets one last tick, which hands the disconnection on.
        while (!this.isConnected() && !this.connection.aborted && minecraft.getConnection() == null) {
            ClientConnection open = this.connection.connection;
            boolean dropped = open != null && !open.isConnected();
            minecraft.execute(this.connection::tick);
            if (dropped) {
                return;
            }
            try {
                Thread.sleep(TICK_MILLIS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Cancel aborts the connection, whether it is still being opened or already logging in.
     */
    @Override
    public void onStop() {
        this.connection.disconnect();
    }
}
