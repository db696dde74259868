/*
 * Three constants, declared in the order FOREGROUND, BACKGROUND, SHUTDOWN.
 */
package com.prisavo.client;

public enum ExecutionPhase {

    FOREGROUND,
    BACKGROUND,
    SHUTDOWN

}
