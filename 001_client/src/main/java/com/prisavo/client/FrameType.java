package com.prisavo.client;

/**
 * The frame drawn around an advancement, read from its JSON by name. The code names only the task
 * frame, the default.
 */
public enum FrameType {
    TASK
}
