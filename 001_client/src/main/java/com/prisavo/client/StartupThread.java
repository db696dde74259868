/*
 * Background thread that asks the Realms API whether setup is complete and records the answer in
 * static flags on MatchListScreen. When setup is incomplete or the request fails, it queues a
 * screen change on the client's executor instead of switching screens from this thread.
 */
package com.prisavo.client;

public final class StartupThread extends Thread {

    public final MatchListScreen loader;

    public StartupThread(MatchListScreen loadScreen, String name) {
        super(name);
        loader = loadScreen;
    }

    @Override
    public void run() {
        RealmsApiClient client = RealmsApiClient.create();
        try {
            Boolean ready = client.isSetupComplete();
            if (ready) {
                MatchListScreen.LOGGER.info(OffsetGrid3D.xorText(""));
                MatchListScreen.implementsFlag = true;
            } else {
                MatchListScreen.LOGGER.info(SortEntry.decryptString(""));
                MatchListScreen.implementsFlag = false;
                MatchListScreen.getClientC(loader).execute(() -> MatchListScreen.getClientL(loader).runAsync(new ButtonScreen(loader.parentScreen)));
            }
            // This flag is set after either answer, but not when the request throws.
            MatchListScreen.debugMode = true;
        } catch (RealmsServiceException e) {
            MatchListScreen.LOGGER.error(OffsetGrid3D.xorText(""), e);
            MatchListScreen.getClientG(loader).execute(() -> MatchListScreen.getClientJ(loader).runAsync(new Failure(e, loader.parentScreen)));
        }
    }
}
