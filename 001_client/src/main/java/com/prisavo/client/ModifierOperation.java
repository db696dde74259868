/*
 * Three modifier operations with ids 0 to 2.
 */
package com.prisavo.client;

public enum ModifierOperation {
    ADDITION(0),
    MULTIPLY_BASE(1),
    MULTIPLY_TOTAL(2);
    
    /**
     * Indexes values() by id, so it relies on each id matching its declaration position. Any id
     * outside 0 to 2, such as 3, throws.
     */
    public static ModifierOperation fromId(int id) {
        if (id < 0 || id >= ModifierOperation.values().length) {
            throw new IllegalArgumentException("No operation with value " + id);
        }
        return ModifierOperation.values()[id];
    }

    private final int id;

    public int getId() {
        return this.id;
    }

    private ModifierOperation(int id) {
        this.id = id;
    }
}
