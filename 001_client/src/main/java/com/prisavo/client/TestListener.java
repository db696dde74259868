package com.prisavo.client;

/**
 * Where the outcome of a finished game test is reported (FailureLogger logs it): each test is
 * handed in once, as passed or as failed.
 */
public interface TestListener {
    void logSuccess(GameTestInfo info);

    void logFailure(GameTestInfo info);
}
