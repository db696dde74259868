package com.prisavo.client;

/**
 * The kinds of data the task scheduler fetches; each flag is set once its fetch has delivered
 * and is read and reset by the screen that shows the data.
 */
public enum CacheFlag {
    COUNT,
    FLAG,
    INFO,
    DATA,
    SORT
}
