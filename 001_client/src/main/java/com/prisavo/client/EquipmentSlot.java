/*
 * Fixed table of equipment slots, each holding a type, an index within that type, an inventory
 * slot number and a string name. Both static lookups scan values() in order and throw
 * IllegalArgumentException instead of returning null when nothing matches.
 */
package com.prisavo.client;

public enum EquipmentSlot
{
    MAINHAND(EquipmentType.HAND, 0, 0, "mainhand"), 
    OFFHAND(EquipmentType.HAND, 1, 5, "offhand"), 
    FEET(EquipmentType.ARMOR, 0, 1, "feet"), 
    LEGS(EquipmentType.ARMOR, 1, 2, "legs"), 
    CHEST(EquipmentType.ARMOR, 2, 3, "chest"), 
    HEAD(EquipmentType.ARMOR, 3, 4, "head");
    
    private final EquipmentType slotType;
    private final int index;
    private final int inventorySlot;
    private final String name;
    
    public String getName() {
        return this.name;
    }
    
    /**
     * Adds the per-type index to the base: CHEST (index 2) with base 100 gives 102. Hand and armor
     * indices overlap, so callers must pick a base per type.
     */
    public int offsetIndex(final int baseIndex) {
        return baseIndex + this.index;
    }
    
    /**
     * The match is case-sensitive. A null name matches nothing, because equals(null) is false, so
     * it ends in the exception.
     */
    public static EquipmentSlot fromName(final String slotName) {
        for (final EquipmentSlot armorslot : values()) {
            if (armorslot.getName().equals(slotName)) {
                return armorslot;
            }
        }
        throw new IllegalArgumentException("Invalid slot '" + slotName + "'");
    }
    
    public EquipmentType getSlotType() {
        return this.slotType;
    }
    
    public int getIndex() {
        return this.index;
    }
    
    /**
     * The type and index pair is distinct for every constant, so at most one constant matches.
     */
    public static EquipmentSlot fromTypeAndIndex(final EquipmentType slotType, final int index) {
        for (final EquipmentSlot armorslot : values()) {
            if (armorslot.getSlotType() == slotType && armorslot.getIndex() == index) {
                return armorslot;
            }
        }
        throw new IllegalArgumentException("Invalid slot '" + slotType + "': " + index);
    }
    
    private EquipmentSlot(final EquipmentType slotType, final int index, final int slotIndex, final String name) {
        this.slotType = slotType;
        this.index = index;
        // Inventory slots are numbered 0 to 5 across all constants, whereas index restarts at 0
        // within each type.
        this.inventorySlot = slotIndex;
        this.name = name;
    }
    
    public int getInventorySlot() {
        return this.inventorySlot;
    }
}
