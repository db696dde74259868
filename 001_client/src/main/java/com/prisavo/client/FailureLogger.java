/*
 * Logs each failed game test with its name and error description: required tests as errors and
 * optional ones as warnings marked optional; a success logs nothing.
 */
package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class FailureLogger implements TestListener {
    private static final Logger LOGGER = LogManager.getLogger();

    @Override
    public void logSuccess(GameTestInfo info) {

    }

    @Override
    public void logFailure(GameTestInfo info) {
        if (info.isRequired()) {
            LOGGER.error("{} failed! {}", info.getTestName(), Util.describeError(info.getError()));
        } else {
            LOGGER.warn("(optional) {} failed. {}", info.getTestName(), Util.describeError(info.getError()));
        }

    }
}
