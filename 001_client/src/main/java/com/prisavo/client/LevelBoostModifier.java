/*
 * Returns 129 when the previous value is 1 and resolveId(57) is 0; any other input passes through
 * unchanged.
 */
package com.prisavo.client;

public enum LevelBoostModifier implements LightProvider {
    INSTANCE;

    @Override
    public int computeLight(IndexedProvider keyIndexedData, int previousValue) {
        if (keyIndexedData.resolveId(57) == 0) {
            if (previousValue == 1) {
                return 129;
            }
        }
        return previousValue;
    }
}
