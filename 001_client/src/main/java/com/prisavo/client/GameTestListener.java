package com.prisavo.client;

/**
 * Takes the outcome of each game test as it ends and closes its report once the run is over
 * (JUnitXmlReporter).
 */
public interface GameTestListener {
    void onTestFailure(GameTestInfo info);

    void onTestSuccess(GameTestInfo info);

    /** The run is over: the report is completed. */
    void finish();
}
