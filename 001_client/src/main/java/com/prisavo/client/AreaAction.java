/*
 * Names four area operations: updating data, saving, loading and scanning an area.
 */
package com.prisavo.client;

public enum AreaAction {
    UPDATE_DATA,
    SAVE_AREA,
    LOAD_AREA,
    SCAN_AREA;
}
