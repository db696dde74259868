package com.prisavo.client;

/**
 * Restores the backup picked on the backup list (ServerSelectScreen) onto its world: sends the
 * backup's name with the world's id through uploadFile, the (id, query) request with the long read
 * time that no other task sends, retrying as the other world tasks do, then goes back to the
 * world's screen.
 */
public final class RetryingTask extends RetryingTask2 {
    private final ConfigRecord backup;

    public RetryingTask(ConfigRecord backup, long worldId, ProfileEditScreen lastScreen) {
        // The code gives no text for the wait screen; the key is a plain one.
        super(worldId, new TranslatableComponent("backup.restoring"), () -> AbstractClientHandler.runAsync(lastScreen));
        this.backup = backup;
    }

    @Override
    public void attempt(RealmsApiClient client, long id) throws RealmsServiceException {
        // The code gives no query key; "backup=" is a plain one.
        client.uploadFile(id, "backup=" + this.backup.name);
    }
}
