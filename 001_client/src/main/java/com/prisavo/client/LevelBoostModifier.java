package com.prisavo.client;

/**
 * When id(57) is zero, a previous value of 1 becomes 129; everything else passes through
 * unchanged.
 */
public enum LevelBoostModifier implements ValueModifier {
    INSTANCE;

    @Override
    public int modify(IndexedProvider keyIndexedData, int previousValue) {
        if (keyIndexedData.id(57) == 0) {
            if (previousValue == 1) {
                return 129;
            }
        }
        return previousValue;
    }
}
