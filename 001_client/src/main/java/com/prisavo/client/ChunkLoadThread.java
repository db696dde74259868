package com.prisavo.client;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Background thread that fetches the level entries and hands them to the owning screen
 */
public final class ChunkLoadThread extends Thread {

    /**
     * The screen that receives the loaded entries
     */
    public final ServerWorker owner;

    /**
     * Initialize the new loading thread
     * @param owner The screen that receives the entries
     * @param name The thread name
     */
    public ChunkLoadThread(final ServerWorker owner, final String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void run() {
        final RealmsApiClient client = RealmsApiClient.create();

        try {
            // wrap every fetched entry for the screen's list
            final List<ItemSlotWidget> servers = client.fetchEntryList().entries.stream().map(entry -> new ItemSlotWidget(this.owner, entry)).collect(Collectors.toList());
            ServerWorker.getMinecraft(this.owner).execute(() -> this.owner.levelList.replaceEntries(servers));
        } catch (final RealmsServiceException e2) {
            // loading failed; only log it
            ServerWorker.LOGGER.error(MathUtil3.unpackString(""));
        } finally {
            this.owner.showWarning = true;
        }
    }
}
