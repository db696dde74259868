/*
 * A worker thread that asks the service for its state and turns the answer into a screen on the
 * owning list screen. OUTDATED and OTHER each store a ChoicePanel in the static pendingTask,
 * differing only by its flag. Any other state starts auto refresh. A service error clears
 * fetchStarted, logs the exception and schedules a Failure screen. Screens are never shown from
 * this thread directly; each is handed to an executor obtained from the owner.
 */
package com.prisavo.client;

public final class LoginThread extends Thread {

    public final MatchListScreen owner;

    public LoginThread(MatchListScreen owner, String s) {
        super(s);
        this.owner = owner;
    }

    @Override
    public void run() {
        RealmsApiClient bridge = RealmsApiClient.create();
        try {
            VersionCheckResult infoCheck;
            if ((infoCheck = bridge.getState()) == VersionCheckResult.OUTDATED) {
                MatchListScreen.pendingTask = new ChoicePanel(owner.parentScreen, true);
                // The lambda reads the static pendingTask when the executor runs it, not when it
                // is queued, so another write before then changes what is shown.
                MatchListScreen.outdatedExecutor(owner).execute(() -> MatchListScreen.outdatedScreenHost(owner).show(MatchListScreen.pendingTask));
            } else if (infoCheck == VersionCheckResult.OTHER) {
                MatchListScreen.pendingTask = new ChoicePanel(owner.parentScreen, false);
                MatchListScreen.incompatibleExecutor(owner).execute(() -> MatchListScreen.incompatibleScreenHost(owner).show(MatchListScreen.pendingTask));
            } else {
                owner.startAutoRefresh();
            }
        } catch (RealmsServiceException arealmsserviceexception) {
            MatchListScreen.fetchStarted = false;
            MatchListScreen.LOGGER.error(SpriteCacheRegistry.decodeLiteral(""), arealmsserviceexception);
            // HTTP 401 gets a Failure built from two translated messages and stored in
            // pendingTask. Every other error code builds a Failure from the exception itself,
            // inside the lambda, leaving pendingTask unchanged.
            if (arealmsserviceexception.httpCode == 401) {
                MatchListScreen.pendingTask = new Failure(new TranslatableComponent(StepResult.decodeString("")), new TranslatableComponent(SpriteCacheRegistry.decodeLiteral("")), owner.parentScreen);
                MatchListScreen.unauthorizedExecutor(owner).execute(() -> MatchListScreen.unauthorizedScreenHost(owner).show(MatchListScreen.pendingTask));
            } else {
                MatchListScreen.failureExecutor(owner).execute(() -> MatchListScreen.failureScreenHost(owner).show(new Failure(arealmsserviceexception, owner.parentScreen)));
            }
        }

    }
}
