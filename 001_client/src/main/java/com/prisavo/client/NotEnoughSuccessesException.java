/*
 * Builds a failure message from the attempt and success counts and two values read from testInfo,
 * and uses testInfo.getError() as the cause.
 */
package com.prisavo.client;

public final class NotEnoughSuccessesException extends Throwable{
    public NotEnoughSuccessesException(int maxAttempts, int successes, GameTestInfo testInfo) {
        super("Not enough successes: " + successes + " out of " + maxAttempts + " attempts. Required successes: " + testInfo.getAttempts() + ". max attempts: " + testInfo.getRotation() + ".", testInfo.getError());
    }
}
