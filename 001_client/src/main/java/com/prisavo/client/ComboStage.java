/*
 * Names the three stages a combo can be in, with no behavior attached.
 */
package com.prisavo.client;

public enum ComboStage {
    SINGLE,
    FIRST,
    SECOND;
}
