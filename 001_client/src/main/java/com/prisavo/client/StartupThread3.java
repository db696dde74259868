/*
 * Background thread that asks a RealmsApiClient whether the service is available. If it is, the
 * thread switches the client mode, logs a message and refreshes MatchListScreen.serverRoot.
 */
package com.prisavo.client;

public final class StartupThread3 extends Thread {
    public final MatchListScreen host;

    public StartupThread3(MatchListScreen host, String text) {
        super(text);
        this.host = host;
    }

    @Override
    public void run() {
        RealmsApiClient client = RealmsApiClient.create();

        try {
            Boolean createResponse = client.isAvailable();
            if (createResponse) {
                // The mode switch and refresh happen only on a true answer; a false answer leaves
                // everything untouched.
                RealmsApiClient.setModeConst();

                MatchListScreen.LOGGER.info(Text4.decodeText(""));

                MatchListScreen.serverRoot.refresh();
            }
        } catch (RealmsServiceException realmServiceException) {
            // Only RealmsServiceException is caught and logged with its text. Any other exception
            // escapes run and ends the thread.
            MatchListScreen.LOGGER.error(Localization.unpackString(""), realmServiceException.toString());
        }
    }
}
