package com.prisavo.client;

/**
 * Retrying task that passes its value and the owner's id to the client.
 *
 */
public final class SlotBoundTask extends RetryingTask2 {
    private final AdvancementInfo owner;

    @Override
    public void attempt(RealmsApiClient dynamicInventory, long deadline) throws RealmsServiceException {
        // Passes the deadline and the owner's id. A RealmsServiceException propagates to the
        // caller.
        dynamicInventory.recordOwnerId(deadline, this.owner.id);
    }

    public SlotBoundTask(AdvancementInfo owner, long delayTicks, TextNode statusText, Runnable successCallback) {
        super(delayTicks, statusText, successCallback);
        this.owner = owner;
    }
}
