/*
 * Two run states: stopped or running.
 */
package com.prisavo.client;

public enum RunState {
    STOPPED, RUNNING;
}
